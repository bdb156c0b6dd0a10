// Stand-in for the NetEase IM SDK (not served here): MsgService over the in-process store.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.session.IMMessageImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Messages, unread counts and receipts are read from and written to NimStore's session records of
 * the logged-in account, while the SDK's MsgService exchanges them with the IM server and keeps
 * them in a local database.
 */
final class MsgServiceImpl implements MsgService {
    @Override
    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        int code = NimStore.send((IMMessageImpl) message);
        return code == ResponseCode.RES_SUCCESS ? NimFuture.<Void>success(null) : NimFuture.<Void>failure(code);
    }

    @Override
    public InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc) {
        if (NimStore.current() == null) {
            return NimFuture.failure(ResponseCode.RES_EUNLOGIN);
        }
        SessionRecord record = NimStore.session(NimStore.current(), anchor.getSessionId(), anchor.getSessionType(), false);
        List<IMMessageImpl> all = record == null ? new ArrayList<>() : record.messages;
        int at = -1;
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i).getUuid().equals(anchor.getUuid())) {
                at = i;
            }
        }
        long time = anchor.getTime();
        int max = limit > 0 ? limit : Integer.MAX_VALUE;
        List<IMMessage> picked = new ArrayList<>();
        if (direction == QueryDirectionEnum.QUERY_OLD) {
            // Newest first from just before the anchor; a time-0 anchor stands for "now".
            for (int i = at >= 0 ? at - 1 : all.size() - 1; i >= 0 && picked.size() < max; i--) {
                if (at >= 0 || time == 0 || all.get(i).getTime() < time) {
                    picked.add(all.get(i));
                }
            }
            if (asc) {
                Collections.reverse(picked);
            }
        } else {
            for (int i = at >= 0 ? at + 1 : 0; i < all.size() && picked.size() < max; i++) {
                if (at >= 0 || all.get(i).getTime() > time) {
                    picked.add(all.get(i));
                }
            }
            if (!asc) {
                Collections.reverse(picked);
            }
        }
        return NimFuture.success(picked);
    }

    @Override
    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        return NimFuture.success(new ArrayList<RecentContact>(NimStore.sessionsOf(NimStore.current())));
    }

    @Override
    public int getTotalUnreadCount() {
        int total = 0;
        for (SessionRecord record : NimStore.sessionsOf(NimStore.current())) {
            total += record.unreadCount;
        }
        return total;
    }

    @Override
    public void clearUnreadCount(String account, SessionTypeEnum sessionType) {
        if (NimStore.current() != null) {
            NimStore.clearUnread(NimStore.current(), account, sessionType);
        }
    }

    @Override
    public void setChattingAccount(String account, SessionTypeEnum sessionType) {
        NimStore.chattingId = account;
        NimStore.chattingType = sessionType;
        if (NimStore.account != null && account != null && !MSG_CHATTING_ACCOUNT_ALL.equals(account)) {
            NimStore.clearUnread(NimStore.account, account, sessionType);
        }
    }

    @Override
    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        NimStore.parser = parser;
    }

    @Override
    public InvocationFuture<Void> sendMessageReceipt(String sessionId, IMMessage message) {
        if (NimStore.current() == null) {
            return NimFuture.failure(ResponseCode.RES_EUNLOGIN);
        }
        if (sessionId == null || message == null || message.getSessionType() != SessionTypeEnum.P2P) {
            return NimFuture.failure(ResponseCode.RES_EPARAM);
        }
        NimStore.receipt(sessionId, message.getTime());
        return NimFuture.success(null);
    }

    @Override
    public void updateIMMessageStatus(IMMessage message) {
        IMMessageImpl stored = stored(message);
        if (stored != null) {
            stored.setStatus(message.getStatus());
            stored.setAttachStatus(message.getAttachStatus());
        }
    }

    @Override
    public void deleteChattingHistory(IMMessage message) {
        SessionRecord record = NimStore.session(NimStore.current(), message.getSessionId(), message.getSessionType(), false);
        IMMessageImpl stored = stored(message);
        if (stored != null) {
            record.messages.remove(stored);
        }
    }

    private static IMMessageImpl stored(IMMessage message) {
        if (NimStore.current() == null || message == null) {
            return null;
        }
        SessionRecord record = NimStore.session(NimStore.current(), message.getSessionId(), message.getSessionType(), false);
        return record == null ? null : record.find(message.getUuid());
    }
}
