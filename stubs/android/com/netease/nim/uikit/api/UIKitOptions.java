// Stand-in for NetEase UIKit (stock class, not served): the options the app passes to NimUIKit.init.
package com.netease.nim.uikit.api;

public class UIKitOptions {

    /** Folder for the kit's cached images, audio and logs. */
    public String appCacheDir;

    /** Minimum gap (ms) between two messages for the later one to show its time again. */
    public long displayMsgTimeWithInterval = 5 * 60 * 1000;
}
