/*
 * Singleton that returns the running app's package name from the context stored by HostEnv.init,
 * so it fails if called before init.
 */
package com.meta.android.mpg.common.api.manager;

import com.meta.android.mpg.common.core.HostEnv;

public class GameManager {
    private static final GameManager INSTANCE = new GameManager();

    public static GameManager getInstance() {
        return INSTANCE;
    }

    /**
     * 游戏自身的包名
     */
    public String getGamePackageName() {
        return HostEnv.getContext().getPackageName();
    }
}
