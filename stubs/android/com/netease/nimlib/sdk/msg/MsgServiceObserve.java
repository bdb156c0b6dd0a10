// Stand-in for the NetEase IM SDK (not served here): message observers (NIMClient.getService(MsgServiceObserve.class)); events come on the main thread.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

public interface MsgServiceObserve {
    /** Messages received by the logged-in account (each observer gets its own list). */
    void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register);

    /** Status changes of messages the logged-in account sent. */
    void observeMsgStatus(Observer<IMMessage> observer, boolean register);

    /** Sessions of the logged-in account whose last message or unread count changed. */
    void observeRecentContact(Observer<List<RecentContact>> observer, boolean register);

    /** Read receipts from the other side of P2P sessions. */
    void observeMessageReceipt(Observer<List<MessageReceipt>> observer, boolean register);
}
