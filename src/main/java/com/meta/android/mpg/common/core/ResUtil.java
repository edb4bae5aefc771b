/*
 * Looks up layouts, view ids and strings by name in the context's own package.
 */
package com.meta.android.mpg.common.core;

import android.content.Context;

/**
 * 按资源名在 context 的包中查找资源
 */
public class ResUtil {
    private static int getIdentifier(Context context, String name, String type) {
        // getIdentifier returns 0 for an unknown name, and getString then throws
        // Resources.NotFoundException.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getLayout(Context context, String name) {
        return getIdentifier(context, name, "layout");
    }

    public static int getId(Context context, String name) {
        return getIdentifier(context, name, "id");
    }

    public static String getString(Context context, String name) {
        return context.getString(getIdentifier(context, name, "string"));
    }
}
