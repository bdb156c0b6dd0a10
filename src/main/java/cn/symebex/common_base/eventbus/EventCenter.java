/*
 * Carries one event through the event bus as an integer code plus an optional typed payload.
 * Senders build it with one of the constants below, and receivers branch on getEventCode, reading
 * getData when the code calls for a payload.
 */
package cn.symebex.common_base.eventbus;

/**
 * Modal for EventBus
 *
 */
public class EventCenter<T> {
    /**
     * Codes are not contiguous (for example 20, 22, 74, 77, 79, 80, 88), so a new code must be
     * checked against every existing value before it is added.
     */
    public static final int QUIT = 1;
    public static final int LOGIN = 2;

    public static final int CHANG_TITLE = 3;
    public static final int SHOW_UNREAD_NUM = 6;
    public static final int REPLACE_JOB = 7;
    public static final int CHANG_WEB = 8;
    public static final int SELECT_SECOND = 9;
    public static final int UP_UNREAD_COUNT = 10;
    /**
     * 取消收藏
     */
    public static final int UNCOLLECTJOB = 11;
    /**
     * 简历刷新
     */
    public static final int RESUME_REFRESH = 12;
    /**
     * 更新地址
     */
    public static final int FILL_ADDRESS = 13;
    /**
     * 更新通讯地址
     */
    public static final int FILL_ADDRESS2 = 14;

    /**
     * 删除标签信息
     */
    public static final int DELETE_LABEL = 15;

    /**
     * 聊天
     */
    public static final int CHAT = 16;
    /**
     * 收到消息后刷新消息页面
     */
    public static final int REFRESH_CHAT_LIST = 20;

    /**
     * 更新消息列表中的简历发送记录
     */
    public static final int REFRESH_CHAT_RESUME = 88;

    /**
     * 全局更新面试管理数字角标
     */
    public static final int REFRESH_INTERVIEW_NUMBER = 22;

    /**
     * 邀约简历
     */
    public static final int INVITE_RESUME = 74;

    /**
     * 发送消息通知去刷新直播间
     */
    public static final int LIVE_NEW_QUESTION = 77;

    /**
     * 选择求职区域
     */
    public static final int RESUME_CITY = 80;

    /**
     * 选择工作地点
     */
    public static final int SELECT_JOB_CITY = 79;
    
    /**
     * The -1 default is always replaced, since both constructors assign the code.
     */
    private int eventCode = -1;
    private T data;
    
    public EventCenter(int eventCode, T data) {
        this.eventCode = eventCode;
        this.data = data;
    }
    
    /**
     * Delegates with null data, so getData on such an event returns null.
     */
    public EventCenter(int eventCode) {
        this(eventCode, null);
    }
    
    public int getEventCode() {
        return this.eventCode;
    }
    
    public T getData() {
        return this.data;
    }
}
