/*
 * Read-state constants for team message receipts, with unread as the default.
 */
package cn.symebex.im.session.model;

public class AckMsgReminderId {

    // 群消息已读
    public static final int READ = 1;
    // 群消息未读, 默认
    public static final int UNREAD = 0;
}
