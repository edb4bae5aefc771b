/*
 * Asks the host to run real-name verification by broadcasting START_REAL_NAME with the game's
 * package name, then tells the optional callback whether anything was sent.
 */
package com.meta.android.mpg.common.api.manager;

import android.app.Activity;
import android.content.Intent;

/**
 * 实名认证：请宿主发起
 */
public class RealNameManager {
    private static final RealNameManager INSTANCE = new RealNameManager();

    public interface RealNameCallback {
        /**
         * False when the game runs on its own; true says only that the broadcast went out.
         */
        void onResult(boolean sentToHost);
    }

    public static RealNameManager getInstance() {
        return INSTANCE;
    }

    public void startRealName(Activity activity, RealNameCallback callback) {
        Intent intent = new Intent("com.meta.sdk.START_REAL_NAME");
        intent.putExtra("extra_string_pkg_name", activity.getPackageName());
        boolean sent = HostManager.getInstance().sendHostBroadcast(intent);
        if (callback != null) {
            callback.onResult(sent);
        }
    }
}
