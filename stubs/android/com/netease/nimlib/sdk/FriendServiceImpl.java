// Stand-in for the NetEase IM SDK (not served here): FriendService (black list) over the in-process store.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.friend.FriendService;

import java.util.HashSet;
import java.util.Set;

/**
 * Black lists are per-account sets in NimStore that the call changes directly; the SDK changes
 * them through the IM server.
 */
final class FriendServiceImpl implements FriendService {
    @Override
    public boolean isInBlackList(String account) {
        Set<String> black = NimStore.blackLists.get(NimStore.current());
        return black != null && black.contains(account);
    }

    @Override
    public InvocationFuture<Void> addToBlackList(String account) {
        String who = NimStore.current();
        if (who == null) {
            return NimFuture.failure(ResponseCode.RES_EUNLOGIN);
        }
        Set<String> black = NimStore.blackLists.get(who);
        if (black == null) {
            black = new HashSet<>();
            NimStore.blackLists.put(who, black);
        }
        black.add(account);
        return NimFuture.success(null);
    }

    @Override
    public InvocationFuture<Void> removeFromBlackList(String account) {
        String who = NimStore.current();
        if (who == null) {
            return NimFuture.failure(ResponseCode.RES_EUNLOGIN);
        }
        Set<String> black = NimStore.blackLists.get(who);
        if (black != null) {
            black.remove(account);
        }
        return NimFuture.success(null);
    }
}
