// Stand-in for NetEase UIKit (stock class, not served): names of team members.
package com.netease.nim.uikit.business.team.helper;

import com.netease.nim.uikit.business.session.ImCache;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;

public class TeamHelper {

    /** The member's name as others see it, also for the logged-in account. */
    public static String getDisplayNameWithoutMe(String teamId, String account) {
        return UserInfoHelper.getUserDisplayName(account);
    }

    /** The member's name, "我" for the logged-in account. */
    public static String getTeamMemberDisplayName(String teamId, String account) {
        if (account != null && account.equalsIgnoreCase(ImCache.getAccount())) {
            return "我";
        }
        return getDisplayNameWithoutMe(teamId, account);
    }
}
