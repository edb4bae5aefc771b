/*
 * Receives rewarded-video callbacks and turns them into messages for the JS layer. It shares the
 * success flag with its container: onAdReward sets it, and onAdClose then sends it as "true" or
 * "false". The reward must therefore be reported before the close for the JS side to see success.
 * An error marks the container ERROR and sends rewardAdError.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import com.meta.android.mpg.ads.callback.AdCallback;

// 视频广告监听器
class RewardAdListener implements AdCallback.RewardAdCallback {
    final RewardAdContainer container;

    RewardAdListener(RewardAdContainer container) {
        this.container = container;
    }

    @Override
    public void onAdShow() {
        Log.d("MetaAdApi", "onAdShow");
    }

    @Override
    public void onAdClick() {
        Log.d("MetaAdApi", "onAdClick");
    }

    @Override
    public void onAdClose() {
        // native ---> TS
        NativeTS.native2ts("rewardAdClose", new String[]{"success", container.success ? "true" : "false"});
    }

    @Override
    public void onAdError(int errCode, String errMsg) {
        container.status = AdStatus.ERROR;
        // native ---> TS
        NativeTS.native2ts("rewardAdError");
    }

    @Override
    public void onAdCloseResult(Boolean result) {
        Log.d("MetaAdApi", "onAdClose");
    }

    @Override
    public void onAdClickSkip() {
        Log.d("MetaAdApi", "onAdClickSkip");
    }

    @Override
    public void onAdReward() {
        Log.d("MetaAdApi", "onAdReward");
        container.success = true;
    }
}
