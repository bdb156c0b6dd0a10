/*
 * Runs the student login screen. It restores remembered credentials from ACache and checks that
 * both inputs reach six characters. On a valid click it updates or clears the cache and starts the
 * login through LoginManager. Success restarts MainActivity unless isReturn was set, and then
 * finishes. Other controls open password recovery, switch to the company or school login screen
 * while keeping isReturn, or go back to school selection. If Preferences says the user is logged
 * in, going back offers a restart instead.
 */
package cn.symebex.job.business.login.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.symebex.common_base.BaseAppManager;
import cn.symebex.common_base.base.BaseActivity;
import cn.symebex.common_base.utils.ACache;
import cn.symebex.common_base.utils.DialogUtil;
import cn.symebex.common_base.utils.RestartUtil;
import cn.symebex.common_base.utils.ToastUtil;
import cn.symebex.common_base.view.AlertDialog;
import cn.symebex.common_base.view.ClearEditText;
import cn.symebex.common_base.view.ContainsEmojiEditText;
import cn.symebex.job.R;
import cn.symebex.job.business.login.bean.LoginResponse;
import cn.symebex.job.business.login.manager.LoginManager;
import cn.symebex.job.business.main.activity.MainActivity;
import cn.symebex.job.business.main.activity.SchoolListActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.netease.nim.uikit.business.preference.Preferences;

@Route(path = "/login/LoginStudentActivity")
public class LoginStudentActivity extends BaseActivity {

    @BindView(R.id.phone)
    ClearEditText accountEt;
    @BindView(R.id.password)
    ContainsEmojiEditText passwordEt;
    @BindView(R.id.login)
    TextView loginTv;
    @BindView(R.id.tv_login)
    TextView companyLoginTv;
    @BindView(R.id.tv_login2)
    TextView schoolLoginTv;
    @BindView(R.id.back)
    TextView backIv;
    @BindView(R.id.forget)
    TextView forgetTv;
    @BindView(R.id.remember)
    RelativeLayout rememberLayout;
    @BindView(R.id.img)
    ImageView img;
    /**
     * Built in initViewsAndEvents before any listener is registered on it.
     */
    LoginManager loginManager;
    /**
     * Read and written by the remember toggle, but acted on only by the login click.
     */
    boolean isRemember = false;
    /**
     * Set from the intent extra; false when started without one.
     */
    boolean isReturn;

    /**
     * Starts without the "isReturn" extra, so the screen behaves as if false was passed.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LoginStudentActivity.class);
        context.startActivity(intent);
    }

    public static void start(Context context, boolean isReturn) {
        Intent intent = new Intent(context, LoginStudentActivity.class);
        intent.putExtra("isReturn", isReturn);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.login_student;
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        isReturn = getIntent().getBooleanExtra("isReturn", false);
        // Must precede setOnClickListener(), which registers the login listener on this instance.
        loginManager = new LoginManager(mContext);
        // The student keys are separate from the school keys, so each screen remembers its own
        // account. The password is restored only when an account is cached.
        if (!TextUtils.isEmpty(ACache.getACache().getAsString("student_account"))) {
            accountEt.setText(ACache.getACache().getAsString("student_account"));
            passwordEt.setText(ACache.getACache().getAsString("student_password"));
            img.setImageResource(R.drawable.icon_select);
            isRemember = true;
        }
        // Colors the button for the restored text at once, since the watchers added later fire
        // only on edits.
        isTrue();
        setOnClickListener();
    }

    private void setOnClickListener() {
        forgetTv.setOnClickListener(v -> {
            // This screen stays open behind password recovery, unlike the screen switches below,
            // which call finish().
            ForgetPWDActivity.start(mContext, "0");
        });
        rememberLayout.setOnClickListener(v -> {
            isRemember = !isRemember;
            img.setImageResource(isRemember ? R.drawable.icon_select : R.drawable.icon_no_select);
        });
        backIv.setOnClickListener(v -> {
            // Back goes to SchoolListActivity when not logged in. When logged in, it asks through
            // a dialog: the positive choice calls RestartUtil.restar and the negative one does
            // nothing.
            if (!Preferences.getBoolean("logged")) {
                SchoolListActivity.start(mContext);
                finish();
            } else {
                DialogUtil.showAlertDialog(getSupportFragmentManager().beginTransaction(), "已登录的用户重选学校，需要进行程序重启，确认重启？", "确定", "取消", new AlertDialog.OnChooseClickListener() {
                    @Override
                    public void onPositiveClick() {
                        RestartUtil.restar(mContext);
                    }

                    @Override
                    public void onNegativeClick() {

                    }
                });
            }
        });
        // Each switch hands on isReturn and finishes this screen, so the next login screen
        // replaces it.
        companyLoginTv.setOnClickListener(v -> {
            LoginCompanyActivity.start(mContext, isReturn);
            finish();
        });
        schoolLoginTv.setOnClickListener(v -> {
            LoginSchoolActivity.start(mContext, isReturn);
            finish();
        });
        loginTv.setOnClickListener(v -> {
            // Clicks with fewer than six characters in either field are ignored here, beyond
            // recoloring the button.
            if (isTrue()) {
                // The cache is updated before the network call, whatever its outcome.
                if (isRemember) {
                    ACache.getACache().put("student_account", accountEt.getText().toString());
                    ACache.getACache().put("student_password", passwordEt.getText().toString());
                } else {
                    ACache.getACache().remove("student_account");
                    ACache.getACache().remove("student_password");
                }
                showLoading(true);
                // Passes this activity, the raw input and a fixed type code; the result arrives
                // through the listener set below.
                loginManager.loginReady(LoginStudentActivity.this, accountEt.getText().toString(), passwordEt.getText().toString(), "1");
            }
        });
        // hideLoading() runs in all three callbacks, so the loading state from the click is always
        // undone.
        loginManager.setLoginListener(new LoginManager.LoginListener() {
            @Override
            public void onLoginSuccess(LoginResponse response) {
                hideLoading();
                ToastUtil.show(mContext, "登录成功");
                // Removing the old MainActivity before starting a new one leaves a single
                // instance. With isReturn true, finish() alone returns to the screen below.
                if (!isReturn) {
                    BaseAppManager.getInstance().removeActivity(MainActivity.class);
                    MainActivity.start(mContext);
                }
                finish();
            }

            @Override
            public void onLoginFail(String error) {
                ToastUtil.show(mContext, error);
                hideLoading();
            }

            @Override
            public void onCancel() {
                hideLoading();
            }
        });
        // Re-validates after every edit so the button color tracks the input.
        accountEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                isTrue();
            }
        });
        passwordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                isTrue();
            }
        });
    }

    /**
     * Both lengths must be at least six. With "abcdef" and "123456" it returns true and turns the
     * text white; with an empty password it returns false and uses the other color.
     */
    private boolean isTrue() {
        boolean is = accountEt.getText().toString().length() >= 6 && passwordEt.getText().toString().length() >= 6;
        loginTv.setTextColor(is ? Color.parseColor("#ffffff") : Color.parseColor("#ff9dc7ff"));
        return is;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }
}
