/*
 * Teacher-side version of the discussion fragment, with the same team-session wiring. It always
 * shows the input panel, hides the close label and the list's filter icon, and sends without a
 * login check or a send listener. Arguments from newInstance feed initViewsAndEvents, which builds
 * the Container, the panels and a delayed empty check. Messages typed in the panel return through
 * sendMessage as the ModuleProxy, and the host pushes incoming batches into onIncomingMessage.
 */
package cn.symebex.live.im.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.symebex.common_base.base.BaseFragment;
import cn.symebex.live.R;
import cn.symebex.live.im.utils.DiscussInputPanelForppt;
import cn.symebex.live.im.utils.LiveMessageListPanel;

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

public class TeacherLiveDetailDiscussFragment extends BaseFragment implements ModuleProxy {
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
     * Close label from the shared layout, hidden as soon as the input panel is shown.
     */
    @BindView(R.id.closeTv)
    TextView closeTv;

    private String groupCode;
    private String teacherCode;

    public static TeacherLiveDetailDiscussFragment newInstance(String groupCode,String teacherCode) {
        TeacherLiveDetailDiscussFragment fragment = new TeacherLiveDetailDiscussFragment();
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
        Container container = new Container(getActivity(), groupCode, SessionTypeEnum.Team, this);
        // Uses BaseFragment's mContext where the student fragment passes getContext().
        inputPanel = new DiscussInputPanelForppt(this, inputLayout, mContext, groupCode);
        messageListPanel = new LiveMessageListPanel(container, rootView,false,true);
        // Hides the list's filter icon, which the student fragment keeps visible.
        messageListPanel.hideFilterIv();
        messageListPanel.setTeacherCode(teacherCode);
        // Unlike the student fragment, input does not depend on a purchase or an account check.
        showInputLayout();
        // Waits 1000 ms so the empty check reads the item count after that delay; a null
        // emptyLayout is skipped.
        new Handler().postDelayed(() -> showEmptyLayout(),1000);
    }

    private void showInputLayout() {
        inputPanel.show();
        closeTv.setVisibility(View.GONE);
    }

    private void showEmptyLayout() {
        if (emptyLayout != null) {
            if (messageListPanel.getItemSize() == 0) {
                emptyLayout.setVisibility(View.VISIBLE);
            } else {
                emptyLayout.setVisibility(View.GONE);
            }
        }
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
     * Sends with unread counting off, as the student side does, but with no login check and no
     * listener callback. It always returns true.
     */
    @Override
    public boolean sendMessage(IMMessage message) {
        CustomMessageConfig config = new CustomMessageConfig();
        config.enableUnreadCount = false;
        message.setConfig(config);
        NIMClient.getService(MsgService.class).sendMessage(message, false);
        messageListPanel.onMsgSend(message);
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
     * Uses the same filter as the student fragment. Membership-change notices and empty-content
     * messages are dropped, and the placeholder is hidden for any non-empty batch.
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
    public void onInputPanelExpand() {

    }

    @Override
    public void onItemFooterClick(IMMessage message) {

    }

    @Override
    public boolean isLongClickEnabled() {
        return false;
    }
}
