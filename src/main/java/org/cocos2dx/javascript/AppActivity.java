/*
 * Game activity that covers the Cocos view with a plain colored launch view and removes it in
 * ready, which the script's ready message triggers in the tests. It also publishes itself in a
 * static field and holds the three ad containers that initParams fills.
 */
package org.cocos2dx.javascript;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {
    public static AppActivity appActivity;
    public BannerAdContainer bannerAdContainer;
    public RewardAdContainer rewardAdContainer;
    public InsertAdContainer insertAdContainer;
    // 启动图：盖在游戏画面上，游戏 ready 后移除
    private View launchView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A later onCreate replaces this handle.
        appActivity = this;
        launchView = new View(this);
        launchView.setBackgroundColor(Color.rgb(32, 96, 160));
        // Added on top of the content, so the content frame now has two children; the tests count
        // them.
        addContentView(launchView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void ready() {
        // The null check makes repeated calls harmless.
        if (launchView != null) {
            ((ViewGroup) launchView.getParent()).removeView(launchView);
            launchView = null;
        }
    }
}
