/*
 * Configures and starts the Bugly upgrade module through one shared instance. init sets Beta's
 * static options and listeners and then calls Bugly.init with the application context and APP_ID,
 * so init has to run before either check method. The update dialog is limited to MainActivity and
 * downloaded packages go to the public Downloads folder. Every listener only writes a log line.
 * checkUpdate and checkUpgrade ask the module to look for a new version on demand.
 */
package cn.symebex.job.task;

import android.os.Environment;
import android.util.Log;

import cn.symebex.job.MyApplication;
import cn.symebex.job.R;
import cn.symebex.job.business.main.activity.MainActivity;

import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.download.DownloadListener;
import com.tencent.bugly.beta.download.DownloadTask;
import com.tencent.bugly.beta.upgrade.UpgradeStateListener;

public class AppUpdateHelper {
    private static final String TAG = "OnUILifecycleListener";
    public static final String APP_ID = "YOUR_BUGLY_APP_ID";

    private AppUpdateHelper() {
    }

    public static AppUpdateHelper getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Holder class: the instance is built when getInstance first loads this class, and JVM class
     * initialisation makes that happen once without explicit locking.
     */
    private static class SingletonHolder {
        private static AppUpdateHelper instance = new AppUpdateHelper();
    }

    /**
     * Every Beta field is assigned before the Bugly.init call at the end, which starts the module,
     * so the options are already in place when it initialises.
     */
    public void init() {
/***** Beta高级设置 *****/
/**
 * true表示app启动自动初始化升级模块;
 * false不会自动初始化;
 */
        Beta.autoInit = true;

        /**
         * true表示初始化时自动检查升级;
         * false表示不会自动检查升级,需要手动调用Beta.checkUpgrade()方法;
         */
        Beta.autoCheckUpgrade = true;

        /**
         * 设置启动延时为1s，APP启动1s后初始化SDK；
         */
        Beta.initDelay = 1000;

        /**
         * 设置通知栏大图标，largeIconId为项目中的图片资源；
         */
        Beta.largeIconId = R.mipmap.ic_launcher;

        /**
         * 设置状态栏小图标，smallIconId为项目中的图片资源id;
         */
        Beta.smallIconId = R.mipmap.ic_launcher;

        /**
         * 设置更新弹窗默认展示的banner，defaultBannerId为项目中的图片资源Id;
         */
        Beta.defaultBannerId = R.mipmap.ic_launcher;

        /**
         * 设置sd卡的Download为更新资源保存目录;
         */
        Beta.storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

        /**
         * 关闭打断策略;
         */
        Beta.showInterruptedStrategy = false;

        /**
         * 只允许在MainActivity上显示更新弹窗，其他activity上不显示弹窗;
         */
        Beta.canShowUpgradeActs.add(MainActivity.class);

        // 设置下载监听器
        Beta.downloadListener = new DownloadListener() {
            // The download callbacks only log and take no other action on the task.
            @Override
            public void onReceive(DownloadTask task) {
                Log.d(TAG, "downloadListener receive apk file");
            }

            @Override
            public void onCompleted(DownloadTask task) {
                Log.d(TAG, "downloadListener download apk file success");
            }

            @Override
            public void onFailed(DownloadTask task, int code, String extMsg) {
                Log.d(TAG, "downloadListener download apk file fail");
            }

        };

/**
 * 设置升级状态回调监听器
 */
        Beta.upgradeStateListener = new UpgradeStateListener() {
            // Each upgrade state callback only logs, and isManual is not read.
            @Override
            public void onUpgradeSuccess(boolean isManual) {
                Log.d(TAG, "upgradeStateListener upgrade success");
            }

            @Override
            public void onUpgradeFailed(boolean isManual) {
                Log.d(TAG, "upgradeStateListener upgrade fail");
            }

            @Override
            public void onUpgradeNoVersion(boolean isManual) {
                Log.d(TAG, "upgradeStateListener upgrade has no new version");
            }

            @Override
            public void onUpgrading(boolean isManual) {
                Log.d(TAG, "upgradeStateListener upgrading");
            }

            @Override
            public void onDownloadCompleted(boolean isManual) {
                Log.d(TAG, "upgradeStateListener download apk file success");
            }
        };

/***** 统一初始化Bugly产品，包含Beta *****/
        Bugly.init(MyApplication.getApp(), APP_ID, false);
    }

    /**
     * Asks the module for an update check with its default arguments.
     */
    public void checkUpdate() {
        Beta.checkUpgrade();
    }

    /**
     * Passes isManual and silence straight to Beta.checkUpgrade, letting the caller mark a
     * user-started check and choose silent mode.
     */
    public void checkUpgrade(boolean isManual, boolean silence) {
        Beta.checkUpgrade(isManual, silence);
    }
}
