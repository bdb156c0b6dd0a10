/*
 * Static helpers that save and read typed values in the "symebex_im" SharedPreferences file,
 * fetching that file anew from ImCache.getContext on every call. ImCache.setContext must run
 * first; otherwise the context is null and any call here throws NullPointerException. Writes use
 * apply, so a read right after a save returns the new value while the disk write finishes in the
 * background.
 */
package com.netease.nim.uikit.business.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.netease.nim.uikit.business.session.ImCache;

/**
 * The app's saved login state (account, token, role, login flags) and named strings, kept in one
 * SharedPreferences file. The context is the one given to ImCache.setContext at start-up.
 */
public class Preferences {

    private static final String KEY_USER_ACCOUNT = "account";
    private static final String KEY_USER_TOKEN = "token";
    private static final String KEY_USER_LOGIN = "login";
    private static final String KEY_USER_ROLE = "role";
    /**
     * Stored under "stu_or_com". When absent it reads as false, the same as a saved false.
     */
    private static final String KEY_IS_COMPANY = "stu_or_com";

    public static void saveUserAccount(String account) {
        saveString(KEY_USER_ACCOUNT, account);
    }

    public static String getUserAccount() {
        return getString(KEY_USER_ACCOUNT);
    }

    public static void saveUserToken(String token) {
        saveString(KEY_USER_TOKEN, token);
    }

    public static String getUserToken() {
        return getString(KEY_USER_TOKEN);
    }

    public static void saveUserLogin(boolean login) {
        saveBoolean(KEY_USER_LOGIN, login);
    }

    public static boolean getUserLogin() {
        return getBoolean(KEY_USER_LOGIN);
    }

    /**
     * Role as sent to the login call: "1" student, "2" company, "3" school.
     */
    public static void saveUserRole(String role) {
        saveString(KEY_USER_ROLE, role);
    }

    public static String getUserRole() {
        return getString(KEY_USER_ROLE);
    }

    public static void saveIsCompany(boolean isCompany) {
        saveBoolean(KEY_IS_COMPANY, isCompany);
    }

    public static boolean getIsCompany() {
        return getBoolean(KEY_IS_COMPANY);
    }

    /**
     * Saving null as the value removes the key in SharedPreferences, so the next getString returns
     * null.
     */
    public static void saveString(String key, String value) {
        getSharedPreferences().edit().putString(key, value).apply();
    }

    /**
     * Returns null for a key never saved.
     */
    public static String getString(String key) {
        return getSharedPreferences().getString(key, null);
    }

    public static void saveBoolean(String key, boolean value) {
        getSharedPreferences().edit().putBoolean(key, value).apply();
    }

    /**
     * Returns false for a key never saved, so a missing login flag reads as not logged in.
     */
    public static boolean getBoolean(String key) {
        return getSharedPreferences().getBoolean(key, false);
    }

    /**
     * Removes the entry whatever type it was saved with.
     */
    public static void removeString(String key) {
        getSharedPreferences().edit().remove(key).apply();
    }

    /**
     * Package-private so that only this package's code reaches the raw file.
     */
    static SharedPreferences getSharedPreferences() {
        return ImCache.getContext().getSharedPreferences("symebex_im", Context.MODE_PRIVATE);
    }
}
