// Stand-in for the NetEase IM SDK (not served here): sign-in service (NIMClient.getService(AuthService.class)).
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.AbortableFuture;

public interface AuthService {
    /**
     * Signs the account in: succeeds with the LoginInfo for a registered account and its token
     * (NIMClient.register), fails with ResponseCode.RES_EUNAUTHORIZED otherwise. Another signed-in
     * account is replaced.
     */
    AbortableFuture<LoginInfo> login(LoginInfo info);

    void logout();
}
