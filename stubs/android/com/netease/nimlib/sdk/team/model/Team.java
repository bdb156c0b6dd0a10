// Stand-in for the NetEase IM SDK (not served here): a team (group chat) kept by the in-process store.
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;

import java.io.Serializable;

public interface Team extends Serializable {
    String getId();

    /** The team id, as teams are only known here by the id the app joins. */
    String getName();

    int getMemberCount();

    /** The logged-in account is a member. */
    boolean isMyTeam();

    /** The logged-in account's notification setting for this team. */
    TeamMessageNotifyTypeEnum getMessageNotifyType();
}
