/*
 * Runs the company-side one-to-one interview chat screen. onCreateView inflates the layout and
 * finds the views. onActivityCreated then reads the fragment arguments, builds the message list
 * and input panels around one Container, and registers the SDK message and receipt observers and
 * the EventBus subscriber; onDestroy unregisters all three. The header shows the peer's name, the
 * job being discussed and the blacklist bar. Its buttons open the resume page, send a job invite
 * card or open job selection. jobApplyList is the shared state: most handlers read only its first
 * entry for resume id, job id and job type, and server responses and EventBus events rewrite it.
 */
package com.netease.nim.uikit.business.session.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import cn.symebex.common_base.base.BaseResult;
import cn.symebex.common_base.eventbus.EventCenter;
import cn.symebex.common_base.net.BaseObserver;
import cn.symebex.common_base.net.CustomSchedulers;
import cn.symebex.common_base.net.Urls;
import cn.symebex.common_base.utils.SymebexHelper;
import cn.symebex.common_base.utils.L;
import cn.symebex.common_base.utils.ToastUtil;
import cn.symebex.common_base.view.CustomTextLoading;
import cn.symebex.common_base.view.ImPopupView;
import cn.symebex.common_base.view.ListBottomDialog2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.api.ApiProvider;
import com.netease.nim.uikit.business.bean.InterviewState;
import com.netease.nim.uikit.business.bean.JobInfo;
import com.netease.nim.uikit.business.bean.JobListResponse;
import com.netease.nim.uikit.business.bean.JobResponse;
import com.netease.nim.uikit.business.preference.Preferences;
import com.netease.nim.uikit.business.session.InterviewP2PExtras;
import com.netease.nim.uikit.business.session.actions.AVChatAction;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.actions.ImageAction;
import com.netease.nim.uikit.business.session.extension.InviteResumeAttachment;
import com.netease.nim.uikit.business.session.extension.SendResumeAttachment;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.session.module.ModuleProxy;
import com.netease.nim.uikit.business.session.module.input.InputPanel;
import com.netease.nim.uikit.business.session.module.list.MessageListPanelEx;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 会话窗口
 */
public class CompanyInterviewImMessageFragment extends BaseImFragment implements ModuleProxy, AVChatAction.AVChatActionListener {
    /**
     * Read from the "account" argument in parseIntent; it is the peer account in every SDK call
     * and server request made here.
     */
    protected String sessionId; // 聊天对象的 ID，如果是单聊，为用户帐号，如果是群聊，为群组 ID
    protected SessionTypeEnum sessionType; // 聊天类型：单聊、群聊、聊天室

    // modules
    protected InputPanel inputPanel;
    protected MessageListPanelEx messageListPanel;

    // data
    private SessionCustomization customization;
    /**
     * Taken from the extras in parseIntent. Handlers that call get(0) need it to be non-empty, and
     * only the resume popup checks this first. getInterviewStatus replaces its contents with the
     * single returned record.
     */
    private List<InterviewState> jobApplyList;


    /**
     * Deserialized from the "extras" argument. parseIntent dereferences it at once, so that
     * argument must be present.
     */
    private InterviewP2PExtras extras;

    private View rootView;
    private RelativeLayout hintLayout;
    private TextView topTv;
    private ImageView completedTv;

    /**
     * Possible results of getInterviewState, ordered from first contact (1) to a finished
     * interview (5).
     */
    private static final int INTERVIEW_STATE_CHAT = 1;            // 聊一聊
    private static final int INTERVIEW_STATE_DELIVERY = 2;        // 简历投递了
    private static final int INTERVIEW_STATE_INTERVIEW_INVITE = 3; // 面试邀请已发送
    private static final int INTERVIEW_STATE_INTERVIEW_GOING = 4;// 面试进行中
    private static final int INTERVIEW_STATE_INTERVIEW_FINISH = 5;// 面试已结束

