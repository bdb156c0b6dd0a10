// Stand-in for the NetEase IM SDK (not served here): the in-process IM service behind every
// service implementation. It keeps, per account, the sessions and their messages, plus teams,
// profiles, black lists and the observers this "device" registered. Callbacks and observer events
// are posted to the main looper.
package com.netease.nimlib.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.NotificationType;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.model.MemberChangeAttachment;
import com.netease.nimlib.session.IMMessageImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps the whole IM service in static fields of one process. Every account's sessions, offline
 * messages and receipts, teams, profiles, tokens and black lists live in memory, unlike the NIM
 * SDK, which keeps them on the IM server and in a local database. A send calls deliver directly
 * for each receiver. NIMClient.init runs startProcess, which clears only this device's observers
 * and sign-in, so that data survives it; only clearAll wipes it.
 */
final class NimStore {
    private NimStore() {
    }

    // ---- this device ----
    static Context context;
    static SDKOptions options;
    /** Account signed in on this device, or null. */
    static String account;
    /** Account a test hook acts as (NIMClient.actAs), or null. */
    static String acting;
    static StatusCode status = StatusCode.UNLOGIN;
    static boolean notificationOn = true;
    static StatusBarNotificationConfig notificationConfig;
    static String chattingId;
    static SessionTypeEnum chattingType = SessionTypeEnum.None;
    static MsgAttachmentParser parser;

    static final List<Observer<StatusCode>> statusObservers = new ArrayList<>();
    static final List<Observer<List<IMMessage>>> receiveObservers = new ArrayList<>();
    static final List<Observer<IMMessage>> msgStatusObservers = new ArrayList<>();
    static final List<Observer<List<RecentContact>>> recentObservers = new ArrayList<>();
    static final List<Observer<List<MessageReceipt>>> receiptObservers = new ArrayList<>();

    // ---- the "server" ----
    /** owner account -> session key -> session. */
    private static final Map<String, Map<String, SessionRecord>> sessions = new HashMap<>();
    /** Messages and receipts that reached an account while it was signed out. */
    private static final Map<String, List<IMMessage>> pendingMessages = new HashMap<>();
    private static final Map<String, List<MessageReceipt>> pendingReceipts = new HashMap<>();
    static final Map<String, TeamImpl> teams = new HashMap<>();
    static final Map<String, UserInfoImpl> users = new HashMap<>();
    /** Registered account -> its IM token. */
    static final Map<String, String> tokens = new HashMap<>();
    static final Map<String, Set<String>> blackLists = new HashMap<>();
    private static long lastTime;

    /** Clears the device state: a new process has no observers and nobody signed in. */
    static void startProcess() {
        statusObservers.clear();
        receiveObservers.clear();
        msgStatusObservers.clear();
        recentObservers.clear();
        receiptObservers.clear();
        account = null;
        acting = null;
        status = StatusCode.UNLOGIN;
        chattingId = null;
        chattingType = SessionTypeEnum.None;
        parser = null;
        notificationOn = true;
        notificationConfig = null;
    }

    static void clearAll() {
        startProcess();
        context = null;
        options = null;
        sessions.clear();
        pendingMessages.clear();
        pendingReceipts.clear();
        teams.clear();
        users.clear();
        tokens.clear();
        blackLists.clear();
        lastTime = 0;
    }

    /** The account calls act for: the acting one, else the signed-in one. */
    static String current() {
        return acting != null ? acting : account;
    }

