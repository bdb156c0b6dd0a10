// Stand-in for the NetEase IM SDK (not served here): the status-bar notification of a received message, shown while notifications are on, a
// StatusBarNotificationConfig is set and the message's session is not the one being chatted in.
package com.netease.nimlib.sdk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;

final class NimNotifier {
    private static final String CHANNEL = "nim_messages";

    private NimNotifier() {
    }

    static void show(IMMessage message) {
        Context context = NimStore.context;
        StatusBarNotificationConfig config = NimStore.notificationConfig;
        if (context == null || config == null || !NimStore.notificationOn
                || MsgService.MSG_CHATTING_ACCOUNT_ALL.equals(NimStore.chattingId)
                || NimStore.isChatting(message.getSessionId(), message.getSessionType())
                || message.getMsgType() == MsgTypeEnum.notification) {
            return;
        }
        String title = message.getFromAccount();
        if (message.getSessionType() == SessionTypeEnum.Team) {
            TeamImpl team = NimStore.teams.get(message.getSessionId());
            // Teams have no managers here, so "managers only" lets nothing through either.
            if (team != null && team.notifyTypes.get(NimStore.account) != null
                    && team.notifyTypes.get(NimStore.account) != TeamMessageNotifyTypeEnum.All) {
                return;
            }
            title = message.getSessionId();
        }
        String text = !TextUtils.isEmpty(message.getPushContent()) ? message.getPushContent()
                : !TextUtils.isEmpty(message.getContent()) ? message.getContent() : "[" + message.getMsgType() + "]";
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel(CHANNEL, "Messages", NotificationManager.IMPORTANCE_DEFAULT));
        Intent intent = config.notificationEntrance != null ? new Intent(context, config.notificationEntrance)
                : context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        int icon = config.notificationSmallIconId != 0 ? config.notificationSmallIconId : context.getApplicationInfo().icon;
        // The config's ring and vibrate flags are never read here; the SDK uses them to decide
        // whether the notification sounds and vibrates.
        Notification.Builder builder = new Notification.Builder(context, CHANNEL)
                .setSmallIcon(icon != 0 ? icon : android.R.drawable.sym_action_chat)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            builder.setContentIntent(PendingIntent.getActivity(context, 0, intent,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        }
        manager.notify((message.getSessionType() + "/" + message.getSessionId()).hashCode(), builder.build());
    }
}
