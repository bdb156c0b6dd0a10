// Stand-in for the NetEase IM SDK (not served here): result codes handed to RequestCallback.onFailed.
package com.netease.nimlib.sdk;

public interface ResponseCode {
    int RES_SUCCESS = 200;
    /** Wrong account or token at login. */
    int RES_EUNAUTHORIZED = 302;
    /** The target (message, team, account) is not there. */
    int RES_ENONEXIST = 404;
    /** A missing or wrong argument. */
    int RES_EPARAM = 414;
    /** The call needs a logged-in account. */
    int RES_EUNLOGIN = 415;
    /** Not a member of the team. */
    int RES_TEAM_ENOTMEMBER = 804;
    /** Already a member of the team. */
    int RES_TEAM_ALREADY_IN = 809;
    /** The receiver has put the sender on its black list. */
    int RES_IN_BLACK_LIST = 7101;
    int RES_EXCEPTION = 1000;
}
