// Stand-in for the zxing scanner library (com.yzq.zxinglibrary): only what this app calls.
package com.yzq.zxinglibrary.common;

/** Keys of the scanner's result intent. */
public final class Constant {
    /** String extra holding the scanned text. */
    public static final String CODED_CONTENT = "codedContent";

    private Constant() {
    }
}
