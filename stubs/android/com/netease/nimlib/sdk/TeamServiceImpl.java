// Stand-in for the NetEase IM SDK (not served here): TeamService over the in-process store.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.TeamMsgAckInfo;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.ArrayList;
import java.util.List;

/**
 * Team calls answered straight from the in-memory store.
 */
final class TeamServiceImpl implements TeamService {
    @Override
    public InvocationFuture<Team> applyJoinTeam(String teamId, String postscript) {
        String who = NimStore.current();
        if (who == null) {
            return NimFuture.failure(ResponseCode.RES_EUNLOGIN);
        }
        TeamImpl team = NimStore.teams.get(teamId);
        if (team != null && team.members.contains(who)) {
            return NimFuture.failure(ResponseCode.RES_TEAM_ALREADY_IN);
        }
        return NimFuture.<Team>success(NimStore.join(teamId));
    }

    @Override
    public InvocationFuture<Void> muteTeam(String teamId, TeamMessageNotifyTypeEnum notifyType) {
        String who = NimStore.current();
        TeamImpl team = NimStore.teams.get(teamId);
        if (who == null) {
            return NimFuture.failure(ResponseCode.RES_EUNLOGIN);
        }
        if (team == null || !team.members.contains(who)) {
            return NimFuture.failure(ResponseCode.RES_TEAM_ENOTMEMBER);
        }
        team.notifyTypes.put(who, notifyType);
        return NimFuture.success(null);
    }

    @Override
    public Team queryTeamBlock(String teamId) {
        return NimStore.teams.get(teamId);
    }

    /** A member has read the message once its team session was read (unread cleared) after it arrived. */
    @Override
    public InvocationFuture<TeamMsgAckInfo> fetchTeamMessageReceiptDetail(IMMessage message) {
        TeamImpl team = NimStore.teams.get(message.getSessionId());
        if (team == null) {
            return NimFuture.failure(ResponseCode.RES_ENONEXIST);
        }
        List<String> ack = new ArrayList<>();
        List<String> unAck = new ArrayList<>();
        for (String member : team.members) {
            if (member.equals(message.getFromAccount())) {
                continue;
            }
            // A member counts as having read once its session readTime reaches the message time
            // (readTime 1001 acks a message at 1000), not through receipts members send as in the
            // NIM SDK.
            SessionRecord record = NimStore.session(member, team.getId(), SessionTypeEnum.Team, false);
            (record != null && record.readTime >= message.getTime() ? ack : unAck).add(member);
        }
        return NimFuture.success(new TeamMsgAckInfo(team.getId(), message.getUuid(), ack, unAck));
    }
}
