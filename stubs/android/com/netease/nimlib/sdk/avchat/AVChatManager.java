// Stand-in for the NetEase IM SDK (not served here): audio/video call manager. No media call is
// ever connected in-process, so there is never a call in progress.
package com.netease.nimlib.sdk.avchat;

public final class AVChatManager {
    private static final AVChatManager INSTANCE = new AVChatManager();

    private AVChatManager() {
    }

    public static AVChatManager getInstance() {
        return INSTANCE;
    }

    /** Id of the call in progress, 0 when there is none (always, here). */
    public long getCurrentChatId() {
        return 0;
    }
}
