// Stand-in for the NetEase IM SDK (not served here): the profile of an account the store has seen; no nickname is set here, so the name is the account.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

final class UserInfoImpl implements NimUserInfo {
    private final String account;

    UserInfoImpl(String account) {
        this.account = account;
    }

    @Override
    public String getAccount() {
        return account;
    }

    @Override
    public String getName() {
        return account;
    }

    @Override
    public String getAvatar() {
        return null;
    }
}
