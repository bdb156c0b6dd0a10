/*
 * Shows the settings screen: the installed app version plus rows for password reset, update check
 * and logout. Each row gets its click handler in initViewsAndEvents, after the base setup has run.
 * Logout asks for confirmation in a dialog. It then closes the main screen, wipes cached data and
 * opens the student login screen.
 */
package cn.symebex.job.business.main.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import butterknife.BindView;

import cn.symebex.common_base.BaseAppManager;
import cn.symebex.common_base.base.BaseActivity;
import cn.symebex.common_base.utils.DialogUtil;
import cn.symebex.common_base.view.AlertDialog;
import cn.symebex.job.R;
import cn.symebex.job.business.login.activity.LoginStudentActivity;
import cn.symebex.job.business.login.activity.ResetPWDActivity;
import cn.symebex.job.task.AppUpdateHelper;
import cn.symebex.job.utils.CacheUtil;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.netease.nim.uikit.business.preference.Preferences;

/**
 * @description 菜单列表
 */
public class MenuActivity extends BaseActivity {

    @BindView(R.id.version)
    TextView versionTv;

    @BindView(R.id.update_layout)
    RelativeLayout updateLayout;

    @BindView(R.id.reset_layout)
    RelativeLayout resetLayout;

    @BindView(R.id.quit_layout)
    RelativeLayout quitLayout;

    public static void start(Context context) {
        Intent starter = new Intent(context, MenuActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected boolean showTitleBar() {
        return true;
    }

    @Override
    protected void initTitleBar(ActionBar titleBar) {
        setTitleBar("设置");
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        // The version name is read from the installed package, so it changes only with a new
        // build.
        versionTv.setText("当前版本:" + AppUtils.getAppVersionName());

        resetLayout.setOnClickListener(view -> {
            // The reset screen receives "1" for a company account and "0" otherwise, read from
            // stored preferences at click time.
            ResetPWDActivity.start(MenuActivity.this.mContext, Preferences.getIsCompany() ? "1" : "0");
        });

        updateLayout.setOnClickListener(view -> AppUpdateHelper.getInstance().checkUpgrade(true, false));

        quitLayout.setOnClickListener(view -> {
            // The dialog is shown through a fresh transaction from this activity's fragment
            // manager; only the positive choice has an effect here.
            DialogUtil.showAlertDialog(MenuActivity.this.getSupportFragmentManager().beginTransaction(), "退出登录", "是否退出登录？", "确定", "取消", new AlertDialog.OnChooseClickListener() {
                @Override
                public void onPositiveClick() {
                    // The main screen is finished and the cache cleared before the login screen
                    // starts, and this screen finishes itself only after the login screen has been
                    // started.
                    ActivityUtils.finishActivity(MainActivity.class);
                    CacheUtil.clearCache(MenuActivity.this.mContext);
                    LoginStudentActivity.start(MenuActivity.this.mContext);
                    ActivityUtils.finishActivity(MenuActivity.class);
                    BaseAppManager.getInstance().removeOtherActivity(MainActivity.class);
                }

                @Override
                public void onNegativeClick() {
                }
            });
        });

    }

    @Override
    protected View getLoadingTargetView() {
        // Null means no view is supplied as the loading target for this screen.
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_menu;
    }
}
