package cn.symebex.im;

import cn.symebex.im.config.preference.UserPreferences;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * Message-notification set-up done once the SDK runs in the main process.
 */
public class NIMInitManager {

    private static final NIMInitManager INSTANCE = new NIMInitManager();

    public static NIMInitManager getInstance() {
        return INSTANCE;
    }

    private NIMInitManager() {
    }

    /**
     * With register, hands the user's saved notification config (if any) to the SDK.
     */
    public void init(boolean register) {
        if (!register) {
            return;
        }
        StatusBarNotificationConfig config = UserPreferences.getStatusConfig();
        if (config != null) {
            NIMClient.updateStatusBarNotificationConfig(config);
        }
    }
}
