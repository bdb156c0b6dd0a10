// Stand-in for NetEase UIKit (stock class, not served): AVChatKit module — where the call screens read a user's profile and name.
package com.netease.nim.avchatkit.model;

import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public interface IUserInfoProvider {

    UserInfo getUserInfo(String account);

    String getUserDisplayName(String account);
}
