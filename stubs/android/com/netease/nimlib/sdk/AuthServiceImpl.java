// Stand-in for the NetEase IM SDK (not served here): AuthService over the in-process store.
package com.netease.nimlib.sdk;

import android.text.TextUtils;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

final class AuthServiceImpl implements AuthService {
    @Override
    public AbortableFuture<LoginInfo> login(LoginInfo info) {
        if (info == null || TextUtils.isEmpty(info.getToken()) || !info.getToken().equals(NimStore.tokens.get(info.getAccount()))) {
            return NimFuture.failure(ResponseCode.RES_EUNAUTHORIZED);
        }
        NimStore.login(info.getAccount());
        return NimFuture.success(info);
    }

    @Override
    public void logout() {
        NimStore.logout();
    }
}
