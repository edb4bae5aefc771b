/*
 * Singleton that reaches the host app through HostEnv: it can start the host's launcher activity
 * or send the host a broadcast. Both return false instead of acting when the game runs on its own.
 */
package com.meta.android.mpg.common.api.manager;

import android.content.Context;
import android.content.Intent;

import com.meta.android.mpg.common.core.HostEnv;

/**
 * 与宿主 App 的交互
 */
public class HostManager {
    private static final HostManager INSTANCE = new HostManager();

    public static HostManager getInstance() {
        return INSTANCE;
    }

    /**
     * 回到宿主：启动宿主的启动页；不在宿主内或宿主无法启动时返回 false
     */
    public boolean backToHost() {
        if (!HostEnv.isInHost()) {
            return false;
        }
        Context context = HostEnv.getContext();
        // Null when the host is not installed or has no launcher activity; the tests register one
        // with installHost.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(HostEnv.getHostPackage());
        if (intent == null) {
            return false;
        }
        // The stored application context needs a new task to start an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }

    /**
     * 向宿主发送广播；不在宿主内时返回 false
     */
    public boolean sendHostBroadcast(Intent intent) {
        if (!HostEnv.isInHost()) {
            return false;
        }
        // Delivers only to the host package, and changes the caller's intent in place.
        intent.setPackage(HostEnv.getHostPackage());
        HostEnv.getContext().sendBroadcast(intent);
        return true;
    }

    /**
     * 请宿主为玩家登录
     */
    public boolean startLogin() {
        return sendHostBroadcast(new Intent("com.meta.sdk.START_LOGIN"));
    }
}
