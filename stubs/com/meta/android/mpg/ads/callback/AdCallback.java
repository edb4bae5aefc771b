// Stand-in for the ad service's callback types, with the members that the game shell implements.
package com.meta.android.mpg.ads.callback;

public interface AdCallback {
    void onAdShow();

    void onAdClick();

    void onAdClose();

    void onAdError(int errCode, String errMsg);

    interface RewardAdCallback extends AdCallback {
        void onAdCloseResult(Boolean result);

        void onAdClickSkip();

        void onAdReward();
    }
}
