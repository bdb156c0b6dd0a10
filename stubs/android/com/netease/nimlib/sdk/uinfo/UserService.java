// Stand-in for the NetEase IM SDK (not served here): profile service (NIMClient.getService(UserService.class)).
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

public interface UserService {
    /**
     * The profile of an account the service has seen (logged in, sent a message or joined a team),
     * else null. Accounts carry no nickname here, so the name is the account.
     */
    NimUserInfo getUserInfo(String account);
}
