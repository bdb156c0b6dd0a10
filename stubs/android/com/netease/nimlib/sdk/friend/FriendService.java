// Stand-in for the NetEase IM SDK (not served here): friend and black-list service (NIMClient.getService(FriendService.class)).
package com.netease.nimlib.sdk.friend;

import com.netease.nimlib.sdk.InvocationFuture;

public interface FriendService {
    /** The account is on the logged-in account's black list (its messages are refused). */
    boolean isInBlackList(String account);

    InvocationFuture<Void> addToBlackList(String account);

    InvocationFuture<Void> removeFromBlackList(String account);
}
