/*
 * Static holder of the app context and host package, set by init and read by the managers to
 * decide whether to talk to a host.
 */
package com.meta.android.mpg.common.core;

import android.content.Context;

/**
 * 宿主环境：加载游戏的宿主 App 调用 init 告知其包名；未调用或包名为空时游戏独立运行
 */
public class HostEnv {
    private static Context context;
    private static String hostPackage;

    public static void init(Context context, String hostPackage) {
        // Stores the application context so the static field holds no activity; the context
        // argument must not be null.
        HostEnv.context = context.getApplicationContext();
        HostEnv.hostPackage = hostPackage;
    }

    public static Context getContext() {
        return context;
    }

    public static boolean isInHost() {
        // Only a null package means running alone, and the tests pass null to get that mode.
        return hostPackage != null;
    }

    public static String getHostPackage() {
        return hostPackage;
    }

    /**
     * 游戏运行所在的包：宿主内为宿主包名，否则为应用自身包名
     */
    public static String getCurrentPackage() {
        return isInHost() ? hostPackage : context.getPackageName();
    }
}
