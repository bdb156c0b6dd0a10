/*
 * Static helper that opens the interview peer-to-peer message screen. It forwards the account,
 * session customization and interview extras to ImInterviewP2PMessageActivity.start.
 */
package cn.symebex.im;

import android.content.Context;

import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.InterviewP2PExtras;
import com.netease.nim.uikit.business.session.activity.ImInterviewP2PMessageActivity;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public class ImUtil {

    public static void startChatting2(Context context, String account, SessionTypeEnum sessionType, SessionCustomization customization, InterviewP2PExtras interviewP2PExtras) {
        ImInterviewP2PMessageActivity.start(context,
                account,
                customization,
                interviewP2PExtras);
    }

}
