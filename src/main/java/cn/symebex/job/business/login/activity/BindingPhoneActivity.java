/*
 * Sets up the screen where a student binds a phone number. The intent extras carry school, bind
 * code and login credentials. Tapping the SMS label checks the number, asks the server for a code
 * and starts a one-second countdown through a Handler. Tapping bind first asks whether the phone
 * already has an account, then posts the bind request. Its login response goes on to LoginManager.
 * Navigation to MainActivity happens only in the LoginListener callbacks set up in
 * setOnClickListener.
 */
package cn.symebex.job.business.login.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.symebex.common_base.BaseAppManager;
import cn.symebex.common_base.base.BaseActivity;
import cn.symebex.common_base.net.okhttp.OkHttpClientManager;
import cn.symebex.common_base.utils.ACache;
import cn.symebex.common_base.utils.L;
import cn.symebex.common_base.utils.ToastUtil;
import cn.symebex.common_base.view.ClearEditText;
import cn.symebex.job.R;
import cn.symebex.job.business.login.bean.BindingPhoneRoot;
import cn.symebex.job.business.login.bean.LoginResponse;
import cn.symebex.job.business.login.bean.LoginRoot;
import cn.symebex.job.business.login.manager.LoginManager;
import cn.symebex.job.business.main.activity.MainActivity;

import com.google.gson.JsonObject;
import com.netease.nim.uikit.business.preference.Preferences;

import okhttp3.Request;

public class BindingPhoneActivity extends BaseActivity {

    @BindView(R.id.phone)
    ClearEditText phoneEt;   //手机号
    @BindView(R.id.sms_code)
    ClearEditText smsEt;     //短信验证码
    @BindView(R.id.binding)
    TextView bindingTv;     //绑定
    @BindView(R.id.sms)
    TextView smsTv;
    @BindView(R.id.back)
    ImageView backIv;

    /**
     * Filled from intent extras in initViewsAndEvents. schoolId is sent as orgId and bindCode is
     * sent unchanged in the bind body. account and pwd are written to Preferences only after the
     * bind returns non-null data.
     */
    private String schoolId, bindCode, account, pwd;

    //倒计时
    private int countDownSec = 60;
    /**
     * Each message ticks the countdown once and re-posts itself after 1000 ms. Trace: the first
     * message turns 60 into 59 and shows "59秒后重新获取"; the 60th turns 1 into 0. The 61st finds 0,
     * resets to 60 and makes the label tappable again.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (countDownSec > 0) {
                countDownSec--;
                smsTv.setText(countDownSec + "秒后重新获取");
                smsTv.setTextColor(Color.parseColor("#333333"));
                handler.sendEmptyMessageDelayed(0, 1000);
            } else {
                // The count is reset here so the next successful SMS request starts from 60 again.
                countDownSec = 60;
                smsTv.setText("重新获取");
                smsTv.setTextColor(Color.parseColor("#ff2784ff"));
                smsTv.setClickable(true);
            }
        }
    };

    private LoginManager loginManager;

    /**
     * Sent as the "type" field of the bind body. The role saved to Preferences comes from
     * LoginManager.STUDENT instead.
     */
    private final String STUDENT = "1";//学生

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        backIv.setVisibility(View.GONE);
        schoolId = getIntent().getStringExtra("schoolId");
        bindCode = getIntent().getStringExtra("bindCode");
        account = getIntent().getStringExtra("account");
        pwd = getIntent().getStringExtra("pwd");

        // Must be created before setOnClickListener, because that method registers the
        // LoginListener on this instance.
        loginManager = new LoginManager(mContext);

