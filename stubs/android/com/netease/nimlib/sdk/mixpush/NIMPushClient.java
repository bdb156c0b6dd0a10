// Stand-in for the NetEase IM SDK (not served here): holder of the app's MixPushMessageHandler (no vendor pushes arrive in-process).
package com.netease.nimlib.sdk.mixpush;

public final class NIMPushClient {
    private static MixPushMessageHandler handler;

    private NIMPushClient() {
    }

    public static void registerMixPushMessageHandler(MixPushMessageHandler messageHandler) {
        handler = messageHandler;
    }
}
