package org.cocos2dx.javascript;

public class RewardAdContainer extends BaseAdContainer {
    boolean success;
    public RewardAdContainer(int id) {
        super("视频", id);
    }

    public void show(){
        NativeTS.native2ts("rewardAdClose", new String[]{"success", "true"});
    }
}
