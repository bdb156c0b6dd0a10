// Stand-in for the NetEase IM SDK (not served here): UserService over the in-process store.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

final class UserServiceImpl implements UserService {
    @Override
    public NimUserInfo getUserInfo(String account) {
        return NimStore.users.get(account);
    }
}
