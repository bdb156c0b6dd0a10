// Stand-in for the NetEase IM SDK (not served here): observers of the online state (NIMClient.getService(AuthServiceObserver.class)).
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;

public interface AuthServiceObserver {
    /** Registers (or with register false removes) an observer of every later state change. */
    void observeOnlineStatus(Observer<StatusCode> observer, boolean register);
}
