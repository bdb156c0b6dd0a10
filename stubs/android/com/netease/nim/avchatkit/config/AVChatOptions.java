// Stand-in for NetEase UIKit (stock class, not served): AVChatKit module — the options the app passes to AVChatKit.init.
package com.netease.nim.avchatkit.config;

import android.app.Activity;
import android.content.Context;

public abstract class AVChatOptions {

    /** Activity opened from the call notification, or null. */
    public Class<? extends Activity> entranceActivity;

    /** Small icon of the call notification. */
    public int notificationIconRes;

    /** Called when the account is kicked out during a call. */
    public abstract void logout(Context context);
}
