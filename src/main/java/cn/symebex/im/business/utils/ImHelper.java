package cn.symebex.im.business.utils;

import android.content.Context;

import cn.symebex.im.ImUtil;
import cn.symebex.im.session.SessionHelper;

import com.netease.nim.uikit.business.bean.InterviewState;
import com.netease.nim.uikit.business.session.InterviewP2PExtras;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the interview chat with another account.
 */
public class ImHelper {

    /**
     * Opens the P2P interview chat with account about the given jobs. An empty nickName lets the
     * screen show the SDK's name for the account; isCompany picks the company or student side.
     */
    public static void startChat2(Context context, List<InterviewState> list, String account, String nickName, boolean isCompany) {
        InterviewP2PExtras extras = new InterviewP2PExtras();
        extras.isCompany = isCompany;
        extras.nickName = nickName;
        extras.setList(list != null ? list : new ArrayList<>());
        ImUtil.startChatting2(context, account, SessionTypeEnum.P2P, SessionHelper.getP2pCustomization(), extras);
    }
}
