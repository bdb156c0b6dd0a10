// Stand-in for the NetEase IM SDK (not served here): one session of one account: its stored messages (oldest first) and unread count.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.session.IMMessageImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One account's session in memory; sender, type, content, time and attachment are read from its
 * newest message on each call, and tag and extension are not persisted, unlike the NIM SDK's
 * recent contacts, kept in a local database.
 */
final class SessionRecord implements RecentContact {
    final String contactId;
    final SessionTypeEnum sessionType;
    final List<IMMessageImpl> messages = new ArrayList<>();
    int unreadCount;
    /** Time of the latest message when the owner last read the session. */
    long readTime;
    private long tag;
    private Map<String, Object> extension;

    SessionRecord(String contactId, SessionTypeEnum sessionType) {
        this.contactId = contactId;
        this.sessionType = sessionType;
    }

    IMMessageImpl find(String uuid) {
        for (IMMessageImpl message : messages) {
            if (message.getUuid().equals(uuid)) {
                return message;
            }
        }
        return null;
    }

    private IMMessageImpl last() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    @Override
    public String getContactId() {
        return contactId;
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    @Override
    public String getFromAccount() {
        return last() == null ? null : last().getFromAccount();
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return last() == null ? MsgTypeEnum.undef : last().getMsgType();
    }

    @Override
    public String getContent() {
        return last() == null ? "" : last().getContent();
    }

    @Override
    public long getTime() {
        return last() == null ? 0 : last().getTime();
    }

    @Override
    public MsgAttachment getAttachment() {
        return last() == null ? null : last().getAttachment();
    }

    @Override
    public int getUnreadCount() {
        return unreadCount;
    }

    @Override
    public long getTag() {
        return tag;
    }

    @Override
    public void setTag(long tag) {
        this.tag = tag;
    }

    @Override
    public Map<String, Object> getExtension() {
        return extension;
    }

    @Override
    public void setExtension(Map<String, Object> extension) {
        this.extension = extension;
    }
}
