// Stand-in for the NetEase IM SDK (not served here): profile service (NIMClient.getService(UserService.class)).
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

public interface UserService {
    /**
     * The profile of an account the service has seen (registered, logged in, sent a message or
     * joined a team), else null: the registered name and avatar, else the account as the name.
     */
    NimUserInfo getUserInfo(String account);
}
