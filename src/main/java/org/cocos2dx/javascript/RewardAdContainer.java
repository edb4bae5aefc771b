/*
 * Holds the rewarded-video slot and starts each showing with a listener that reports the result
 * back to JS.
 */
package org.cocos2dx.javascript;

import com.meta.android.mpg.ads.AdManager;

public class RewardAdContainer extends BaseAdContainer {
    boolean success;
    public RewardAdContainer(int id) {
        super("视频", id);
    }

    public void show(){
        // Cleared before each showing so the close report reflects only this video's reward.
        success = false;
        AdManager.getInstance().showVideoAd(pos, new RewardAdListener(this));
    }
}