        setOnClickListener();
    }

    private void setOnClickListener() {
        backIv.setOnClickListener((v) -> {
            finish();
        });

        //获取验证码
        smsTv.setOnClickListener((v) -> {
            if (isValidPhoneNumber()) {
                getSMS();
            }
        });

        //手机号、验证码输入框监听
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit in either field, so the bind button colour follows
                // validity as the user types. The boolean result is ignored here.
                isTrue();
            }
        };
        phoneEt.addTextChangedListener(textWatcher);
        smsEt.addTextChangedListener(textWatcher);

        //绑定
        bindingTv.setOnClickListener((v) -> {
            // isTrue is checked again at tap time, so a tap on an invalid form does nothing beyond
            // a recolour.
            if (isTrue()) {
                verification();
            }
        });

        loginManager.setLoginListener(new LoginManager.LoginListener() {
            @Override
            public void onLoginSuccess(LoginResponse loginResponse) {
                hideLoading();
                ToastUtil.show(mContext, "绑定成功");
                // Clears any MainActivity and LoginStudentActivity instances held by the app
                // manager before a fresh MainActivity is started.
                BaseAppManager.getInstance().removeActivity(MainActivity.class);
                BaseAppManager.getInstance().removeActivity(LoginStudentActivity.class);
                MainActivity.start(mContext);
                finish();
            }

            @Override
            public void onLoginFail(String msg) {
                ToastUtil.show(mContext, msg);
                hideLoading();
            }

            @Override
            public void onCancel() {
            }
        });
    }

    //获取短信验证码
    private void getSMS() {

        showLoading(true);

        OkHttpClientManager.getAsyn(ACache.getACache().getAsString("url_head") + "notification/auth/notification/verification/phone/" + phoneEt.getText().toString(), new OkHttpClientManager.ResultCallback<BindingPhoneRoot>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtil.show(getResources().getString(R.string.error));
                hideLoading();
            }

            @Override
            public void onResponse(BindingPhoneRoot response) {

                // A true result means a code was sent. Only then is the label disabled and the
                // countdown started at once. A false result leaves the label tappable and shows
                // nothing.
                if (response.getData()) {
                    smsTv.setClickable(false);
                    handler.sendEmptyMessage(0);
                } else {
                    smsTv.setClickable(true);
                }
                hideLoading();
            }
        });
    }

    //绑定之前验证手机号是否已被绑定
    private void verification() {

        showLoading(true);

        OkHttpClientManager.getAsyn(ACache.getACache().getAsString("url_head")
                + "security/auth/user/exists?account=" + phoneEt.getText().toString() + "&orgType=1", new OkHttpClientManager.ResultCallback<BindingPhoneRoot>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtil.show(getResources().getString(R.string.error));
                hideLoading();
            }

            @Override
            public void onResponse(BindingPhoneRoot response) {

                // True means an account already exists for this phone, so binding is refused with
                // a toast.
                boolean isBinding = response.getData();

                // Loading is hidden before the branch. bindingPhone does not call showLoading
                // itself.
                hideLoading();

                if (isBinding) {
                    ToastUtil.show("该手机号已被绑定");
                } else {
                    bindingPhone();
                }
            }
        });
    }

    //绑定
    private void bindingPhone() {

        // The body joins the bind code from the intent, the typed SMS code, the student type, the
        // school id as orgId and the typed phone.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("bindCode", bindCode);
        jsonObject.addProperty("code", smsEt.getText().toString());
        jsonObject.addProperty("type", STUDENT);
        jsonObject.addProperty("orgId", schoolId);
        jsonObject.addProperty("phone", phoneEt.getText().toString());

        OkHttpClientManager.postAsyn(ACache.getACache().getAsString("url_head") + "security/auth/sms/login", jsonObject.toString(), new OkHttpClientManager.ResultCallback<LoginRoot>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtil.show(getResources().getString(R.string.error));
            }

            @Override
            public void onResponse(LoginRoot response) {

                LoginResponse result = response.getData();

                // Null data counts as failure, and the server's message is shown.
                if (result != null) {

                    Preferences.saveUserRole(LoginManager.STUDENT);
                    Preferences.saveString("login_account", account);
                    Preferences.saveString("password", pwd);

                    String IMAccount = result.getUserId();
                    String IMToken = result.getImToken();

                    L.d("account=" + IMAccount);

                    // Passes the IM user id, IM token and whole response to loginYunXin. This
                    // activity does not finish or navigate here.
                    loginManager.loginYunXin(IMAccount, IMToken, result);

                    // Stores the session token in ACache under the X-Authorization key.
                    ACache.get(mContext).put("X-Authorization", result.getToken());

                } else {
                    ToastUtil.show(response.getMessage());
                }
            }
        });
    }

    //手机号、验证码是否合法
    private boolean isTrue() {
        // Both lengths must match exactly. For example, an 11-character phone with a 5-character
        // code returns false and gives the button the pale colour.
        if (phoneEt.getText().toString().length() != 11
                || smsEt.getText().toString().length() != 6) {
            bindingTv.setTextColor(Color.parseColor("#ff9dc7ff"));
            return false;
        }
        bindingTv.setTextColor(Color.parseColor("#ffffff"));
        return true;
    }

    //手机号是否合法
    private boolean isValidPhoneNumber() {
        // Only the length is checked, not the characters. A failure shows a toast, unlike isTrue,
        // which only recolours.
        if (phoneEt.getText().toString().length() != 11) {
            ToastUtil.show("请输入正确电话号码");
            return false;
        }
        return true;
    }

    /**
     * The four extras set here are read back by the same keys in initViewsAndEvents.
     */
    public static void start(Context context, String schoolId, String bindCode, String account, String pwd) {
        Intent intent = new Intent(context, BindingPhoneActivity.class);
        intent.putExtra("schoolId", schoolId);
        intent.putExtra("bindCode", bindCode);
        intent.putExtra("account", account);
        intent.putExtra("pwd", pwd);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending countdown tick, so the handler never updates smsTv after the activity is
        // destroyed.
        if (handler.hasMessages(0)) {
            handler.removeMessages(0);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.binding_phone;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }
}
