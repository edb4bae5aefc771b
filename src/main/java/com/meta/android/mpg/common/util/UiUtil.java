/*
 * Builds styled pieces for the dialogs: a filled rounded rectangle, text with orange ranges, and
 * text in which one word is an orange clickable link that reports to a LinkClickListener.
 */
package com.meta.android.mpg.common.util;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.meta.android.mpg.common.api.internal.ui.activity.MpgDialogActivity.LinkClickListener;

public class UiUtil {
    // 与右侧按钮相同的橙色
    private static final int HIGHLIGHT_COLOR = Color.parseColor("#FF9500");

    public static GradientDrawable roundRect(int radius, int color) {
        GradientDrawable drawable = new GradientDrawable();
        // The radius is in pixels, so a dp size needs DensityUtil.dp2px first.
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        return drawable;
    }

    public static SpannableString highlightRange(String text, int start, int end) {
        return highlightRanges(text, new int[][]{{start, end}});
    }

    public static SpannableString highlightRanges(String text, int[][] ranges) {
        SpannableString spannable = new SpannableString(text);
        for (int[] range : ranges) {
            // Each range is {start, end} with end exclusive and must lie inside text, or setSpan
            // throws; {0, 3} colors the first three characters.
            spannable.setSpan(new ForegroundColorSpan(HIGHLIGHT_COLOR), range[0], range[1],
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    public static SpannableString linkText(String text, String linkWord, final LinkClickListener listener) {
        SpannableString spannable = new SpannableString(text);
        // Only the first occurrence becomes the link. If linkWord is absent, indexOf gives -1 and
        // setSpan throws.
        int start = text.indexOf(linkWord);
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The listener is called without a null check.
                listener.onLinkClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint paint) {
                // Skipping the superclass call leaves out the default link color and underline, so
                // the link shows only in the highlight color.
                paint.setColor(HIGHLIGHT_COLOR);
            }
        }, start, start + linkWord.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
