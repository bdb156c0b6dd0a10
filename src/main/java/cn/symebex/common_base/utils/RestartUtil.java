package cn.symebex.common_base.utils;

import android.content.Context;
import android.content.Intent;

import cn.symebex.common_base.BaseAppManager;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Restarts the app from its splash screen: every open screen closes and the welcome route opens
 * in a fresh task.
 */
public class RestartUtil {

    public static final String WELCOME_PATH = "/welcom/WelcomActivity";

    private RestartUtil() {
    }

    public static void restar(Context context) {
        BaseAppManager.getInstance().clear();
        ARouter.getInstance().build(WELCOME_PATH)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .navigation(context);
    }
}
