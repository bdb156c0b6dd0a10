package cn.symebex.common_base.utils;

import android.util.Log;

/**
 * The app's log: one tag, messages to logcat.
 */
public class L {

    public static final String TAG = "symebex";

    private L() {
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
