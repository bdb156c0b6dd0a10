// Stand-in for NetEase UIKit (stock class, not served): push text and payload for a message, set via NimUIKit.setCustomPushContentProvider.
package com.netease.nim.uikit.api.model.main;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Map;

public interface CustomPushContentProvider {

    String getPushContent(IMMessage message);

    Map<String, Object> getPushPayload(IMMessage message);
}
