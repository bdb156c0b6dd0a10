/*
 * Runs a multi-step login. loginReady fetches a school record, stores its id and passes it to
 * login. login posts the credentials and branches on the account type: school-type accounts finish
 * right after the HTTP login, and unbound student accounts are sent to the phone-binding screen.
 * Every other account continues into loginYunXin, which signs into the IM service through
 * NIMClient before recording the session. Results reach the caller through the optional
 * LoginListener and an EventBus LOGIN event, and session data is spread across Preferences and the
 * ACache disk cache.
 */
package cn.symebex.job.business.login.manager;

import android.content.Context;
import android.text.TextUtils;

import cn.symebex.common_base.eventbus.EventCenter;
import cn.symebex.common_base.net.okhttp.OkHttpClientManager;
import cn.symebex.common_base.utils.ACache;
import cn.symebex.common_base.utils.L;
import cn.symebex.common_base.utils.ToastUtil;
import cn.symebex.im.config.preference.UserPreferences;
import cn.symebex.job.R;
import cn.symebex.job.business.login.activity.BindingPhoneActivity;
import cn.symebex.job.business.login.bean.LoginResponse;
import cn.symebex.job.business.login.bean.LoginRoot;
import cn.symebex.job.business.login.bean.SchoolResponse;
import cn.symebex.job.business.login.bean.SchoolRoot;

