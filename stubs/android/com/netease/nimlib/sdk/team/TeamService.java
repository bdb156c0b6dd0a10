// Stand-in for the NetEase IM SDK (not served here): team service (NIMClient.getService(TeamService.class) or NIMSDK.getTeamService()).
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.TeamMsgAckInfo;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;

public interface TeamService {
    /**
     * Joins the logged-in account to the team (teams are open: the first join makes it). Members
     * get a MemberChangeAttachment notification. Fails with RES_TEAM_ALREADY_IN for a member.
     */
    InvocationFuture<Team> applyJoinTeam(String teamId, String postscript);

    /** Saves the logged-in account's notification setting for the team. */
    InvocationFuture<Void> muteTeam(String teamId, TeamMessageNotifyTypeEnum notifyType);

    /** The team if the store knows it (someone joined it), else null. */
    Team queryTeamBlock(String teamId);

    /** Who of the team's other members has (not) read a team message. */
    InvocationFuture<TeamMsgAckInfo> fetchTeamMessageReceiptDetail(IMMessage message);
}