    private RelativeLayout blackLayout;
    private RelativeLayout inviteLayout;
    private RelativeLayout stateBar;
    private ImageView backIv;
    private TextView titleTv;
    /**
     * Set to true when any incoming message carries a SendResumeAttachment; nothing here resets it
     * to false.
     */
    private boolean resumeSend;
    /**
     * Holds the dialog most recently created by showLoading, so that dissmissLoading can close it.
     */
    private CustomTextLoading loading;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        parseIntent();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.im_message_fragment2, container, false);
        findViews();
        return rootView;
    }

    /**
     * Called once, from parseIntent after init. It needs the views from findViews and the panels
     * to exist already.
     */
    private void setListener() {
        // The empty listener makes the bar clickable, so taps on it are consumed instead of
        // reaching views beneath.
        stateBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        backIv.setOnClickListener(v -> {
            getActivity().finish();
        });
        // The popup's index 1 opens the first record's resume page. Any other index sends that
        // record's job as an invite card through getJobInfo. With an empty list the popup just
        // closes.
        completedTv.setOnClickListener(v -> {
            ImPopupView popupView = new ImPopupView(getContext());
            popupView.setBackgroundColor(Color.parseColor("#00000000"));
            popupView.setListener(index -> {
                if (jobApplyList.isEmpty()) {
                    popupView.dismiss();
                    return;
                }
                if (index == 1) {
                    // The resume id is appended straight after the base constant, then two query
                    // parameters follow. For example, id "42" with status "3" gives RESUME +
                    // "42&resumeStatus=3&visibility=1".
                    String url = Urls.StaticHtml.RESUME+ jobApplyList.get(0).getResumeId()+"&resumeStatus="+jobApplyList.get(0).getResumeStatus()+"&visibility=1";
                    Bundle bundle=new Bundle();
                    bundle.putString("url",url);
                    ARouter.getInstance().build("/web/BusinessWebActivity").with(bundle).navigation();
                } else {
                    getJobInfo();
                }
                popupView.dismiss();
            });
            popupView.showPopupWindow(v);
        });
        blackLayout.setOnClickListener(v -> {
            showFunctionDialog();

        });
        inviteLayout.setOnClickListener(v -> {
            L.d("isAudienceRole="+AVChatManager.getInstance().getCurrentChatId());
            // Job selection opens only when the AV chat manager reports chat id 0. The peer is
            // passed as studentId and the logged-in account as companyId.
            if (AVChatManager.getInstance().getCurrentChatId() == 0) {
                ARouter.getInstance().build("/business/activity/SelectJobActivity")
                        .withString("studentId", sessionId)
                        .withString("companyId", Preferences.getUserAccount())
                        .navigation();
            }
        });
    }

    /**
     * Fetches details for the first record's job, with the peer as the second argument. On success
     * it wraps them in an InviteResumeAttachment and sends it through sendMessage, so the card
     * also appears in the local list. On error only a toast is shown.
     */
    private void getJobInfo() {
        ApiProvider.getApiForPublic(getContext())
                .jobDetail(jobApplyList.get(0).getJobId(), sessionId, jobApplyList.get(0).getJobType())
                .compose(CustomSchedulers.io_main())
                .subscribe(new BaseObserver<BaseResult<JobResponse>>() {
                    @Override
                    protected void onSuccess(BaseResult<JobResponse> data) {
                        JobResponse jobInfo = data.getData();
                        InviteResumeAttachment inviteResumeAttachment = new InviteResumeAttachment();
                        inviteResumeAttachment.setCompany(jobInfo.getCompanyName());
                        inviteResumeAttachment.setCity(jobInfo.getCity());
                        inviteResumeAttachment.setId(jobInfo.getJobId());
                        inviteResumeAttachment.setEducation(jobInfo.getEdu());// 学历
                        inviteResumeAttachment.setJobName(jobInfo.getJobName());
                        // Job type comes from the local record, not from the response, unlike the
                        // other fields.
                        inviteResumeAttachment.setJobType(jobApplyList.get(0).getJobType());
                        inviteResumeAttachment.setJobNature(jobInfo.getJobNature());
                        inviteResumeAttachment.setSalary(jobInfo.getSalary());
                        inviteResumeAttachment.setPublicTime(jobInfo.getPublicTime());
                        IMMessage resumeShareMessage = MessageBuilder.createCustomMessage(sessionId, sessionType, inviteResumeAttachment);
                        sendMessage(resumeShareMessage);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtil.show("无效面试记录");
                    }
                });
    }

    /**
     * Must run before init and setListener, which dereference every field assigned here.
     */
    private void findViews() {
        titleTv = rootView.findViewById(R.id.title);
        stateBar = rootView.findViewById(R.id.stateBar);
        backIv = rootView.findViewById(R.id.back);
        topTv = rootView.findViewById(R.id.hint);
        completedTv = rootView.findViewById(R.id.rightTv);
        blackLayout = rootView.findViewById(R.id.black_layout);
        hintLayout = rootView.findViewById(R.id.hint_layout);
        inviteLayout = rootView.findViewById(R.id.invite_layout);

    }

    /**
     * The title uses extras.nickName when it is non-empty and otherwise asks UserInfoHelper for
     * the peer's P2P display name.
     */
    private void init() {
        if (extras.nickName != null && !TextUtils.isEmpty(extras.nickName)) {
            titleTv.setText(extras.nickName);
        } else {
            titleTv.setText(UserInfoHelper.getUserTitleName(sessionId, SessionTypeEnum.P2P));
        }
        L.d("当前共有" + jobApplyList.size() + "条面试记录：");
        for (InterviewState interview : jobApplyList) {
        }
        showTopAndButtom();
    }

    /**
     * The blacklist flag is read from the local FriendService each time this is called. The header
     * shows "沟通职位：" plus the job name when the list has entries, and "面试结束" when it is empty.
     */
    private void showTopAndButtom() {
        boolean isBlack = NIMClient.getService(FriendService.class).isInBlackList(sessionId);
        getInterviewState();
        String jobNames = getAllPositionName();
        if (jobNames != null) {
            topTv.setText("沟通职位：" + jobNames);
        } else {
            topTv.setText("面试结束");
        }
        if (isBlack) {//显示在黑名单中
            blackLayout.setVisibility(View.VISIBLE);
            hintLayout.setVisibility(View.VISIBLE);
        } else {
            // Only blackLayout is hidden here; hintLayout keeps whatever visibility it had.
            blackLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 得到最后一个职位的名称，没有职位时返回 null
     */
    private String getAllPositionName() {
        List<InterviewState> list = jobApplyList;
        if (list.size() == 0) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        String jobName = "";
        for (InterviewState i : list) {
            jobName = i.getJobName();
            builder.append(i.getJobName());
            builder.append("|");
        }
        builder.deleteCharAt(builder.length() - 1);
        return jobName;
    }

    /**
     * 任一时间早于当前时间之后十分钟即视为在面试时间内
     */
    private boolean isInInterviewTime(List<Long> list) {
        // The threshold is now plus 600,000 ms, recomputed on each pass. For example, at now =
        // 1,000,000 a time of 1,500,000 is below 1,600,000 and returns true. An empty list returns
        // false.
        for (long time : list) {
            if (time < System.currentTimeMillis() + 10 * 60 * 1000) {
                return true;
            }
        }
        return false;
    }


    private List<Long> getInterviewTimeList(List<InterviewState> interviewStateList) {

        List<Long> list = new ArrayList<>();
        for (InterviewState interviewState : interviewStateList) {

        }
        return list;
    }

    /**
     * Collects the records whose resume status is the string "3". A null status would throw here,
     * so every record needs one.
     */
    private List<InterviewState> getGoingOnList() {
        List<InterviewState> list = new ArrayList<>();
        for (InterviewState interviewState : jobApplyList) {
            if (interviewState.getResumeStatus().equals("3")) {
                list.add(interviewState);
            }
        }
        return list;
    }

    /**
     * 是否有已经完成的面试
     */
    private boolean hasFinishInterview() {
        // Treats statuses "2", "4", "5" and "6" as finished, the same set that getInterviewState
        // counts toward the finished state.
        for (InterviewState i : jobApplyList) {
            if (i.getResumeStatus().equals("2") || i.getResumeStatus().equals("4") || i.getResumeStatus().equals("5") || i.getResumeStatus().equals("6")) {
                return true;
            }
        }
        return false;
    }


    /**
     * The three choices map by position to status codes: 0 (通过) → 4, 1 (淘汰) → 5, 2 (待定) → 6. Each
     * is passed with the resume code to updateResume.
     */
    private void showFinishDialog2(String resumeCode) {
        List<String> data = new ArrayList<>();
        data.add("通过");
        data.add("淘汰");
        data.add("待定");
        ListBottomDialog2 dialog = new ListBottomDialog2(getContext(), data, true);
        dialog.setTitle("结束请选择面试结果");
        dialog.setCheckPosition(-1);
        dialog.setOnDialogClickListener(new ListBottomDialog2.OnDialogClickListener() {
            @Override
            public void onItemClickListener(int i, String dialogData) {
                if (i == 0) {
                    updateResume(4, resumeCode);
                }
                if (i == 1) {
                    updateResume(5, resumeCode);
                }
                if (i == 2) {
                    updateResume(6, resumeCode);
                }
            }

            @Override
            public void onClickBack() {

            }
        });
        showDialog(dialog);
    }

    /**
     * Each call creates a new dialog and overwrites the field, so dissmissLoading reaches only the
     * latest one.
     */
    private void showLoading() {
        loading = new CustomTextLoading();
        loading.setCancelable(true);
        loading.setLoadingText("正在加载...");
        showDialog(loading);
    }

    private void dissmissLoading() {
        if (loading != null) {
            // The state-loss variant lets the dialog close even after the activity has saved its
            // state. The null check covers calls made before any showLoading.
            loading.dismissAllowingStateLoss();
        }
    }

    private void updateResume(int status, String resumeCode) {
        showLoading();
    }


    /**
     * Commits the dialog through the host activity's support fragment manager with an open
     * transition and an empty tag, so getActivity() must be non-null.
     */
    private void showDialog(DialogFragment dialog) {
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        dialog.show(ft, "");
    }

    private void showFunctionDialog() {
    }

    private void showInviteResumeDialog(JobInfo data) {
    }


    /**
     * ***************************** 生命周期 ****************************
     */

    @Override
    public void onPause() {
        super.onPause();
        // Clears the SDK's current chatting account. It is paired with onResume, which sets it
        // back to this session while the screen is visible.
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
        inputPanel.onPause();
        messageListPanel.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        messageListPanel.onResume();
        NIMClient.getService(MsgService.class).setChattingAccount(sessionId, sessionType);  // 设置聊天会话
        // Makes the hardware volume keys adjust the voice-call stream while this screen is in
        // front.
        getActivity().setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes both registrations made in parseIntent, so this fragment stops receiving SDK
        // messages, receipts and bus events.
        messageListPanel.onDestroy();
        registerObservers(false);
        EventBus.getDefault().unregister(this);

    }

    @Override
    public boolean onBackPressed() {
        // Back presses first collapse the input panel, then go to the message list. Returning
        // false lets the host activity handle the press.
        if (inputPanel.collapse(true)) {
            return true;
        }

        if (messageListPanel.onBackPressed()) {
            return true;
        }

        return false;
    }

    /**
     * Reads the "account", "type", "customization" and "extras" arguments. On a repeat call the
     * existing panels are reloaded with a fresh Container instead of being rebuilt.
     */
    private void parseIntent() {
        sessionId = getArguments().getString("account");
        sessionType = (SessionTypeEnum) getArguments().getSerializable("type");
        customization = (SessionCustomization) getArguments().getSerializable("customization");
        extras = (InterviewP2PExtras) getArguments().getSerializable("extras");
        L.d(extras.toString());
        jobApplyList = extras.getList();

        Container container = new Container(getActivity(), sessionId, sessionType, this);

        if (messageListPanel == null) {
            messageListPanel = new MessageListPanelEx(container, rootView, false, false);
        } else {
            messageListPanel.reload(container, null);
        }

        if (inputPanel == null) {
            // getActionList reads sessionId, so the session id must be assigned before this line.
            inputPanel = new InputPanel(container, rootView, getActionList());
            inputPanel.setCustomization(customization);
        } else {
            inputPanel.reload(container, customization);
        }

        // 注册监听
        registerObservers(true);

        // The chat background is set only when a customization was passed.
        if (customization != null) {
            messageListPanel.setChattingBackground(customization.backgroundUri, customization.backgroundColor);
        }
        init();
        setListener();
        EventBus.getDefault().register(this);
    }

    /**
     * A record with status "3" wins first: the result is GOING when isInInterviewTime holds and
     * INVITE otherwise. Without one, counts decide in the order "0"/"1" → DELIVERY, "-1" → CHAT,
     * finished statuses → FINISH, and anything else, including an empty list, falls back to
     * FINISH. For example, statuses ["-1", "1"] give DELIVERY.
     */
    private int getInterviewState() {
        List<InterviewState> goingOnList;//获取所有正在进行中的面试职位

        goingOnList = getGoingOnList();

        List<Long> interviewEndDateList = getInterviewTimeList(goingOnList);
        if (goingOnList.size() > 0 && isInInterviewTime(interviewEndDateList)) {
            L.d("状态为面试进行中");
            return INTERVIEW_STATE_INTERVIEW_GOING;
        } else if (goingOnList.size() > 0 && !isInInterviewTime(interviewEndDateList)) {
            L.d("状态为面试邀请已发送");
            return INTERVIEW_STATE_INTERVIEW_INVITE;
        } else {
            int sendResumeCount = 0;
            int goOnCount = 0;
            int finishCount = 0;
            for (InterviewState interviewState : jobApplyList) {
                if (interviewState.getResumeStatus().equals("1") || interviewState.getResumeStatus().equals("0")) {
                    sendResumeCount++;
                }
                if (interviewState.getResumeStatus().equals("-1")) {
                    goOnCount++;
                }
                if (interviewState.getResumeStatus().equals("2") || interviewState.getResumeStatus().equals("4") || interviewState.getResumeStatus().equals("5") || interviewState.getResumeStatus().equals("6")) {
                    finishCount++;
                }
            }
            if (sendResumeCount > 0) {
                L.d("状态为简历投递了");
                return INTERVIEW_STATE_DELIVERY;

            } else if (goOnCount > 0) {
                L.d("状态为聊一聊");
                return INTERVIEW_STATE_CHAT;
            } else if (finishCount > 0) {
                L.d("状态为面试已结束");
                return INTERVIEW_STATE_INTERVIEW_FINISH;
            }
        }

        return INTERVIEW_STATE_INTERVIEW_FINISH;
    }

    /**
     * ************************* 消息收发 **********************************
     */
    // 是否允许发送消息
    protected boolean isAllowSendMessage(final IMMessage message) {
        // Returns true for every message.
        return true;
    }


    /**
     * ****************** 收消息 **********************
     */
    // 接收消息
    Observer<List<IMMessage>> incomingMessageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            if (messages == null || messages.isEmpty()) {
                return;
            }
            for (int i = 0; i < messages.size(); i++) {
                IMMessage imMessage = messages.get(i);
                MsgTypeEnum msgType = imMessage.getMsgType();
                MsgTypeEnum tip = MsgTypeEnum.tip;

                HashMap<String, Object> remoteExtension = (HashMap<String, Object>) imMessage.getRemoteExtension();
                if (imMessage.getAttachment() != null && imMessage.getAttachment() instanceof SendResumeAttachment) {
                    resumeSend = true;
                }

            }
            for (int i = 0; i < messages.size(); i++) {
                IMMessage message = messages.get(i);

                if (message.getMsgType() == MsgTypeEnum.tip) {
                    HashMap<String, Object> ex = (HashMap<String, Object>) message.getRemoteExtension();
                    // "updateJob" is the same marker onUserEvent puts on its tip when this side
                    // switches job. Receiving it re-fetches the status, with the peer as student
                    // and the logged-in account as company.
                    if (ex != null && TextUtils.equals("updateJob", (CharSequence) ex.get("tip"))) {//如果更新了职位
                        getInterviewStatus(sessionId, Preferences.getUserAccount());
                    }
                }

                if (shouldNotShowToUser(message.getContent())) {
                    messages.remove(message);
                    i--;
                    break;
                }
            }
            // Messages reach the panel and a receipt is sent only when the batch still has entries
            // after filtering.
            if (messages.size() > 0) {
                messageListPanel.onIncomingMessage(messages);
                sendMsgReceipt();
            }
        }
    };

    private boolean shouldNotShowToUser(String content) {
        return false;
    }


    /**
     * 发消息后，更新本地消息列表
     */
    @Override
    public boolean sendMessage(IMMessage message) {
        // Gives every outgoing message a non-null remote extension map before it goes to the SDK.
        if (message.getRemoteExtension() == null) {
            message.setRemoteExtension(new HashMap<String, Object>());
        }
        NIMClient.getService(MsgService.class).sendMessage(message, false);
        if (!shouldNotShowToUser(message.getContent())) {
            messageListPanel.onMsgSend(message);
        }

        // Always reports success to the caller, whatever happens to the send afterwards.
        return true;
    }


    @Override
    public void onInputPanelExpand() {
        // Keeps the newest messages visible above the expanded input panel.
        messageListPanel.scrollToBottom();
    }

    @Override
    public void shouldCollapseInputPanel() {
        inputPanel.collapse(false);
    }

    @Override
    public boolean isLongClickEnabled() {
        // Long-press on messages is disabled while the input panel is recording.
        return !inputPanel.isRecording();
    }

    @Override
    public void onItemFooterClick(IMMessage message) {

    }


    // 操作面板集合
    protected List<BaseAction> getActionList() {
        // The image action is always added. The audio and video call actions are skipped for the
        // SYSTEM_HELPER session, and they report taps back to onClickAVChat through this fragment.
        List<BaseAction> actions = new ArrayList<>();
        actions.add(new ImageAction());
        if (!sessionId.equals(SymebexHelper.SYSTEM_HELPER)) {
            actions.add(new AVChatAction(AVChatType.AUDIO, this));
            actions.add(new AVChatAction(AVChatType.VIDEO, this));
        }
        return actions;
    }

    /**
     * ************************* 生命周期管理 ***********************************
     */

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Forwards results to the input panel so that its actions, such as image picking, receive
        // what they launched for.
        inputPanel.onActivityResult(requestCode, resultCode, intent);
    }


    /**
     * 在消息列表中添加一条消息提示，只存本地，不发送
     *
     * @param content 提示内容
     */
    private void sendSystemMessageOnlyVisableToMe(String content) {
        // The tip is marked successful and added only to the on-screen list; it is never passed to
        // MsgService.
        IMMessage message = MessageBuilder.createTipMessage(sessionId, sessionType);
        message.setContent(content);
        message.setStatus(MsgStatusEnum.success);
        List<IMMessage> msgList = new ArrayList<>();
        msgList.add(message);
        messageListPanel.onIncomingMessage(msgList);
    }

    private void sendMsgReceipt() {
        messageListPanel.sendReceipt();
    }

    public void receiveReceipt() {
        messageListPanel.receiveReceipt();
    }

    /**
     * Ignores the receipt list itself and only asks the panel to refresh its receipt display.
     */
    private Observer<List<MessageReceipt>> messageReceiptObserver = list -> receiveReceipt();

    /**
     * 注册/注销消息接收监听
     */
    private void registerObservers(boolean register) {
        // One flag drives both observers, so they are always registered or unregistered together.
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        // 注册消息监听
        service.observeReceiveMessage(incomingMessageObserver, register);
        service.observeMessageReceipt(messageReceiptObserver, register);
    }


    /**
     * @param uid       学生的ID
     * @param companyId 公司的ID
     */
    private void getInterviewStatus(String uid, String companyId) {
        // The API takes the company id first and the student id second, the reverse of this
        // method's parameters. On success the list is cleared and refilled with the one returned
        // record, and the header shows its job name.
        ApiProvider.getApiForPublic(getContext())
                .getChatJobStatus(companyId, uid)
                .compose(CustomSchedulers.io_main())
                .subscribe(new BaseObserver<BaseResult<InterviewState>>() {
                    @Override
                    protected void onSuccess(BaseResult<InterviewState> data) {

                        new InterviewP2PExtras().isCompany=Preferences.getIsCompany();
                        jobApplyList.clear();
                        jobApplyList.add(data.getData());
                        topTv.setText("沟通职位：" + data.getData().getJobName());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtil.show("无效面试记录");
                    }
                });
    }

    private void getPositionList() {
    }


    /**
     * ****************** 实时音视频 **********************
     */
    // 点击语音或视频通话按钮
    @Override
    public void onClickAVChat(final AVChatType type) {
        // Calls are refused while the peer is blacklisted. Otherwise the current status is fetched
        // with the own account as company and the peer as student. Audio is allowed for statuses
        // "0", "1" and "2", video only for "2". Both calls pass the first local record's resume
        // id.
        if (NIMClient.getService(FriendService.class).isInBlackList(sessionId)) {
            ToastUtil.show("已屏蔽对方消息,无法开启视频语音通话");
            return;
        }
        ApiProvider.getApiForPublic(this.getContext())
                .getChatJobStatus(Preferences.getUserAccount(), sessionId)
                .compose(CustomSchedulers.io_main())
                .subscribe(new BaseObserver<BaseResult<InterviewState>>() {

                    @Override
                    protected void onSuccess(BaseResult<InterviewState> data) {

                        // The type is mapped through its int value so it can be compared with the
                        // enum constants.
                        if (AVChatType.typeOfValue(type.getValue()) == AVChatType.AUDIO) {

                            if (data.getData().getResumeStatus().equals("1") || data.getData().getResumeStatus().equals("2") || data.getData().getResumeStatus().equals("0")) {
                                AVChatKit.outgoingCallCompany(getActivity(), sessionId, UserInfoHelper.getUserDisplayName(sessionId), type.getValue(), 1, jobApplyList.get(0).getResumeId());

                            } else {
                                ToastUtil.show("当前状态不可进行音频对话");
                            }
                        }

                        if (AVChatType.typeOfValue(type.getValue()) == AVChatType.VIDEO) {
                            if (data.getData().getResumeStatus().equals("2")) {
                                AVChatKit.outgoingCallCompany(getActivity(), sessionId, UserInfoHelper.getUserDisplayName(sessionId), type.getValue(), 1, jobApplyList.get(0).getResumeId());
                            } else {
                                ToastUtil.show("只有在面试状态下，才可以开启视频面试");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtil.show("无效面试记录");
                    }
                });

    }

    /**
     * Runs on the main thread. REFRESH_CHAT_RESUME expects an IMMessage as data and sends it
     * through sendMessage. REPLACE_JOB expects a JobListResponse.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(EventCenter center) {
        if (center != null && center.getEventCode() == EventCenter.INVITE_RESUME) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            }, 500);
        }
        if (center != null && center.getEventCode() == EventCenter.REFRESH_CHAT_RESUME) {
            sendMessage((IMMessage) center.getData());
        }
        if (center != null && center.getEventCode() == EventCenter.REPLACE_JOB) {
            // 切换了沟通职位，延迟发送一条提示消息通知对方
            JobListResponse job = (JobListResponse) center.getData();
            // The first record takes the new job's id and type at once, so later invite cards and
            // status checks use the new job.
            jobApplyList.get(0).setJobId(job.getJobId());
            topTv.setText("沟通职位：" + job.getJobName());
            jobApplyList.get(0).setJobType(job.getJobType());
            // The Handler is bound to the main looper because this subscriber runs on the main
            // thread. The tip's "updateJob" extension is the marker the incoming-message observer
            // reacts to on the receiving side.
            new Handler().postDelayed(() -> {
                IMMessage tipMessage = MessageBuilder.createTipMessage(sessionId, SessionTypeEnum.P2P);
                tipMessage.setContent("正在沟通：" + job.getJobName());
                HashMap<String, Object> extension = new HashMap<>();
                extension.put("tip", "updateJob");
                tipMessage.setRemoteExtension(extension);
                // The tip goes straight to MsgService and then to the list panel, bypassing this
                // class's sendMessage.
                NIMClient.getService(MsgService.class).sendMessage(tipMessage, true);
                messageListPanel.onMsgSend(tipMessage);
            }, 500);
        }
    }

}