    static long nextTime() {
        // Message times come from the device clock pushed strictly upward, not from a server: two
        // sends in the same millisecond 1000 get 1000 and 1001, so time order and readTime
        // comparisons stay unambiguous.
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        return lastTime;
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    static <T> void observe(List<Observer<T>> list, Observer<T> observer, boolean register) {
        if (observer == null) {
            return;
        }
        if (!register) {
            list.remove(observer);
        } else if (!list.contains(observer)) {
            list.add(observer);
        }
    }

    /** Posts the event to the observers still registered when it runs; lists are copied per observer. */
    @SuppressWarnings("unchecked")
    static <T> void notify(List<Observer<T>> list, T event) {
        post(() -> {
            for (Observer<T> observer : new ArrayList<>(list)) {
                if (list.contains(observer)) {
                    observer.onEvent(event instanceof List ? (T) new ArrayList<>((List<?>) event) : event);
                }
            }
        });
    }

    static void know(String who) {
        if (who != null && !users.containsKey(who)) {
            users.put(who, new UserInfoImpl(who, who, null));
        }
    }

    // ---- sign-in ----

    static void setStatus(StatusCode code) {
        status = code;
        notify(statusObservers, code);
    }

    static void login(String who) {
        account = who;
        chattingId = null;
        chattingType = SessionTypeEnum.None;
        know(who);
        setStatus(StatusCode.LOGINED);
        List<IMMessage> messages = pendingMessages.remove(who);
        if (messages != null && !messages.isEmpty()) {
            notify(receiveObservers, messages);
            notify(recentObservers, new ArrayList<RecentContact>(sessionsOf(who)));
        }
        List<MessageReceipt> receipts = pendingReceipts.remove(who);
        if (receipts != null && !receipts.isEmpty()) {
            notify(receiptObservers, receipts);
        }
    }

    static void logout() {
        account = null;
        chattingId = null;
        chattingType = SessionTypeEnum.None;
        if (status != StatusCode.UNLOGIN) {
            setStatus(StatusCode.UNLOGIN);
        }
    }

    // ---- sessions ----

    static SessionRecord session(String owner, String id, SessionTypeEnum type, boolean create) {
        Map<String, SessionRecord> map = sessions.get(owner);
        if (map == null) {
            if (!create) {
                return null;
            }
            map = new LinkedHashMap<>();
            sessions.put(owner, map);
        }
        String key = type + "/" + id;
        SessionRecord record = map.get(key);
        if (record == null && create) {
            record = new SessionRecord(id, type);
            map.put(key, record);
        }
        return record;
    }

    static List<SessionRecord> sessionsOf(String owner) {
        Map<String, SessionRecord> map = owner == null ? null : sessions.get(owner);
        List<SessionRecord> list = map == null ? new ArrayList<>() : new ArrayList<>(map.values());
        Collections.sort(list, (a, b) -> Long.compare(b.getTime(), a.getTime()));
        return list;
    }

    static boolean isChatting(String id, SessionTypeEnum type) {
        return id != null && id.equals(chattingId) && type == chattingType;
    }

    static void clearUnread(String owner, String id, SessionTypeEnum type) {
        SessionRecord record = session(owner, id, type, false);
        if (record == null) {
            return;
        }
        record.readTime = record.getTime();
        if (record.unreadCount > 0) {
            record.unreadCount = 0;
            if (owner.equals(account)) {
                notify(recentObservers, Collections.<RecentContact>singletonList(record));
            }
        }
    }

    // ---- messages ----

    /** Sends as the current account; returns ResponseCode.RES_SUCCESS or the failure code. */
    static int send(IMMessageImpl message) {
        String from = current();
        if (from == null) {
            message.setStatus(MsgStatusEnum.fail);
            return ResponseCode.RES_EUNLOGIN;
        }
        know(from);
        message.setFromAccount(from);
        message.setDirect(MsgDirectionEnum.Out);
        SessionRecord own = session(from, message.getSessionId(), message.getSessionType(), true);
        if (own.find(message.getUuid()) == null) {
            message.setTime(nextTime());
            own.messages.add(message);
        }
        List<String> receivers = new ArrayList<>();
        int code = ResponseCode.RES_SUCCESS;
        if (message.getSessionType() == SessionTypeEnum.P2P) {
            String to = message.getSessionId();
            Set<String> black = blackLists.get(to);
            if (black != null && black.contains(from)) {
                code = ResponseCode.RES_IN_BLACK_LIST;
            } else if (to != null && !to.equals(from)) {
                receivers.add(to);
            }
        } else if (message.getSessionType() == SessionTypeEnum.Team) {
            TeamImpl team = teams.get(message.getSessionId());
            if (team == null || !team.members.contains(from)) {
                code = ResponseCode.RES_TEAM_ENOTMEMBER;
            } else {
                receivers.addAll(team.members);
                receivers.remove(from);
            }
        }
        for (String to : receivers) {
            deliver(to, message);
        }
        message.setStatus(code == ResponseCode.RES_SUCCESS ? MsgStatusEnum.success : MsgStatusEnum.fail);
        if (from.equals(account) && acting == null) {
            notify(msgStatusObservers, (IMMessage) message);
            notify(recentObservers, Collections.<RecentContact>singletonList(own));
        }
        return code;
    }

    /** Stores the receiver's copy, counts it unread and hands it on (now if signed in here, else at sign-in). */
    private static void deliver(String to, IMMessageImpl message) {
        String sessionId = message.getSessionType() == SessionTypeEnum.P2P ? message.getFromAccount() : message.getSessionId();
        SessionRecord record = session(to, sessionId, message.getSessionType(), true);
        if (record.find(message.getUuid()) != null) {
            return;
        }
        MsgAttachment attachment = message.getAttachment();
        if (message.getMsgType() == MsgTypeEnum.custom && attachment != null && parser != null) {
            MsgAttachment parsed = parser.parse(attachment.toJson(false));
            if (parsed != null) {
                attachment = parsed;
            }
        }
        IMMessageImpl copy = message.copyForReceiver(sessionId, attachment);
        record.messages.add(copy);
        boolean here = to.equals(account);
        boolean read = here && isChatting(sessionId, message.getSessionType());
        if (read) {
            record.readTime = copy.getTime();
        }
        if (!read && message.getMsgType() != MsgTypeEnum.notification
                && (message.getConfig() == null || message.getConfig().enableUnreadCount)) {
            record.unreadCount++;
        }
        if (here) {
            notify(receiveObservers, Collections.<IMMessage>singletonList(copy));
            notify(recentObservers, Collections.<RecentContact>singletonList(record));
            NimNotifier.show(copy);
        } else {
            List<IMMessage> pending = pendingMessages.get(to);
            if (pending == null) {
                pending = new ArrayList<>();
                pendingMessages.put(to, pending);
            }
            pending.add(copy);
        }
    }

    /** The current account has read the P2P session up to time: the other side's copies turn remote-read. */
    static void receipt(String sessionId, long time) {
        String reader = current();
        SessionRecord theirs = session(sessionId, reader, SessionTypeEnum.P2P, false);
        if (theirs != null) {
            for (IMMessageImpl message : theirs.messages) {
                if (message.getDirect() == MsgDirectionEnum.Out && message.getTime() <= time) {
                    message.setRemoteRead(true);
                }
            }
        }
        MessageReceipt receipt = new MessageReceipt(reader, time);
        if (sessionId.equals(account)) {
            notify(receiptObservers, Collections.singletonList(receipt));
        } else {
            List<MessageReceipt> pending = pendingReceipts.get(sessionId);
            if (pending == null) {
                pending = new ArrayList<>();
                pendingReceipts.put(sessionId, pending);
            }
            pending.add(receipt);
        }
    }

    // ---- teams ----

    /** Adds the current account to the team and tells every member with a notification message. */
    static TeamImpl join(String teamId) {
        String who = current();
        TeamImpl team = teams.get(teamId);
        // A team id nobody has used is created here, and the join passes at once, unlike the NIM
        // SDK, where applying to an unknown team fails and a team can require approval.
        if (team == null) {
            team = new TeamImpl(teamId);
            teams.put(teamId, team);
        }
        know(who);
        team.members.add(who);
        IMMessageImpl notice = new IMMessageImpl(teamId, SessionTypeEnum.Team, MsgTypeEnum.notification, who, nextTime());
        notice.setAttachment(new MemberChangeAttachment(NotificationType.PassTeamApply, Collections.singletonList(who)));
        notice.setStatus(MsgStatusEnum.success);
        for (String member : new HashSet<>(team.members)) {
            deliver(member, notice);
        }
        return team;
    }
}
