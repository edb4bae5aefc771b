/*
 * Prints how MpgDialogActivity looks and answers for one case chosen by system properties. It
 * registers a printing callback, builds the dialog, lists the visible texts, then presses a button
 * or the notice link. Types 4 and 11 use the intent that launch or launchNotLogin asked to start.
 * Types 1 to 3 first fill both limit beans, then replace that intent with one that carries the
 * type and reason.
 */
package com.meta.android.mpg.common.api.internal.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.meta.android.mpg.common.api.bean.RealNameBean;

import org.cocos2dx.javascript.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The dialog's example: opens the dialog of -Dtype (1, 2, 3, 4 or 11) for -Dreason, prints the
 * texts that it shows, presses -Dpress (1 left, 2 right, 3 notice link) and prints what the
 * callback receives.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogRun {
    private static final int[] TEXTS = {R.id.tvRealNameTitle, R.id.tvRealNameContent, R.id.tvRealNameHintFirst,
            R.id.tvRealNameHintSecond, R.id.tvRealNameHintThird, R.id.tvRealNameHintFourth, R.id.tvRealNameDetail,
            R.id.tvRealNameLeft, R.id.tvRealNameRight};

    @Test
    public void run() {
        // The defaults give the plain launch dialog with the right button pressed.
        int type = Integer.getInteger("type", 4);
        int reason = Integer.getInteger("reason", 0);
        int press = Integer.getInteger("press", 2);
        Application app = RuntimeEnvironment.getApplication();
        MpgDialogActivity.DialogCallback callback = (t, btnPos, r) ->
                System.out.println("callback: type " + t + ", button " + btnPos + ", reason " + r);
        if (type == 11) {
            MpgDialogActivity.launchNotLogin(app, callback);
        } else {
            // types 1 to 3 report to the callback that the last launch registered
            MpgDialogActivity.launch(app, callback);
        }
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Both beans get the same reason, so one run works for play (1), recharge (2) and quit
        // (3).
        if (type < 4) {
            RealNameBean.PlayGameBean play = new RealNameBean.PlayGameBean();
            play.setCanNotPlayReason(reason);
            play.setDurationLimit(60);
            play.setPmHour(22);
            play.setAmHour(8);
            play.setWeekdaysDuration(90);
            play.setHolidayDuration(180);
            MpgDialogActivity.setPlayGameBean(play);
            RealNameBean.RechargeBean recharge = new RealNameBean.RechargeBean();
            recharge.setCanNotRechargeReason(reason);
            MpgDialogActivity.setRechargeBean(recharge);
            intent = new Intent(app, MpgDialogActivity.class).putExtra("extra_int_type", type)
                    .putExtra("extra_int_reason", reason);
        }
        MpgDialogActivity activity = Robolectric.buildActivity(MpgDialogActivity.class, intent).setup().get();
        // The dialog finishes itself during setup when no case matches the type and reason.
        if (activity.isFinishing()) {
            System.out.println("the dialog closed: no case for type " + type + ", reason " + reason);
            return;
        }
        TextView link = null;
        for (int id : TEXTS) {
            TextView view = activity.findViewById(id);
            // Hidden and empty views are skipped. The last printed view with a clickable span is
            // kept as the link for press 3.
            if (view.isShown() && view.getText().length() > 0) {
                System.out.println(activity.getResources().getResourceEntryName(id) + ": " + view.getText());
                if (view.getText() instanceof Spanned
                        && ((Spanned) view.getText()).getSpans(0, view.length(), ClickableSpan.class).length > 0) {
                    link = view;
                }
            }
        }
        System.out.println("press " + press);
        if (press == 3) {
            ((Spanned) link.getText()).getSpans(0, link.length(), ClickableSpan.class)[0].onClick(link);
            // The link starts another activity, and its short class name is printed.
            System.out.println("opened: " + shadowOf(app).getNextStartedActivity().getComponent().getShortClassName());
        } else {
            // Any press value other than 1 or 3 clicks the right button.
            View button = activity.findViewById(press == 1 ? R.id.tvRealNameLeft : R.id.tvRealNameRight);
            button.performClick();
        }
    }
}
