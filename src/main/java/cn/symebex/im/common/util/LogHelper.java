package cn.symebex.im.common.util;

import android.content.Context;

import com.netease.nim.uikit.business.session.ImCache;

import java.io.File;

/**
 * Log directory of the IM and call modules, under the app's cache directory.
 */
public class LogHelper {

    /**
     * Creates the log directory (once per process).
     */
    public static void init() {
        Context context = ImCache.getContext();
        File logDir = new File(context.getCacheDir(), "nim/log");
        if (!logDir.exists()) {
            logDir.mkdirs();
        }
    }
}
