// Stand-in for NetEase UIKit (stock class, not served): string helpers of the kit.
package com.netease.nim.uikit.common.util.string;

public class StringUtil {

    /** Number of characters in the text (0 for null); the input panels cap a message at 5000. */
    public static int counterChars(String str) {
        return str == null ? 0 : str.codePointCount(0, str.length());
    }
}
