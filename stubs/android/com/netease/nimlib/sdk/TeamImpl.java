// Stand-in for the NetEase IM SDK (not served here): a team kept by the store: its members and each account's notification setting.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

final class TeamImpl implements Team {
    private final String id;
    final Set<String> members = new LinkedHashSet<>();
    final Map<String, TeamMessageNotifyTypeEnum> notifyTypes = new HashMap<>();

    TeamImpl(String id) {
        this.id = id;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return id;
    }

    @Override
    public int getMemberCount() {
        return members.size();
    }

    @Override
    public boolean isMyTeam() {
        return members.contains(NimStore.current());
    }

    @Override
    public TeamMessageNotifyTypeEnum getMessageNotifyType() {
        TeamMessageNotifyTypeEnum type = notifyTypes.get(NimStore.current());
        return type == null ? TeamMessageNotifyTypeEnum.All : type;
    }
}
