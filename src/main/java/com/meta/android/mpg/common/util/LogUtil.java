/*
 * Logs at debug level one message made of the parts joined by single spaces.
 */
package com.meta.android.mpg.common.util;

import android.text.TextUtils;
import android.util.Log;

public class LogUtil {
    public static void d(String tag, Object... parts) {
        Log.d(tag, TextUtils.join(" ", parts));
    }
}
