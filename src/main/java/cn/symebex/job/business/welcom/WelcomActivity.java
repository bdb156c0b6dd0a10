/*
 * Splash screen that runs a short skip countdown and then routes the user onward. When a server
 * address is cached under url_head and the user is flagged as logged in, it first replays the
 * stored login in the background. If that login fails, it clears the session and sends the user to
 * the school list. A Timer thread ticks once a second and hands each new count to MyHandler, which
 * runs on the thread that built it and either updates the skip label or, at zero, opens
 * MainActivity or the school list. onResume restarts the Timer and onStop cancels it and resets
 * the count, so the countdown starts over each time the screen comes back.
 */
package cn.symebex.job.business.welcom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.symebex.common_base.BaseAppManager;
import cn.symebex.common_base.base.BaseActivity;
import cn.symebex.common_base.utils.ACache;
import cn.symebex.common_base.utils.ToastUtil;
import cn.symebex.job.R;
import cn.symebex.job.business.login.bean.LoginResponse;
import cn.symebex.job.business.login.manager.LoginManager;
import cn.symebex.job.business.main.activity.MainActivity;
import cn.symebex.job.business.main.activity.SchoolListActivity;
import cn.symebex.job.utils.CacheUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.netease.nim.uikit.business.preference.Preferences;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

@Route(path = "/welcom/WelcomActivity")
public class WelcomActivity extends BaseActivity {

    private TextView mCountdownTextView;
    private static final int MSG_COUNT_WHAT = 99;
    /**
     * Static, so one Timer is shared by every instance of this screen; the runnable replaces it,
     * and stopThread and MyHandler cancel it.
     */
    private static Timer timer;
    private Runnable runnable;
    MyHandler countdownHandle;
    /**
     * Seconds left; it is decremented on the Timer thread and set back to NUM by initCountdownNum.
     */
    int countdownNum;
    private static final int NUM = 3;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_welcom;
    }

    @Nullable
    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The title feature is requested and the window made full screen before super.onCreate,
        // because Android throws if requestWindowFeature is called after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        // Same test as openNextActivity: with a cached url_head and the logged-in flag set, the
        // stored credentials are replayed now while the countdown still runs.
        if (!TextUtils.isEmpty(ACache.getACache().getAsString("url_head")) && Preferences.getUserLogin()) {
            login();
        }
        initView();
        initThread();
    }

    private void initView() {
        mCountdownTextView = findViewById(R.id.id_countdownTextView);
        WelcomActivity activity = this;
        // Tapping the label skips the countdown; the Timer and any queued start are stopped first
        // so a later tick cannot open the next screen a second time.
        mCountdownTextView.setOnClickListener(v -> {
            activity.stopThread();
            openNextActivity(activity);
        });
    }

    private void login() {
        String id = Preferences.getString("school_id");
        // Without a stored school id no login is attempted, and the screen simply goes on with the
        // countdown.
        if (!TextUtils.isEmpty(id)) {
            LoginManager loginManager = new LoginManager(mContext);
            loginManager.loginReady(this, Preferences.getString("login_account"), Preferences.getString("password"), Preferences.getUserRole());
            loginManager.setLoginListener(new LoginManager.LoginListener() {
                @Override
                public void onLoginFail(String reason) {
                    ToastUtil.show(mContext, "网络异常，请重新登录");
                    CacheUtil.clearCache(mContext);
                    SchoolListActivity.start(mContext);
                    BaseAppManager.getInstance().removeOtherActivity(MainActivity.class);
                    finish();
                }

                @Override
                public void onCancel() {
                    Preferences.saveUserLogin(false);
                }

                @Override
                public void onLoginSuccess(LoginResponse response) {
                }
            });

        }
    }


    private void initThread() {
        initCountdownNum();
        countdownHandle = new MyHandler(this);

        WelcomActivity activity = this;
        // Each run starts a fresh Timer that fires at once and then every 1000 ms. With NUM at 3
        // the ticks post 2, 1 and 0, so the label shows 2s and then 1s. Navigation happens about
        // two seconds after the start, and the handler never sets a label of 3.
        runnable = () -> {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    activity.countdownNum--;
                    Message msg = activity.countdownHandle.obtainMessage();
                    msg.what = MSG_COUNT_WHAT;
                    msg.arg1 = activity.countdownNum;
                    activity.countdownHandle.sendMessage(msg);
                }
            }, 0, 1000);
        };
    }


    @Override
    protected void onResume() {
        // Each resume cancels any running Timer and posts the runnable again, which creates a new one.
        stopThread();
        countdownHandle.post(runnable);
        super.onResume();
    }

    /**
     * Resetting the count here means a screen brought back to the front restarts its countdown
     * from NUM rather than continuing where it stopped.
     */
    @Override
    protected void onStop() {
        //统一停止、清理
        initCountdownNum();
        stopThread();
        super.onStop();
    }

    private void stopThread() {
        if (timer != null) {
            timer.cancel();
        }
        // Also drops the runnable if it was posted but has not run yet, so no new Timer is created
        // after stopping.
        countdownHandle.removeCallbacks(runnable);
    }

    /**
     * Static and given the activity explicitly, so MyHandler can call it without a strong outer
     * reference; both branches finish the splash so back does not return to it.
     */
    private static void openNextActivity(Activity activity) {
        if (!TextUtils.isEmpty(ACache.getACache().getAsString("url_head")) && Preferences.getUserLogin()) {
            Intent intent = new Intent(activity, MainActivity.class);
            activity.startActivity(intent);
            activity.finish();
        } else {
            SchoolListActivity.start(activity);
            activity.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initCountdownNum() {
        countdownNum = NUM;
    }

    static class MyHandler extends Handler {
        /**
         * Weak reference so queued count messages do not keep a finished activity reachable;
         * messages that arrive after it has been collected are ignored.
         */
        private WeakReference<WelcomActivity> mOuter;

        MyHandler(WelcomActivity activity) {
            mOuter = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            WelcomActivity activity = mOuter.get();
            if (activity != null) {
                switch (msg.what) {
                    case MSG_COUNT_WHAT:
                        // At zero the Timer is cancelled so the count does not run into negative
                        // values, and then the next screen opens; other values update the skip
                        // label with the seconds left.
                        if (msg.arg1 == 0) {
                            if (timer != null) {
                                timer.cancel();
                            }
                            openNextActivity(activity);
                        } else {
                            activity.mCountdownTextView.setText("跳过" + msg.arg1 + "s");
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
