/*
 * Event payload carrying an unread message count fixed at construction.
 */
package cn.symebex.common_base.eventbus;

/**
 * 未读消息数量
 *
 */

public class UnreadCount {
    private int unreadCount;

    public UnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public int getUnreadCount() {
        return unreadCount;
    }
}
