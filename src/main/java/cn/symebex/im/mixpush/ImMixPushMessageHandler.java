package cn.symebex.im.mixpush;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.netease.nim.uikit.business.session.ImCache;
import com.netease.nimlib.sdk.mixpush.MixPushMessageHandler;

import java.util.Map;

/**
 * Handles the taps on, and the clearing of, notifications of vendor (mix) pushes.
 */
public class ImMixPushMessageHandler implements MixPushMessageHandler {

    /**
     * Opens the app at its launcher screen with the push payload as extras.
     *
     * @return true when the app was opened, false to leave the tap to the SDK
     */
    @Override
    public boolean onNotificationClicked(Context context, Map<String, String> payload) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            return false;
        }
        if (payload != null) {
            for (Map.Entry<String, String> entry : payload.entrySet()) {
                intent.putExtra(entry.getKey(), entry.getValue());
            }
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
        return true;
    }

    /**
     * Clears the app's notifications.
     *
     * @return true when they were cleared here
     */
    @Override
    public boolean cleanMixPushNotifications(int pushType) {
        Context context = ImCache.getContext();
        NotificationManager manager = context == null ? null : (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return false;
        }
        manager.cancelAll();
        return true;
    }
}
