/*
 * Starts the NetEase IM stack. It sets up the IM cache and the NIM SDK in every process, using
 * stored credentials for auto-login. Only in the main process does it then register push handling,
 * prepare pinyin data, build the UI kit, apply the notification toggle and set up the audio/video
 * call kit. initIm is the single entry point, and getLoginInfo supplies its login data. initUIKit
 * and initAVChatKit run in that order inside the main-process branch. The context given to the
 * constructor drives most of the setup, while initIm's own argument is used only for ImCache and
 * the first argument of NIMClient.init.
 */
package cn.symebex.im;

import android.content.Context;
import android.text.TextUtils;

import cn.symebex.im.common.util.LogHelper;
import cn.symebex.im.config.preference.UserPreferences;
import cn.symebex.im.event.DemoOnlineStateContentProvider;
import cn.symebex.im.mixpush.ImMixPushMessageHandler;
import cn.symebex.im.mixpush.ImPushContentProvider;
import cn.symebex.im.session.SessionHelper;

import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.avchatkit.config.AVChatOptions;
import com.netease.nim.avchatkit.model.ITeamDataProvider;
import com.netease.nim.avchatkit.model.IUserInfoProvider;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.UIKitOptions;
import com.netease.nim.uikit.business.contact.core.query.PinYin;
import com.netease.nim.uikit.business.preference.Preferences;
import com.netease.nim.uikit.business.session.ImCache;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.mixpush.NIMPushClient;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.netease.nimlib.sdk.util.NIMUtil;

public class ImManager {

    /**
     * Context from the constructor, used for the process check, pinyin, the UI kit, SDK options
     * and the cache directory.
     */
    Context mContext;

    public ImManager(Context mContext) {
        this.mContext = mContext;
    }

    public void initIm(Context context) {
        // 初始化 ImCache
        ImCache.setContext(context);
        // getLoginInfo runs inside this call, so the cached account is set during init, and null
        // is passed when no account and token are stored.
        NIMClient.init(context, getLoginInfo(), NimSDKOptionConfig.getSDKOptions(mContext));

        // 以下逻辑只在主进程初始化时执行
        if (NIMUtil.isMainProcess(mContext)) {
            // 注册自定义推送消息处理，这个是可选项
            NIMPushClient.registerMixPushMessageHandler(new ImMixPushMessageHandler());
            PinYin.init(mContext);
            PinYin.validate();
            // The UI kit must be initialized before initAVChatKit, because the call kit's user
            // info provider delegates to NimUIKit.getUserInfoProvider().
            initUIKit();
            // 设置是否启用消息提醒
            NIMClient.toggleNotification(UserPreferences.getNotificationToggle());
            // 初始化消息提醒配置
            NIMInitManager.getInstance().init(true);
            initAVChatKit();
        }
    }

    /**
     * Both the account and the token must be non-empty, otherwise null is returned. The cached
     * account is lowercased but the LoginInfo keeps the stored case, e.g. "Abc" is cached as "abc"
     * while login uses "Abc".
     */
    private LoginInfo getLoginInfo() {
        String account = Preferences.getUserAccount();
        String token = Preferences.getUserToken();

        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(token)) {
            ImCache.setAccount(account.toLowerCase());
            return new LoginInfo(account, token);
        } else {
            return null;
        }
    }

    // 初始化视频通话
    private void initAVChatKit() {
        AVChatOptions options = new AVChatOptions() {
            @Override
            public void logout(Context context) {
            }
        };
        options.entranceActivity = null;
        options.notificationIconRes = R.mipmap.ic_launcher;
        AVChatKit.init(options);
        // 初始化日志系统
        LogHelper.init();
        //设置用户相关资料提供者
        AVChatKit.setUserInfoProvider(new IUserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String account) {
                return NimUIKit.getUserInfoProvider().getUserInfo(account);
            }

            @Override
            public String getUserDisplayName(String account) {
                return UserInfoHelper.getUserDisplayName(account);
            }
        });
        //设置群组数据提供者
        AVChatKit.setTeamDataProvider(new ITeamDataProvider() {
            @Override
            public String getDisplayNameWithoutMe(String teamId, String account) {
                return TeamHelper.getDisplayNameWithoutMe(teamId, account);
            }

            @Override
            public String getTeamMemberDisplayName(String teamId, String account) {
                return TeamHelper.getTeamMemberDisplayName(teamId, account);
            }
        });
    }

    /**
     * Builds options for NimUIKit.init; only the cache directory is set, and every other field
     * keeps its UIKitOptions default.
     */
    private UIKitOptions buildUIKitOptions() {
        UIKitOptions options = new UIKitOptions();
        // 设置app图片/音频/日志等缓存目录
        options.appCacheDir = NimSDKOptionConfig.getAppCacheDir(mContext) + "/app";
        return options;
    }

    /**
     * 初始化云信UIKit
     */
    private void initUIKit() {
        // 初始化
        NimUIKit.init(mContext, buildUIKitOptions());
        // 会话窗口的定制初始化。
        SessionHelper.init();
        // NimUIKit支持自定义推送文案，以下代码可以设置不同类型消息的推送展示文案。
        NimUIKit.setCustomPushContentProvider(new ImPushContentProvider());
        // 设置在线状态详情展示及交互提供者
        NimUIKit.setOnlineStateContentProvider(new DemoOnlineStateContentProvider());
    }



}