import com.google.gson.JsonObject;
import com.netease.nim.uikit.business.preference.Preferences;
import com.netease.nim.uikit.business.session.ImCache;
import com.netease.nim.uikit.impl.cache.DataCacheManager;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.tencent.bugly.crashreport.CrashReport;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.umeng.message.PushAgent;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class LoginManager {
    /** 学生 */
    public static final String STUDENT = "1";
    /** 企业  */
    public static final String COMPANY = "2";
    /** 学校 */
    public static final String SCHOOL = "3";

    private Context context;
    /**
     * Assigned from ACache.get(context) on each successful login rather than in the constructor.
     */
    private ACache acache;
    /**
     * Sixty days in seconds (60*60*24*60 = 5,184,000), used as the lifetime of the auth token
     * cached for school-type logins.
     */
    private final int CACHE_TIME_SEC = 60 * 60 * 24 * 60;
    /**
     * Optional; every callback checks it for null, so a login started without a listener still
     * runs but reports nothing.
     */
    private LoginListener listener;

    public LoginManager(Context context) {
        this.context = context;
    }

    public void setLoginListener(LoginListener listener) {
        this.listener = listener;
    }

    /**
     * The base URL is read from cache key url_head on each call, so it must already be stored, and
     * the lifecycle argument is only forwarded to login. A response whose data is null counts as a
     * failure.
     */
    public void loginReady(LifecycleProvider<?> lifecycle, final String account, final String pwd, final String type) {
        OkHttpClientManager.getAsyn(ACache.getACache().getAsString("url_head")
                + "enterprise/auth/enterprise/student/customizationHome", new OkHttpClientManager.ResultCallback<SchoolRoot>() {
            @Override
            public void onError(Request request, Exception e) {
                // Network errors both toast and notify the listener, while the null-data branch
                // below only notifies.
                ToastUtil.show(context.getResources().getString(R.string.error));
                if (listener != null) {
                    listener.onLoginFail(context.getResources().getString(R.string.error));
                }
            }

            @Override
            public void onResponse(SchoolRoot response) {
                SchoolResponse schoolRoot = response.getData();
                if (schoolRoot != null) {
                    //保存学校id
                    Preferences.saveString("school_id", schoolRoot.getSchoolId());
                    login(lifecycle, account, pwd, type, schoolRoot.getSchoolId());
                } else if (listener != null) {
                    listener.onLoginFail(context.getResources().getString(R.string.error));
                }
            }
        });
    }

    /**
     * Can be called directly when the school id is already known; schoolId becomes the orgId field
     * of the JSON body, e.g. type "1" with orgId set to that id.
     */
    public void login(LifecycleProvider<?> lifecycle, final String account, final String pwd, final String type, String schoolId) {
        //开始登录
        JsonObject postData = new JsonObject();
        postData.addProperty("account", account);
        postData.addProperty("password", pwd);
        postData.addProperty("type", type);
        postData.addProperty("orgId", schoolId);
        OkHttpClientManager.postAsyn(ACache.getACache().getAsString("url_head") + "security/auth/login",
                postData.toString(),
                new OkHttpClientManager.ResultCallback<LoginRoot>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // Any transport or parse error is reported as a wrong account or password
                        // message, not as the underlying exception.
                        if (listener != null) {
                            listener.onLoginFail("账号或密码错误");
                        }
                    }

                    @Override
                    public void onResponse(LoginRoot response) {
                        // Only code 200 with a data body counts as success; anything else passes
                        // the server message to the listener.
                        if (response.getCode() == 200 && response.getData() != null) {
                            LoginResponse data = response.getData();
                            // School accounts skip the IM login, and saveInfo gets a null token.
                            // The login event and listener fire before the role, credentials and
                            // token are written below, so a listener must not read those values
                            // synchronously.
                            if (TextUtils.equals(type, SCHOOL)) {
                                Preferences.saveBoolean("logged", true);
                                ImCache.setAccount(data.getUserId());
                                saveInfo(data.getUserId(), null);
                                //发通知
                                EventBus.getDefault().post(new EventCenter<LoginResponse>(EventCenter.LOGIN, data));
                                if (listener != null) {
                                    listener.onLoginSuccess(data);
                                }
                                CrashReport.setUserId(data.getUserId());
                                Preferences.saveUserRole(type);
                                Preferences.saveString("login_account", account);
                                Preferences.saveString("password", pwd);
                                String account = data.getUserId();
                                L.d("account=" + account);
                                acache = ACache.get(context);
                                // Only this branch gives the token an expiry; the non-school path
                                // stores it without one.
                                acache.put("X-Authorization", data.getToken(), CACHE_TIME_SEC);
                                Preferences.saveUserLogin(true);
                                // Copies the current base URL into key main, as the IM success
                                // path also does.
                                ACache.getACache().put("main",ACache.getACache().getAsString("url_head"));
                                return;
                            }
                            // isBind is compared as the string "false", so null or any other value
                            // lets the login continue. Only student accounts are redirected, with
                            // the school id, bind code and credentials, and the listener gets a
                            // bind-your-phone failure message.
                            if (TextUtils.equals(data.getIsBind(), "false") && TextUtils.equals(type, STUDENT)) {
                                // 跳转到绑定手机界面
                                BindingPhoneActivity.start(context, schoolId, data.getBindCode(), account, pwd);
                                if (listener != null) {
                                    listener.onLoginFail("请绑定手机");
                                }
                                return;
                            }
                            Preferences.saveUserRole(type);
                            Preferences.saveString("login_account", account);
                            Preferences.saveString("password", pwd);
                            // From here account means the server user id, not the typed login
                            // name; it and the IM token go to loginYunXin.
                            String account = data.getUserId();
                            String token = data.getImToken();
                            L.d("account=" + account);
                            acache = ACache.get(context);
                            String header = data.getToken();
                            acache.put("X-Authorization", header);
                            loginYunXin(account, token, data);
                        } else {
                            if (listener != null) {
                                listener.onLoginFail(response.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * The IM login uses subId when non-empty, otherwise the user id. For example, subId "s1" with
     * account "u1" logs in as s1, while the push alias, ImCache and saveInfo still use u1.
     */
    public void loginYunXin(String account, String token, LoginResponse data) {
        NIMClient.getService(AuthService.class).login(new LoginInfo(!TextUtils.isEmpty(data.getSubId()) ? data.getSubId() : account, token))
                .setCallback(new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo param) {
                        L.d("云信登录成功 ---> " + account);
                        PushAgent instance = PushAgent.getInstance(context);
                        ACache.getACache().put("main",ACache.getACache().getAsString("url_head"));
                        Preferences.saveBoolean("logged", true);
                        /** 手机别名：用户id */
                        instance.setAlias(account, "symebex", (isSuccess, message) -> L.d("msg=" + message));
                        ImCache.setAccount(account);
                        saveInfo(account, token);
                        // Notification settings are applied only after the IM login succeeds. A
                        // stored status config is reused, and the IM cache default is saved the
                        // first time.
                        NIMClient.toggleNotification(UserPreferences.getNotificationToggle());
                        // 更新配置项
                        if (UserPreferences.getStatusConfig() == null) {
                            UserPreferences.setStatusConfig(ImCache.getNotificationConfig());
                        }
                        NIMClient.updateStatusBarNotificationConfig(UserPreferences.getStatusConfig());
                        // 构建缓存
                        DataCacheManager.buildDataCacheAsync();
                        //发通知-登录成功
                        EventBus.getDefault().post(new EventCenter<Void>(EventCenter.LOGIN));
                        if (listener != null) {
                            listener.onLoginSuccess(data);
                        }
                        //记录用户id到异常日志
                        CrashReport.setUserId(account);
                        // Runs after saveInfo, so for sub-accounts the stored user account is
                        // overwritten with subId and the user id is kept as main_account.
                        if (!TextUtils.isEmpty(data.getSubId())) {
                            Preferences.saveString("main_account", account);
                            Preferences.saveUserAccount(data.getSubId());
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                        // Both IM failure callbacks log and report the generic wrong account or
                        // password message only when a listener is set. The role, credentials and
                        // token already saved by login stay in place.
                        if (listener != null) {
                            L.d("loginYunXin onFailed" + code);
                            listener.onLoginFail("账号或密码错误");
                        }
                    }

                    @Override
                    public void onException(Throwable exception) {
                        if (listener != null) {
                            L.d("loginYunXin onException");
                            listener.onLoginFail("账号或密码错误");
                        }
                    }
                });
    }

    /**
     * Outcome callbacks; onLoginFail receives a displayable message, either a fixed string or the
     * server message.
     */
    public interface LoginListener {
        void onLoginSuccess(LoginResponse data);
        void onLoginFail(String message);
        void onCancel();
    }

    /**
     * Marks the user as logged in and stores the account under cache key id and in Preferences;
     * the token is null for school logins.
     */
    private void saveInfo(String account, String token) {
        ACache cache = ACache.get(context);
        cache.put("id", account);
        Preferences.saveUserAccount(account);
        Preferences.saveUserToken(token);
        Preferences.saveUserLogin(true);
    }
}
