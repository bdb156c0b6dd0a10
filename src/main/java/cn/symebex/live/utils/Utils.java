package cn.symebex.live.utils;

import android.app.Activity;
import android.widget.Toast;

/**
 * Small helpers for the player screens.
 */
public class Utils {

    /**
     * Shows a short toast on the activity's UI thread, so player callbacks from any thread may
     * call it.
     */
    public static void showToastTips(final Activity activity, final String tips) {
        activity.runOnUiThread(() -> Toast.makeText(activity, tips, Toast.LENGTH_SHORT).show());
    }
}
