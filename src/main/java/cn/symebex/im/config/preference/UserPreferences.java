/*
 * Stores the IM user settings in the private SharedPreferences file symebex_im_user of ImCache's
 * context, so ImCache must hold a context before any call. The notification config is written as a
 * JSON object of four fields and rebuilt field by field when read. Writes use apply, so later
 * reads see them at once while the disk write happens in the background.
 */
package cn.symebex.im.config.preference;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.business.session.ImCache;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * The user's IM settings: whether new-message notifications are on (default on) and the saved
 * status-bar notification config.
 */
public class UserPreferences {

    private static final String KEY_NOTIFICATION_TOGGLE = "sb_notify_toggle";
    private static final String KEY_STATUS_BAR_NOTIFICATION_CONFIG = "KEY_STATUS_BAR_NOTIFICATION_CONFIG";

    public static boolean getNotificationToggle() {
        return getSharedPreferences().getBoolean(KEY_NOTIFICATION_TOGGLE, true);
    }

    public static void setNotificationToggle(boolean on) {
        getSharedPreferences().edit().putBoolean(KEY_NOTIFICATION_TOGGLE, on).apply();
    }

    /**
     * The saved config, or null when none was saved yet.
     */
    public static StatusBarNotificationConfig getStatusConfig() {
        String json = getSharedPreferences().getString(KEY_STATUS_BAR_NOTIFICATION_CONFIG, null);
        // A missing key and an empty string both count as no saved config.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        JSONObject object = JSONObject.parseObject(json);
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        // getBooleanValue and getIntValue give false and 0 for missing keys. Fields other than
        // these four come back at the defaults of a new StatusBarNotificationConfig.
        config.ring = object.getBooleanValue("ring");
        config.vibrate = object.getBooleanValue("vibrate");
        config.notificationSmallIconId = object.getIntValue("notificationSmallIconId");
        String entrance = object.getString("notificationEntrance");
        // The entrance is stored by class name; a name that no longer loads, or that is not an
        // Activity, leaves the entrance null instead of failing.
        if (!TextUtils.isEmpty(entrance)) {
            try {
                config.notificationEntrance = Class.forName(entrance).asSubclass(Activity.class);
            } catch (ClassNotFoundException | ClassCastException e) {
                config.notificationEntrance = null;
            }
        }
        return config;
    }

    public static void setStatusConfig(StatusBarNotificationConfig config) {
        if (config == null) {
            // Removing the key makes getStatusConfig return null again, so NimSDKOptionConfig
            // falls back to its default config.
            getSharedPreferences().edit().remove(KEY_STATUS_BAR_NOTIFICATION_CONFIG).apply();
            return;
        }
        JSONObject object = new JSONObject();
        object.put("ring", config.ring);
        object.put("vibrate", config.vibrate);
        object.put("notificationSmallIconId", config.notificationSmallIconId);
        // Without an entrance the key is left out, and it reads back as null.
        if (config.notificationEntrance != null) {
            object.put("notificationEntrance", config.notificationEntrance.getName());
        }
        getSharedPreferences().edit().putString(KEY_STATUS_BAR_NOTIFICATION_CONFIG, object.toJSONString()).apply();
    }

    private static SharedPreferences getSharedPreferences() {
        return ImCache.getContext().getSharedPreferences("symebex_im_user", Context.MODE_PRIVATE);
    }
}
