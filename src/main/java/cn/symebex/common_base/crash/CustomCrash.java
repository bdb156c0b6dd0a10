/*
 * Installs a process-wide handler for uncaught exceptions that writes the crash's stack trace to a
 * log file and then shuts the app down. setCustomCrashInfo stores the context and registers the
 * one shared instance as the default handler. From then on uncaughtException runs saveToSdcard,
 * which formats the trace through getExceptionInfo and names the file with paserTime. It then
 * pauses, clears BaseAppManager and exits the process.
 */
package cn.symebex.common_base.crash;

import android.content.Context;
import android.os.Looper;

import cn.symebex.common_base.BaseAppManager;
import cn.symebex.common_base.utils.L;
import cn.symebex.common_base.utils.ToastUtil;
import cn.symebex.common_base.utils.storage.StorageType;
import cn.symebex.common_base.utils.storage.StorageUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class CustomCrash implements Thread.UncaughtExceptionHandler {
    
    /**
     * Created eagerly when the class loads, so getInstance never returns null and every caller
     * shares this object.
     */
    private static CustomCrash instance = new CustomCrash();
    
    private Context mContext;
    
    private CustomCrash() {
        
    }
    
    public static CustomCrash getInstance() {
        return instance;
    }
    
    @Override
    public void uncaughtException(Thread t, Throwable e) {
        L.d("uncaughtException ");
        saveToSdcard(e);
        try {
            // Pauses the crashing thread for 500 ms after the log is written; an interrupt during
            // the pause is printed and teardown still goes ahead.
            Thread.sleep(500);
        } catch (InterruptedException e1) {
            e1.printStackTrace();
        }
        BaseAppManager.getInstance().clear();
        System.exit(-1);
        android.os.Process.killProcess(android.os.Process.myPid());
    }
    
    /**
     * Replaces whatever default handler was installed before without keeping it, so earlier
     * handlers no longer run; crashes before this call are not logged here.
     */
    public void setCustomCrashInfo(Context context) {
        mContext = context;
        Thread.setDefaultUncaughtExceptionHandler(this);
        
    }
    
    
    
    private void saveToSdcard(Throwable e) {
        StringBuffer content = new StringBuffer();
        content.append(getExceptionInfo(e));
        // The file name is the timestamp pattern yyyy-MM-dd-HH-mm-ss followed directly by
        // crash.log. Two crashes in the same second resolve to the same path, and the second write
        // replaces the first because the stream is opened without append.
        String file_path = StorageUtil.getWritePath(paserTime(System.currentTimeMillis()) + "crash.log", StorageType.TYPE_LOG);
        File file = new File(file_path);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            byte[] bytes = content.toString().getBytes();
            fos.write(bytes);
            fos.flush();
        } catch (Exception e1) {
            e1.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
    }
    
    /**
     * Captures the full printed trace, including any cause chain, between begin and end marker
     * lines, and logs the same text before returning it.
     */
    private String getExceptionInfo(Throwable e) {
        StringWriter stringWriter = new StringWriter();
        e.printStackTrace(new PrintWriter(stringWriter));

        StringBuffer buffer = new StringBuffer();

        buffer.append("---------Crash Log Begin---------\n");
        buffer.append(stringWriter.toString() + "\n");
        buffer.append("---------Crash Log End---------\n");
        
        L.d(buffer.toString());
        return buffer.toString();
    }
    
    private void showToast(final String msg) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                ToastUtil.show(mContext, msg);
                Looper.loop();
            }
        }).start();
    }
    
    
    private String paserTime(long milliseconds) {
        // Sets the user.timezone property and the JVM default time zone for the whole process, not
        // just for this formatter, before formatting.
        System.setProperty("user.timezone", "Asia/Shanghai");
        TimeZone tz = TimeZone.getTimeZone("Asia/Shanghai");
        TimeZone.setDefault(tz);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        String times = format.format(new Date(milliseconds));
        return times;
    }
}
