package cn.symebex.common_base.utils.storage;

import android.content.Context;

import cn.symebex.common_base.utils.AppContext;

import java.io.File;

/**
 * Paths for files the app writes: the app's external files dir (its internal files dir when there
 * is none), one folder a StorageType.
 */
public class StorageUtil {

    private StorageUtil() {
    }

    /** The path for fileName in the folder of type; the folder is created if needed. */
    public static String getWritePath(String fileName, StorageType type) {
        Context context = AppContext.get();
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        File dir = new File(root, type.getDirName());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, fileName).getAbsolutePath();
    }
}
