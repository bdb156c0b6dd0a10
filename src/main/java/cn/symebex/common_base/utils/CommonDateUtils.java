package cn.symebex.common_base.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Date helpers for the server's time strings ("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm",
 * "yyyy-MM-dd", or milliseconds).
 */
public class CommonDateUtils {

    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    private CommonDateUtils() {
    }

    /** Milliseconds from now until time (negative once it is past); 0 for an unreadable time. */
    public static long getTimeDifference(String time) {
        long millis = parse(time);
        return millis < 0 ? 0 : millis - System.currentTimeMillis();
    }

    /** The time in milliseconds, or -1. */
    public static long parse(String time) {
        if (TextUtils.isEmpty(time)) {
            return -1;
        }
        String t = time.trim();
        if (t.matches("\\d{10,}")) {
            return Long.parseLong(t);
        }
        for (String pattern : PATTERNS) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
                format.setLenient(false);
                return format.parse(t).getTime();
            } catch (ParseException ignored) {
                // try the next pattern
            }
        }
        return -1;
    }
}
