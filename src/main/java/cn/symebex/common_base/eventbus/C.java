/*
 * Shared string constants used as keys for stored values and as short code values across the app;
 * they hold no state and other classes read them directly.
 */
package cn.symebex.common_base.eventbus;

public class C {
    
    /**
     * Urls reads its HOST base from ACache under this key, so the value stored here must be set
     * before Urls is first loaded.
     */
    public static final String MAIN = "main";
    
    
    public static final String URL_HEAD = "url_head";
    
    public static final String HEAD_ICON_DIR = "/appdata/icon/";
    
    public static final String SCHOOL_ID = "school_id";
    
    /**
     * 搜索记录
     */
    public static final String SEARCH_ALL_HISTORY = "search_all_history";

    /**
     * 账号是否重置
     */
    public static final String ACCOUNT_RESET = "account_reset";
    
    /**
     * 首次网络直播消息通知状态
     */
    public static final String FIRST_TIME_SHOW_LIVE_MESSAGE_HINT = "show_message_live_hint";
    
    public static final String MAIN_ACCOUNT = "main_account";
    
    public static final String LOGIN_ACCOUNT = "login_account";
    
    public static final String STUDENT_ACCOUNT = "student_account";
    
    public static final String STUDENT_PASSWORD = "student_password";
    
    public static final String PHONE = "phone";
    
    public static final String PASSWORD = "password";
    
    /**
     * These three are short code strings rather than key names; each value must stay distinct from
     * the others for comparisons against them to work.
     */
    public static final String SCHOOL = "3";
    
    public static final String STUDENT = "1";
    
    public static final String COMPANY = "2";
    
    public static final String SCHOOL_ACCOUNT = "school_account";
    
    public static final String COMPANY_ACCOUNT = "company_account";
    
    public static final String EMAIL = "email";

    /**
     * 是否已登录
     */
    public final static String LOGGED = "logged";
    
    public final static String COMPANY_PASSWORD = "company_password";
    
    public final static String SCHOOL_PASSWORD = "school_password";
}
