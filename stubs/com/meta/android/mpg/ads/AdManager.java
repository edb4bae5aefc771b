// Stand-in for the ad service: it shows no ad. It logs each call and answers through the callback
// as an ad would: a banner is shown; an interstitial is shown, then closed; a video is shown,
// rewarded, then closed.
package com.meta.android.mpg.ads;

import android.util.Log;

import com.meta.android.mpg.ads.callback.AdCallback;

public class AdManager {
    private static final String TAG = "AdManager";
    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void showBannerAd(int pos, AdCallback callback) {
        Log.i(TAG, "showBannerAd " + pos);
        callback.onAdShow();
    }

    public void hideBannerAd() {
        Log.i(TAG, "hideBannerAd");
    }

    public void showInsertAd(int pos, AdCallback callback) {
        Log.i(TAG, "showInsertAd " + pos);
        callback.onAdShow();
        callback.onAdClose();
    }

    public void showVideoAd(int pos, AdCallback.RewardAdCallback callback) {
        Log.i(TAG, "showVideoAd " + pos);
        callback.onAdShow();
        callback.onAdReward();
        callback.onAdClose();
    }
}
