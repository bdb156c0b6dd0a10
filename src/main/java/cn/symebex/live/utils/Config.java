/*
 * Holds app-wide constant flags, an orientation value, a hint message and storage paths; both
 * paths are resolved once, when the class is first loaded.
 */
package cn.symebex.live.utils;

import android.os.Environment;

public class Config {
    public static final boolean DEBUG_MODE = false;
    public static final boolean FILTER_ENABLED = false;

    public static final int SCREEN_ORIENTATION  = 1;

    /**
     * Absolute path of the external storage root, read from the platform at class load.
     */
    public static final String SDCARD_DIR = Environment.getExternalStorageDirectory().getAbsolutePath();

    public static final String DEFAULT_CACHE_DIR = SDCARD_DIR + "/PLDroidPlayer";


    public static final String HINT_ENCODING_ORIENTATION_CHANGED = "Encoding orientation had been changed. Stop streaming first and restart streaming will take effect";

}
