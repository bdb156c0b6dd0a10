package cn.symebex.common_base.utils;

import android.content.Context;

/**
 * The Application context for the helpers that are called without one (ACache.getACache,
 * ToastUtil.show(String)): the Application the process runs now, else the last context handed to
 * ACache.get.
 */
public final class AppContext {

    private static Context last;

    private AppContext() {
    }

    public static void set(Context context) {
        if (context != null) {
            last = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public static Context get() {
        try {
            Object app = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            if (app != null) {
                return (Context) app;
            }
        } catch (Exception ignored) {
            // no ActivityThread: fall back to the stored context
        }
        return last;
    }
}
