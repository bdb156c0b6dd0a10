// Stand-in for the NetEase IM SDK (not served here): AuthServiceObserver over the in-process store.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.auth.AuthServiceObserver;

final class AuthServiceObserverImpl implements AuthServiceObserver {
    @Override
    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        NimStore.observe(NimStore.statusObservers, observer, register);
    }
}
