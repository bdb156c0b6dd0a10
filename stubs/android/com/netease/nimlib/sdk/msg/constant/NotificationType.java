// Stand-in for the NetEase IM SDK (not served here): kind of team notification carried by a NotificationAttachment.
package com.netease.nimlib.sdk.msg.constant;

public enum NotificationType {
    PassTeamApply
}
