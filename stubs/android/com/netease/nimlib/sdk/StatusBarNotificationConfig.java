// Stand-in for the NetEase IM SDK (not served here): how a received message is announced in the status bar.
package com.netease.nimlib.sdk;

import android.app.Activity;

public class StatusBarNotificationConfig {
    public boolean ring = true;
    public boolean vibrate = true;
    /** Small icon of the notification; 0 uses the app's icon. */
    public int notificationSmallIconId;
    /** The activity a tap on the notification opens; null opens the launcher activity. */
    public Class<? extends Activity> notificationEntrance;
}
