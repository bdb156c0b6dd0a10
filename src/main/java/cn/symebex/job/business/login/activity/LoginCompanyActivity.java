/*
 * Runs the company login screen. Remembered credentials are filled in from ACache, and the login
 * button colour tracks whether both fields are long enough. The user can also switch to student or
 * school login, or go back to school selection. Login saves or clears the remembered credentials,
 * then calls LoginManager.loginReady. The LoginListener registered here hides loading, marks the
 * user as a company on success and restarts MainActivity.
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

import com.netease.nim.uikit.business.preference.Preferences;

public class LoginCompanyActivity extends BaseActivity {

    @BindView(R.id.tv_login)
    TextView studentLoginTv;    //学生登录
    @BindView(R.id.tv_login2)
    TextView schoolLoginTv;     //校园登录
    @BindView(R.id.phone)
    ClearEditText accountEt;    //账号
    @BindView(R.id.password)
    ContainsEmojiEditText passwordEt; //密码
    @BindView(R.id.remember)
    RelativeLayout rememberLayout;  //记住密码布局
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.forget)
    TextView forgetTv;  //忘记密码
    @BindView(R.id.back)
    TextView backIv;    //返回
    @BindView(R.id.login)
    TextView loginTv;

    /**
     * Created in initViewsAndEvents before setOnClickListener, because that method registers the
     * listener on it.
     */
    LoginManager loginManager;

    /**
     * Read from the intent, with false when absent. It is passed on unchanged when switching to
     * student or school login.
     */
    boolean isReturn;
    /**
     * Starts true when a saved company account is found, and flips with each tap on the remember
     * row.
     */
    boolean isRemember = false; //是否已经选择记住密码

    public static void start(Context context) {
        Intent starter = new Intent(context, LoginCompanyActivity.class);
        context.startActivity(starter);
    }

    public static void start(Context context, boolean isReturn) {
        Intent starter = new Intent(context, LoginCompanyActivity.class);
        starter.putExtra("isReturn", isReturn);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.login_company;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        isReturn = getIntent().getBooleanExtra("isReturn", false);

        loginManager = new LoginManager(mContext);

        String account = ACache.getACache().getAsString("company_account");
        // The password is restored only when a non-empty account is cached. The check mark and
        // isRemember follow the same condition.
        if (!TextUtils.isEmpty(account)) {
            accountEt.setText(ACache.getACache().getAsString("company_account"));
            passwordEt.setText(ACache.getACache().getAsString("company_password"));
            img.setImageResource(R.drawable.icon_select);
            isRemember = true;
        }

        // Called once after prefilling so the button colour matches restored text before any edit.
        isTrue();

        setOnClickListener();
    }

    private void setOnClickListener() {
        //忘记密码
        forgetTv.setOnClickListener((v) -> {
            ForgetPWDActivity.start(mContext, "1");
        });

        //记住密码
        rememberLayout.setOnClickListener((v) -> {
            isRemember = !isRemember;
            img.setImageResource(isRemember ? R.drawable.icon_select : R.drawable.icon_no_select);
        });

        //返回
        backIv.setOnClickListener((v) -> {
            // Users not yet logged in go straight to school selection. Logged-in users must
            // confirm, and confirming calls RestartUtil.restar.
            if (!Preferences.getBoolean("logged")) {
                SchoolListActivity.start(mContext);
                finish();
            } else {
                DialogUtil.showAlertDialog(getSupportFragmentManager().beginTransaction(),
                        "已登录的用户重选学校，需要进行程序重启，确认重启？", "确定", "取消", new AlertDialog.OnChooseClickListener() {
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

        //学生登录
        studentLoginTv.setOnClickListener((v) -> {
            // Each switch finishes this screen, so only one login activity stays on the stack from
            // here.
            LoginStudentActivity.start(mContext, isReturn);
            finish();
        });

        //校园登录
        schoolLoginTv.setOnClickListener((v) -> {
            LoginSchoolActivity.start(mContext, isReturn);
            finish();
        });

        //登录按钮
        loginTv.setOnClickListener((v) -> {
            if (isTrue()) {
                //记住账号、密码
                if (isRemember) {
                    ACache.getACache().put("company_account", accountEt.getText().toString());
                    ACache.getACache().put("company_password", passwordEt.getText().toString());
                } else {
                    ACache.getACache().remove("company_account");
                    ACache.getACache().remove("company_password");
                }

                showLoading(true);
                loginManager.loginReady(this, accountEt.getText().toString(),
                        passwordEt.getText().toString(), "2");
            }
        });

        loginManager.setLoginListener(new LoginManager.LoginListener() {
            @Override
            public void onLoginSuccess(LoginResponse loginResponse) {
                hideLoading();
                // The company flag is saved before MainActivity is restarted. Any previous
                // MainActivity is removed first.
                Preferences.saveIsCompany(true);
                BaseAppManager.getInstance().removeActivity(MainActivity.class);
                MainActivity.start(mContext);
                ToastUtil.show(mContext, "登录成功");
                finish();
            }

            @Override
            public void onLoginFail(String msg) {
                ToastUtil.show(mContext, msg);
                hideLoading();
            }

            @Override
            public void onCancel() {
                // Cancel only hides loading and shows no message, unlike onLoginFail.
                hideLoading();
            }
        });

        // Both watchers call isTrue after every edit, so the button colour updates live.
        accountEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                isTrue();
            }
        });
        passwordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                isTrue();
            }
        });
    }

    //账号、密码是否合法
    private boolean isTrue() {
        // Each field needs at least 6 characters. For example, a 5-character account with a
        // 10-character password returns false and gives the button the pale colour.
        if (accountEt.getText().toString().length() < 6
                || passwordEt.getText().toString().length() < 6) {
            loginTv.setTextColor(Color.parseColor("#ff9dc7ff"));
            return false;
        }
        loginTv.setTextColor(Color.parseColor("#ffffff"));
        return true;
    }
}
