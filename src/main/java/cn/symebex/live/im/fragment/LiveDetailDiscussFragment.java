/*
 * Shows a team chat discussion for a live session and lets the user post into it once allowed.
 * newInstance stores the team id and teacher account as arguments, and initViewsAndEvents reads
 * them back to build the input panel and message list around a Container for that team session. It
 * then sets the input panel's visibility and, one second later, whether the empty placeholder
 * shows. Messages typed in the panel come back through sendMessage, since this fragment is the
 * ModuleProxy; they are sent, added to the list and passed to an optional listener. The host
 * delivers incoming batches through onIncomingMessage, and it may call hasBuyLive before or after
 * the views exist.
 */
package cn.symebex.live.im.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.symebex.common_base.base.BaseFragment;
import cn.symebex.common_base.utils.ToastUtil;
import cn.symebex.live.R;
import cn.symebex.live.im.utils.DiscussInputPanelForppt;
import cn.symebex.live.im.utils.LiveMessageListPanel;

import com.netease.nim.uikit.business.preference.Preferences;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.session.module.ModuleProxy;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.MemberChangeAttachment;

import java.util.ArrayList;
import java.util.List;

public class LiveDetailDiscussFragment extends BaseFragment implements ModuleProxy {
    //是否已经报读，已经报读才能聊天
    private boolean isBuy;
    private LiveMessageListPanel messageListPanel;
    @BindView(R.id.messageActivityBottomLayout)
    LinearLayout inputLayout;
    @BindView(R.id.root_view)
    RelativeLayout rootView;
    @BindView(R.id.empty_layout)
    RelativeLayout emptyLayout;
    @BindView(R.id.no_one)
    ImageView emptyIv;
    private DiscussInputPanelForppt inputPanel;

    /**
     * Team id of the discussion session, used for both the Container and the input panel.
     */
    private String groupCode;
    /**
     * Account compared with the logged-in user in isCompanyCode.
     */
    private String teacherCode;

    /**
     * The listener is called after each local send that passes the login check; with no listener
     * set, nothing is called.
     */
    public void setOnMsgSendListener(OnMsgSend onMsgSendListener) {
        this.onMsgSendListener = onMsgSendListener;
    }

    private OnMsgSend onMsgSendListener;

    /**
     * Both strings go into the arguments Bundle and are read back with getString in
     * initViewsAndEvents, so the fragment must be created here for getArguments to be non-null.
     */
    public static LiveDetailDiscussFragment newInstance(String groupCode, String teacherCode) {
        LiveDetailDiscussFragment fragment = new LiveDetailDiscussFragment();
        Bundle args = new Bundle();
        args.putSerializable("groupCode",groupCode);
        args.putSerializable("teacherCode",teacherCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViewsAndEvents() {
        groupCode = getArguments().getString("groupCode");
        teacherCode = getArguments().getString("teacherCode");
        // Passing this fragment as the proxy routes the panels' send and collapse requests back
        // into sendMessage and shouldCollapseInputPanel.
        Container container = new Container(getActivity(), groupCode, SessionTypeEnum.Team, this);
        inputPanel = new DiscussInputPanelForppt(this, inputLayout, getContext(), groupCode);
        inputPanel.setTeacher(false);
        messageListPanel = new LiveMessageListPanel(container, rootView, false, true);
        messageListPanel.setTeacherCode(teacherCode);
        // Applies whatever isBuy holds now, which is false unless hasBuyLive ran before the views
        // were built.
        showInputLayout();
        // The empty check waits 1000 ms on the current thread's looper; if the views were unbound
        // by then, emptyLayout is null and showEmptyLayout returns early.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showEmptyLayout();
            }
        }, 1000);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_live_discuss;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    /**
     * The panel shows if the live was bought or the logged-in account equals teacherCode. For
     * example, with isBuy false and a matching account, the panel is hidden and then shown again.
     */
    private void showInputLayout() {
        if (isBuy) {
            inputPanel.show();
        } else {
            inputPanel.hide();
        }
        if (isCompanyCode()) {
            inputPanel.show();
        }
    }

    /**
     * 判断auth是否为公司账户
     */
    private boolean isCompanyCode() {
        if (!Preferences.getUserLogin()) {
            return false;
        }
        // teacherCode must be non-null whenever a user is logged in, since equals is called on it.
        return teacherCode.equals(Preferences.getUserAccount());
    }

    /**
     * Before initViewsAndEvents, inputPanel is null, so only the flag is stored and init applies
     * it later.
     */
    public void hasBuyLive(boolean hasBuy) {
        isBuy = hasBuy;
        if (inputPanel != null) {
            showInputLayout();
        }
    }

    private void showEmptyLayout() {
        if (emptyLayout == null) {
            return;
        }
        if (messageListPanel.getItemSize() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean sendMessage(IMMessage message) {
        // If no user is logged in, a toast appears, false is returned, and nothing is sent or
        // added to the list.
        if (!Preferences.getUserLogin()) {
            ToastUtil.show(mContext, "登录报名才能发言哦");
            return false;
        }
        //发讨论不更新未读数
        CustomMessageConfig config = new CustomMessageConfig();
        config.enableUnreadCount = false;
        message.setConfig(config);
        // The message is added to the list right after this call, without waiting for the send
        // result.
        NIMClient.getService(MsgService.class).sendMessage(message, false);
        messageListPanel.onMsgSend(message);
        if (onMsgSendListener != null) {
            onMsgSendListener.onHolderSend(message);
        }
        // Hides the placeholder once the first message is posted.
        if (emptyLayout.getVisibility() == View.VISIBLE) {
            emptyLayout.setVisibility(View.GONE);
        }
        return true;
    }

    @Override
    public void shouldCollapseInputPanel() {
        inputPanel.collapse(false);
    }

    /**
     * Empty batches, and batches arriving before init, are ignored. Membership-change notices and
     * messages with empty content are dropped. For example, a batch of three with one notice and
     * one empty message passes one message on. The placeholder is hidden even if every message is
     * dropped.
     */
    public void onIncomingMessage(List<IMMessage> messages) {
        if (messages.size() > 0 && messageListPanel != null) {

            if (emptyLayout.getVisibility() == View.VISIBLE) {
                emptyLayout.setVisibility(View.GONE);
            }
            List<IMMessage> toList = new ArrayList<>();
            for (IMMessage message : messages
                    ) {
                if (message.getAttachment() != null && message.getAttachment() instanceof MemberChangeAttachment) {
                    continue;
                }

                if (TextUtils.isEmpty(message.getContent())) {
                    continue;
                }
                toList.add(message);
            }
            if (toList.size() > 0) {
                messageListPanel.onIncomingMessage(toList);
            }
        }
    }

    @Override
    public void onDestroy() {
        // The input panel is released before super, which relies on initViewsAndEvents having
        // created it.
        inputPanel.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onInputPanelExpand() {
    }

    @Override
    public void onItemFooterClick(IMMessage message) {
    }

    /**
     * Long-press actions on message items are turned off.
     */
    @Override
    public boolean isLongClickEnabled() {
        return false;
    }

    /**
     * Receives each message after it has been sent and shown in the list.
     */
    public interface OnMsgSend {
        void onHolderSend(IMMessage message);
    }
}
