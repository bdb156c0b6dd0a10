package cn.symebex.im;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import cn.symebex.im.config.preference.UserPreferences;

import com.netease.nim.uikit.business.session.ImCache;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

import java.io.File;

/**
 * Options the IM SDK starts with: its storage directory, message read receipts and the
 * status-bar notification config.
 */
public class NimSDKOptionConfig {

    public static SDKOptions getSDKOptions(Context context) {
        SDKOptions options = new SDKOptions();
        // The default notification config is kept in ImCache; a config the user saved wins.
        StatusBarNotificationConfig config = loadStatusBarNotificationConfig(context);
        ImCache.setNotificationConfig(config);
        StatusBarNotificationConfig saved = UserPreferences.getStatusConfig();
        options.statusBarNotificationConfig = saved != null ? saved : config;
        options.sdkStorageRootPath = getAppCacheDir(context) + "/nim";
        // The chat screens send and show read receipts of P2P messages.
        options.sessionReadAck = true;
        return options;
    }

    /**
     * The app's cache directory: the external one when present, else the internal one.
     */
    public static String getAppCacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getAbsolutePath();
    }

    /**
     * Ring and vibrate on a new message, the launcher icon, and a tap opening the launcher screen.
     */
    private static StatusBarNotificationConfig loadStatusBarNotificationConfig(Context context) {
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        config.ring = true;
        config.vibrate = true;
        config.notificationSmallIconId = R.mipmap.ic_launcher;
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName component = launch != null ? launch.getComponent() : null;
        if (component != null) {
            try {
                config.notificationEntrance = Class.forName(component.getClassName()).asSubclass(Activity.class);
            } catch (ClassNotFoundException | ClassCastException e) {
                config.notificationEntrance = null;
            }
        }
        return config;
    }
}
