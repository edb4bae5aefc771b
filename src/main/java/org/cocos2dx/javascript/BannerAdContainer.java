/*
 * Shows the banner ad for the inherited pos through the platform ad manager, rate-limited by time
 * and by a cap on user closes; the only state is the close counter and the timestamp of the last
 * shown banner, which the ad callbacks update.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import com.meta.android.mpg.ads.AdManager;
import com.meta.android.mpg.ads.callback.AdCallback;

public class BannerAdContainer extends BaseAdContainer {
    private boolean isShowing;
    /**
     * Stored but not read by the code shown here.
     */
    private int offsetX, offsetY, dx, dy, wid, hei;
    private final int LIMIT = 5;
    private int closeCount = 0;
    private long bannerTimerLimit = 60 * 1000;
    private long lastTime = 0;

    public BannerAdContainer(int id) {
        super("横幅", id);
        closeCount = 0;
    }

    /**
     * The first call stamps lastTime and shows at once; later calls return unless more than
     * bannerTimerLimit ms has passed, e.g. a call 30000 ms after the last show returns because
     * 30000 <= 60000.
     */
    private void showBanner(int bannerId) {
        // Once the user has closed the banner LIMIT (5) times, no further banner is requested.
        if(closeCount >= LIMIT){ return; }
        if (lastTime == 0) {
            lastTime = System.currentTimeMillis();
        } else {
            Log.i("xxx", "banner wait time = " + (System.currentTimeMillis() - lastTime));
            if (lastTime != 0 ) {
                if (System.currentTimeMillis() - lastTime <= bannerTimerLimit) {
                    return;
                }
            }
        }
        AdManager.getInstance().showBannerAd(bannerId, new AdCallback() {
            @Override
            public void onAdError(int errCode, String errMsg) {
            }

            @Override
            public void onAdShow() {
                // Restarts the 60 s wait from the moment the banner actually appears.
                lastTime = System.currentTimeMillis();
            }

            @Override
            public void onAdClick() {

            }

            @Override
            public void onAdClose() {
                closeCount += 1;
            }
        });
    }

    public void hide() {
        AdManager.getInstance().hideBannerAd();
    }

    /**
     * All four position arguments are ignored; only the inherited pos reaches showBanner.
     */
    public void show(int dx, int dy, int offsetX, int offsetY) {
        showBanner(this.pos);
    }
}
