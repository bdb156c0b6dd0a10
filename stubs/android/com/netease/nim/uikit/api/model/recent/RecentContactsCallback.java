// Stand-in for NetEase UIKit (stock class, not served): what a recent-contacts list asks of and reports to its screen.
package com.netease.nim.uikit.api.model.recent;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.RecentContact;

public interface RecentContactsCallback {

    void onRecentContactsLoaded();

    void onUnreadCountChange(int unreadCount);

    void onItemClick(RecentContact recent);

    /** Text shown for a last message with an attachment; null for the adapter's default. */
    String getDigestOfAttachment(RecentContact recent, MsgAttachment attachment);

    /** Text shown for a last tip message; null for its content. */
    String getDigestOfTipMsg(RecentContact recent);
}
