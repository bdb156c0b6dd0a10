// Stand-in for the NetEase IM SDK (not served here): the profile of an account as the IM service keeps it.
package com.netease.nimlib.sdk.uinfo.model;

public interface NimUserInfo extends UserInfo {
}
