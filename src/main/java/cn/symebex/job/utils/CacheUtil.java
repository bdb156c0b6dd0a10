/*
 * Clears the stored login session. It removes account details, role, school and the per-role
 * credentials from Preferences, and the cached cookie, id and authorization header from ACache.
 * WelcomActivity calls it when a replayed login fails.
 */
package cn.symebex.job.utils;

import android.content.Context;

import cn.symebex.common_base.utils.ACache;

import com.netease.nim.uikit.business.preference.Preferences;

public class CacheUtil {

    public static void clearCache(Context context) {
        // When the save flag is set, only account and token survive the wipe; every other key
        // below is removed in all cases.
        if (!Preferences.getBoolean("save")) {
            Preferences.removeString("account");
            Preferences.removeString("token");
        }
        Preferences.removeString("login");
        Preferences.removeString("stu_or_com");
        Preferences.removeString("role");
        Preferences.removeString("school_id");
        Preferences.removeString("login_account");
        Preferences.removeString("password");
        Preferences.removeString("main_account");
        Preferences.removeString("show_message_live_hint");
        Preferences.removeString("search_all_history");
        Preferences.removeString("school_password");
        Preferences.removeString("school_account");
        Preferences.removeString("company_password");
        Preferences.removeString("company_account");
        Preferences.removeString("student_password");
        Preferences.removeString("student_account");
        Preferences.removeString("account_reset");
        Preferences.removeString("email");
        Preferences.removeString("phone");

        ACache aCache = ACache.get(context);
        aCache.remove("main");
        aCache.remove("cookie");
        aCache.remove("id");
        aCache.remove("X-Authorization");
    }

}
