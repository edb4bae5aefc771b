/*
 * Shows an interstitial ad for the inherited pos through the platform ad manager, with callbacks
 * that take no action.
 */
package org.cocos2dx.javascript;

import com.meta.android.mpg.ads.AdManager;
import com.meta.android.mpg.ads.callback.AdCallback;

public class InsertAdContainer extends BaseAdContainer {
    public InsertAdContainer(int id) {
        super("插屏", id);
    }

    /**
     * Each call asks the ad manager for a new interstitial and keeps no state.
     */
    public void show() {
        AdManager.getInstance().showInsertAd(pos, new AdCallback() {
            @Override
            public void onAdError(int errCode, String errMsg) {
            }

            @Override
            public void onAdShow() { }

            @Override
            public void onAdClick() {

            }

            @Override
            public void onAdClose() {

            }

        });
    }
}
