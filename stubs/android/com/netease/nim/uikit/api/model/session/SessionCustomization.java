// Stand-in for NetEase UIKit (stock class, not served): per-session settings handed to a chat screen.
package com.netease.nim.uikit.api.model.session;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.Serializable;

public class SessionCustomization implements Serializable {

    /** Chat background image (file path or URI), or null. */
    public String backgroundUri;

    /** Chat background colour, 0 for none. */
    public int backgroundColor;

    /** Whether the message may be sent from this session; every message may by default. */
    public boolean isAllowSendMessage(IMMessage message) {
        return true;
    }
}
