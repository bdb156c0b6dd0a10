// Stand-in for NetEase UIKit (stock class, not served): AVChatKit module — where the call screens read team member names.
package com.netease.nim.avchatkit.model;

public interface ITeamDataProvider {

    String getDisplayNameWithoutMe(String teamId, String account);

    String getTeamMemberDisplayName(String teamId, String account);
}
