// Stand-in for the NetEase IM SDK (not served here): entry point of the in-process IM service. Besides the SDK calls it has
// register(...), through which the backend replacement registers its accounts as the app's backend does with the IM server,
// and three plainly named test hooks: resetForTests(), kickOut(account) and actAs(account, action).
package com.netease.nimlib.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.uinfo.UserService;

import java.util.HashMap;
import java.util.Map;

public final class NIMClient {
    private static final Map<Class<?>, Object> SERVICES = new HashMap<>();

    static {
        SERVICES.put(AuthService.class, new AuthServiceImpl());
        SERVICES.put(AuthServiceObserver.class, new AuthServiceObserverImpl());
        SERVICES.put(MsgService.class, new MsgServiceImpl());
        SERVICES.put(MsgServiceObserve.class, new MsgServiceObserveImpl());
        SERVICES.put(TeamService.class, new TeamServiceImpl());
        SERVICES.put(UserService.class, new UserServiceImpl());
        SERVICES.put(FriendService.class, new FriendServiceImpl());
    }

    private NIMClient() {
    }

    /**
     * Starts the service for this process: no observers, nobody signed in; messages, teams and
     * profiles stored earlier stay (they are the "server"). A LoginInfo with account and token signs
     * that account in at once (status LOGINED), as the SDK's auto-login does.
     */
    public static void init(Context context, LoginInfo info, SDKOptions options) {
        NimStore.startProcess();
        NimStore.context = context == null ? null : context.getApplicationContext();
        NimStore.options = options;
        NimStore.notificationConfig = options == null ? null : options.statusBarNotificationConfig;
        if (info != null && !TextUtils.isEmpty(info.getAccount()) && !TextUtils.isEmpty(info.getToken())) {
            NimStore.login(info.getAccount());
        }
    }

    /** The service singleton for AuthService, AuthServiceObserver, MsgService, MsgServiceObserve, TeamService, UserService or FriendService. */
    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> clazz) {
        Object service = SERVICES.get(clazz);
        if (service == null) {
            throw new IllegalArgumentException("no IM service " + clazz.getName());
        }
        return (T) service;
    }

    public static StatusCode getStatus() {
        return NimStore.status;
    }

    /** The signed-in account (inside actAs: the account acted as), or null. */
    public static String getCurrentAccount() {
        return NimStore.current();
    }

    /** Turns the status-bar notification of received messages on or off. */
    public static void toggleNotification(boolean on) {
        NimStore.notificationOn = on;
    }

    public static void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {
        NimStore.notificationConfig = config;
    }

    /**
     * The app's backend registers an account with the IM service, as it does on the IM server: the
     * token AuthService.login accepts for it, and the name and avatar its profile answers.
     */
    public static void register(String account, String token, String name, String avatar) {
        NimStore.tokens.put(account, token);
        NimStore.users.put(account, new UserInfoImpl(account, name, avatar));
    }

    // ---- test hooks ----

    /** Test hook: forgets everything (accounts, messages, teams, black lists, observers). */
    public static void resetForTests() {
        NimStore.clearAll();
    }

    /**
     * Test hook: the account signs in on another device. If it is the one signed in here, this
     * device is signed out and the online-status observers get StatusCode.KICKOUT
     * (wontAutoLogin() is true). Returns whether this device was signed out.
     */
    public static boolean kickOut(String account) {
        if (account == null || !account.equals(NimStore.account)) {
            return false;
        }
        NimStore.account = null;
        NimStore.setStatus(StatusCode.KICKOUT);
        return true;
    }

    /**
     * Test hook: runs action as if account were signed in on another device, e.g. the other side
     * of a chat sending a message (built inside action) or a read receipt, or joining a team. What
     * reaches the account signed in here is handed to its observers as usual.
     */
    public static void actAs(String account, Runnable action) {
        String before = NimStore.acting;
        NimStore.acting = account;
        NimStore.know(account);
        try {
            action.run();
        } finally {
            NimStore.acting = before;
        }
    }
}
