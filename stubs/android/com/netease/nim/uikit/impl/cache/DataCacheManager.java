// Stand-in for NetEase UIKit (stock class, not served): the kit's cache of users and teams, built after login.
package com.netease.nim.uikit.impl.cache;

public class DataCacheManager {

    /**
     * The in-process IM service keeps users and teams in memory and the kit reads them through it
     * (UserInfoHelper, TeamHelper), so there is nothing to prefetch after login.
     */
    public static void buildDataCacheAsync() {
    }
}
