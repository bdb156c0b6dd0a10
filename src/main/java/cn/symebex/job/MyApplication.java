package cn.symebex.job;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.Consts;
import com.blankj.utilcode.util.Utils;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import cn.symebex.common_base.crash.CustomCrash;
import cn.symebex.common_base.utils.AppContext;
import cn.symebex.im.ImManager;
import cn.symebex.job.task.AppUpdateHelper;

/**
 * The app's Application: sets up the shared utilities, routing, IM, crash/upgrade reporting and
 * push before the first screen starts.
 */
public class MyApplication extends Application {
    private static final String TAG = "MyApplication";
    public static final String UMENG_APP_KEY = "YOUR_UMENG_APP_KEY";
    public static final String UMENG_MESSAGE_SECRET = "YOUR_UMENG_MESSAGE_SECRET";

    /** The route tables ARouter would find by scanning the APK's dex files. */
    private static final String[] ROUTE_CLASSES = {
            Consts.ROUTE_ROOT_PAKCAGE + ".ARouter$$Root$$app",
            Consts.ROUTE_ROOT_PAKCAGE + ".ARouter$$Root$$im",
            Consts.ROUTE_ROOT_PAKCAGE + ".ARouter$$Root$$arouterapi",
            Consts.ROUTE_ROOT_PAKCAGE + ".ARouter$$Providers$$arouterapi",
    };

    private static MyApplication app;

    /** Set again when the main screen is left, so the next start counts as a first entry. */
    public boolean isFirstEnter = true;

    public static MyApplication getApp() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        Utils.init(this);
        // the context ACache.getACache() and ToastUtil.show(String) use
        AppContext.set(this);
        CustomCrash.getInstance().setCustomCrashInfo(this);
        initRouter();
        new ImManager(this).initIm(this);
        AppUpdateHelper.getInstance().init();
        initUmeng();
    }

    private void initRouter() {
        // no openDebug(): in debug mode ARouter ignores the cache below and scans again
        fillRouterCache();
        ARouter.init(this);
    }

    /**
     * ARouter reads its route class names from this cache when the app version is unchanged,
     * instead of scanning the installed APK (which finds nothing when no dex is installed).
     */
    private void fillRouterCache() {
        PackageInfo info;
        try {
            info = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "no package info", e);
            return;
        }
        Set<String> routes = new HashSet<>(Arrays.asList(ROUTE_CLASSES));
        SharedPreferences sp = getSharedPreferences(Consts.AROUTER_SP_CACHE_KEY, MODE_PRIVATE);
        sp.edit()
                .putStringSet(Consts.AROUTER_SP_KEY_MAP, routes)
                .putString(Consts.LAST_VERSION_NAME, info.versionName)
                .putInt(Consts.LAST_VERSION_CODE, info.versionCode)
                .apply();
    }

    private void initUmeng() {
        UMConfigure.init(this, UMENG_APP_KEY, "symebex", UMConfigure.DEVICE_TYPE_PHONE, UMENG_MESSAGE_SECRET);
        PushAgent.getInstance(this).register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                Log.d(TAG, "umeng push registered: " + deviceToken);
            }

            @Override
            public void onFailure(String code, String message) {
                Log.d(TAG, "umeng push register failed: " + code + " " + message);
            }
        });
    }
}
