/*
 * Shows a web page in a bare full-screen WebView and sets the activity title to the caller's
 * title. start packs the URL and title into intent extras, and onCreate reads them back under the
 * same keys.
 */
package com.meta.android.mpg.common.api.internal.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * 在 WebView 中打开网页，标题栏显示给定标题
 */
public class MpgWebActivity extends Activity {

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, MpgWebActivity.class);
        intent.putExtra("extra_string_url", url);
        intent.putExtra("extra_string_title", title);
        // A start from a non-Activity context, such as the application, needs a new task, or
        // Android refuses it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("extra_string_title"));
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("extra_string_url"));
    }
}
