// Stand-in for NetEase UIKit (stock class, not served): where the kit reads a user's profile.
package com.netease.nim.uikit.api.model.user;

import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public interface IUserInfoProvider {

    /** The account's profile, or null when it is unknown. */
    UserInfo getUserInfo(String account);
}
