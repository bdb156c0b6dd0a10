// Stand-in for the NetEase IM SDK (not served here): per-message switches; the store reads enableUnreadCount when it counts unread messages.
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public class CustomMessageConfig implements Serializable {
    /** When false, the message does not raise the receiver's unread count. */
    public boolean enableUnreadCount = true;
}
