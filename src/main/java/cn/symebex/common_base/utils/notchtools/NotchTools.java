package cn.symebex.common_base.utils.notchtools;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.symebex.common_base.BaseAppManager;

/**
 * Full-screen helpers for the video player: hide the status bar and show or hide the navigation
 * bar of the screen in front.
 */
public class NotchTools {

    private static final NotchTools FULL_SCREEN_TOOLS = new NotchTools();

    private static final int HIDE_NAVIGATION = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    private NotchTools() {
    }

    public static NotchTools getFullScreenTools() {
        return FULL_SCREEN_TOOLS;
    }

    /** Draws activity over the whole screen with the status bar hidden. */
    public void fullScreenDontUseStatusForPortrait(Activity activity) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    /** Shows or hides the navigation bar of the screen in front. */
    public void showNavigation(boolean show) {
        Activity activity = BaseAppManager.getInstance().currentActivity();
        if (activity == null) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(show ? flags & ~HIDE_NAVIGATION : flags | HIDE_NAVIGATION);
    }
}
