// Stand-in for the NetEase IM SDK (not served here): message service (NIMClient.getService(MsgService.class)), answered from the in-process store.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

public interface MsgService {
    /** Chatting with every session: no status-bar notifications at all. */
    String MSG_CHATTING_ACCOUNT_ALL = "all";
    /** Chatting with no session. */
    String MSG_CHATTING_ACCOUNT_NONE = null;

    /**
     * Sends as the logged-in account: stores the message in its session with status success and
     * hands a copy to the receiver (the P2P account, or every other member of the team). A message
     * already stored (same uuid) is not stored twice.
     */
    InvocationFuture<Void> sendMessage(IMMessage message, boolean resend);

    /** Up to limit stored messages of the anchor's session older (QUERY_OLD) or newer than the anchor. */
    InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc);

    /** The sessions of the logged-in account, latest message first. */
    InvocationFuture<List<RecentContact>> queryRecentContacts();

    int getTotalUnreadCount();

    void clearUnreadCount(String account, SessionTypeEnum sessionType);

    /** The session on screen: its unread count stays 0 and it gets no status-bar notification. */
    void setChattingAccount(String account, SessionTypeEnum sessionType);

    void registerCustomAttachmentParser(MsgAttachmentParser parser);

    /** Tells the other side of a P2P session that everything up to message has been read. */
    InvocationFuture<Void> sendMessageReceipt(String sessionId, IMMessage message);

    /** Saves the status (and attachment status) of a stored message. */
    void updateIMMessageStatus(IMMessage message);

    /** Removes the message from the logged-in account's history. */
    void deleteChattingHistory(IMMessage message);
}
