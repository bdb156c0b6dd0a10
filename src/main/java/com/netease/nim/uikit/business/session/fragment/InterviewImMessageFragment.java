/*
 * Runs the chat screen for one peer-to-peer interview conversation, tying a message list and an
 * input panel to the NIM messaging SDK and keeping a header that names the jobs under discussion.
 * onCreateView inflates the layout and binds views. onActivityCreated then reads the arguments,
 * builds both panels on the inflated root, registers the SDK observers and the EventBus
 * subscriber, and fills the header; onDestroy undoes both registrations. The interview records
 * from the extras are the shared state: their first record feeds the job-details link, the resume
 * message and job changes, and the whole list feeds the header and the status that decides whether
 * a call may start. A job change arrives as an EventBus event and is announced to the peer as a
 * tip message; receiving that kind of tip makes this side fetch the current record from the
 * server.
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

import cn.symebex.common_base.base.BaseResult;
import cn.symebex.common_base.eventbus.EventCenter;
import cn.symebex.common_base.net.BaseObserver;
import cn.symebex.common_base.net.CustomSchedulers;
import cn.symebex.common_base.net.Urls;
import cn.symebex.common_base.utils.L;
import cn.symebex.common_base.utils.ToastUtil;
import cn.symebex.common_base.view.ImPopupView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.api.ApiProvider;
import com.netease.nim.uikit.business.bean.InterviewState;
import com.netease.nim.uikit.business.bean.JobListResponse;
import com.netease.nim.uikit.business.bean.ResumeInfo;
import com.netease.nim.uikit.business.preference.Preferences;
import com.netease.nim.uikit.business.session.InterviewP2PExtras;
import com.netease.nim.uikit.business.session.actions.AVChatAction;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.actions.ImageAction;
import com.netease.nim.uikit.business.session.extension.SendResumeAttachment;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.session.module.ModuleProxy;
import com.netease.nim.uikit.business.session.module.input.InputPanel;
import com.netease.nim.uikit.business.session.module.list.MessageListPanelEx;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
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
 * 聊天
 */
public class InterviewImMessageFragment extends BaseImFragment implements ModuleProxy, AVChatAction.AVChatActionListener {

    /**
     * Created in parseIntent over the inflated root view, so it is null until onActivityCreated
     * has run; the lifecycle callbacks below assume that order.
     */
    protected MessageListPanelEx messageListPanel;

    // modules
    protected InputPanel inputPanel;

    private View rootView;

    // data
    protected String sessionId; // p2p对方Account
    protected SessionTypeEnum sessionType;
    private SessionCustomization customization;
    private InterviewP2PExtras extras;

    /**
     * Interview records taken from the extras. The header, the call check and the popup read them,
     * and job-change events and server refreshes rewrite them in place.
     */
    private List<InterviewState> jobApplyList;

    /**
     * Set once a resume attachment has been handed to the SDK in sendMessage. Nothing here clears
     * it, so it keeps letting calls through for the rest of this fragment's life.
     */
    private boolean resumeSend;

    private TextView titleTv, finishTv, topTv;
    private RelativeLayout stateBar, blackLayout, hintLayout, inviteLayout;
    private ImageView backIv, completedTv;

    /**
     * Only DELIVERY, INTERVIEW_INVITE and INTERVIEW_GOING (2, 3, 4) are tested, by literal value,
     * in onClickAVChat, so renumbering these changes who may place a call.
     */
    private static final int INTERVIEW_STATE_CHAT = 1;//沟通
    private static final int INTERVIEW_STATE_DELIVERY = 2;//已投递
    private static final int INTERVIEW_STATE_INTERVIEW_INVITE = 3;//面试邀请
    private static final int INTERVIEW_STATE_INTERVIEW_GOING = 4;//面试进行中
    private static final int INTERVIEW_STATE_INTERVIEW_FINISH = 5;//面试结束

    public InterviewImMessageFragment() {
    }

    /**
     * parseIntent needs both the arguments and rootView, which onCreateView sets, so it runs here,
     * after the view exists.
     */
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        parseIntent();
    }

    /**
     * Views are bound right after inflation so the listeners set in findViews exist before
     * parseIntent runs; those listeners read sessionId only when clicked.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.im_message_fragment2, container, false);
        findViews();
        return rootView;
    }


    private void setListener() {

        // The empty listener still makes the bar clickable, so taps on it are consumed instead of
        // reaching the views behind it.
        stateBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });


        /**
         * 返回页面
         */
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves the chat by finishing the host activity rather than popping this
                // fragment.
                getActivity().finish();
            }
        });
    }

    private void findViews() {
        titleTv = rootView.findViewById(R.id.title);
        stateBar = rootView.findViewById(R.id.stateBar);
        backIv = rootView.findViewById(R.id.back);
        topTv = rootView.findViewById(R.id.hint);
        finishTv = rootView.findViewById(R.id.finishtv);
        completedTv = rootView.findViewById(R.id.rightTv);
        blackLayout = rootView.findViewById(R.id.black_layout);
        hintLayout = rootView.findViewById(R.id.hint_layout);
        inviteLayout = rootView.findViewById(R.id.invite_layout);


        // At this point the invite entry is always shown and the black layout always hidden,
        // whatever the interview state.
        inviteLayout.setVisibility(View.VISIBLE);
        blackLayout.setVisibility(View.GONE);

        inviteLayout.setOnClickListener((v) -> {
            L.d("isAudienceRole=" + AVChatManager.getInstance().getCurrentChatId());
            // Opens the job selection screen only when the AV chat manager reports a current chat
            // id of 0; otherwise the tap does nothing. The user's account is passed as studentId
            // and the peer account as companyId.
            if (AVChatManager.getInstance().getCurrentChatId() == 0) {
                ARouter.getInstance().build("/business/activity/SelectJobActivity")
                        .withString("studentId", Preferences.getUserAccount())
                        .withString("companyId", sessionId).navigation();
            }
        });
        completedTv.setOnClickListener(view -> {
            ImPopupView popupView = new ImPopupView(getContext());
            popupView.setItem();
            popupView.setBackgroundColor(Color.parseColor("#00000000"));
            // Index 1 opens the first record's job details and any other index sends the resume.
            // Both read jobApplyList.get(0), so an empty list only closes the popup.
            popupView.setListener(i -> {
                if (jobApplyList.isEmpty()) {
                    popupView.dismiss();
                    return;
                }
                if (i == 1) {
                    //查看职位
                    String posTion = TextUtils.equals(jobApplyList.get(0).getJobType(), "0") ? "1" : "2";
                    String url = Urls.StaticHtml.JOBDEATILS + jobApplyList.get(0).getJobId() + "&companyId=" + sessionId + "&resumeFrom=" + posTion + "&visibility=" + 1;
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    bundle.putString("id", jobApplyList.get(0).getJobId());
                    ARouter.getInstance().build("/web/BusinessWebActivity").with(bundle).navigation();
                } else {
                    getResumeInfo();
                }
                popupView.dismiss();
            });
            popupView.showPopupWindow(view);
        });
    }

    private void init() {
        // Falls back to the name the user-info helper gives for the peer account when the extras
        // carry no nickname.
        if (extras.nickName != null && !TextUtils.isEmpty(extras.nickName)) {
            titleTv.setText(extras.nickName);
        } else {
            titleTv.setText(UserInfoHelper.getUserTitleName(sessionId, SessionTypeEnum.P2P));
        }
        // jobApplyList must be non-null here. An empty list still works and leaves the header
        // showing the end-of-interview text.
        L.d("当前共有" + jobApplyList.size() + "条面试记录：");
        showTopAndButtom();
    }

    //获取简历信息，作为简历消息发送给对方
    private void getResumeInfo() {
        // Only called from the popup after its empty-list check, because it reads the first
        // record's resume id. The server's resume fields are copied into a SendResumeAttachment
        // and sent as a custom message through sendMessage, which also sets resumeSend. A failed
        // request only shows a toast and sends nothing.
        ApiProvider.getApiForPublic(getContext())
                .getResumeDetail(jobApplyList.get(0).getResumeId())
                .compose(CustomSchedulers.io_main())
                .subscribe(new BaseObserver<BaseResult<ResumeInfo>>() {
                    @Override
                    protected void onSuccess(BaseResult<ResumeInfo> baseResult) {
                        L.d("SendResumeAttachment=" + baseResult.getData().toString());
                        SendResumeAttachment sendResumeAttachment = new SendResumeAttachment();
                        sendResumeAttachment.setResumeId(jobApplyList.get(0).getResumeId());
                        sendResumeAttachment.setName(baseResult.getData().getName());
                        sendResumeAttachment.setMajor(baseResult.getData().getMajor());
                        sendResumeAttachment.setEducation(baseResult.getData().getEducation());
                        sendResumeAttachment.setPicUrl(baseResult.getData().getPhoto());
                        sendResumeAttachment.setDesCity(baseResult.getData().getDesCity());
                        sendResumeAttachment.setDesPosition(baseResult.getData().getDesPosition());
                        sendResumeAttachment.setDesSalary(baseResult.getData().getDesSalary());
                        IMMessage message = MessageBuilder.createCustomMessage(sessionId, sessionType, sendResumeAttachment);
                        sendMessage(message);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtil.show("无效面试记录");
                    }
                });
    }


    private void showTopAndButtom() {
        int interviewState = getInterviewState();
        String nameList = getAllPositionName();
        // A null from getAllPositionName means the record list is empty, and the header shows that
        // as the end-of-interview text; otherwise the header lists every record's job name.
        if (nameList != null) {
            topTv.setText("沟通职位：" + nameList);
        } else {
            topTv.setText("面试结束");
        }
    }

    private String getAllPositionName() {
        List<InterviewState> list2 = jobApplyList;
        if (list2.size() == 0) {
            return null;
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (InterviewState state : list2) {
            stringBuilder.append(state.getJobName());
            stringBuilder.append(" | ");
        }
        // Removes the bar of the last separator but keeps its two spaces. For jobs A and B the
        // builder holds "A | B | " (8 chars), index 6 is the final bar, and the result is "A | B
        // ".
        stringBuilder.deleteCharAt(stringBuilder.length() - 2);
        return stringBuilder.toString();
    }

    // 任一面试时间早于当前时间之后十分钟即视为面试进行中
    private boolean isInInterviewTime(List<Long> interviewTimeList) {
        for (long l : interviewTimeList) {
            // The cutoff is recomputed for each element as now plus ten minutes. An interview five
            // minutes from now, or any past one, counts; one fifteen minutes away does not; an
            // empty list gives false.
            final long now = System.currentTimeMillis() + 10 * 60 * 1000;
            if (l < now) {
                return true;
            }
        }
        return false;
    }

    private List<Long> getInterviewTimeList(List<InterviewState> interviewingList) {
        List<Long> list = new ArrayList<>();
        for (InterviewState state : interviewingList) {
        }
        return list;
    }


    private List<InterviewState> getGoingOnList() {
        List<InterviewState> list = new ArrayList<>();
        for (InterviewState state : jobApplyList) {
        }
        return list;
    }


    //隐藏底部输入键盘
    private void hideButtom(String hint) {
        // Swaps the input area for the state bar and puts the given text in it.
        inputPanel.hide();
        stateBar.setVisibility(View.VISIBLE);
        finishTv.setText(hint);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears the SDK's current chatting account while the screen is not visible; onResume sets
        // it back to this session.
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
        inputPanel.onPause();
        messageListPanel.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        messageListPanel.onResume();
        NIMClient.getService(MsgService.class).setChattingAccount(sessionId, sessionType);
        // Hardware volume keys adjust the voice-call stream while this chat is in front.
        getActivity().setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the SDK observers and the EventBus subscriber that parseIntent registered, so
        // they stop holding this fragment.
        messageListPanel.onDestroy();
        registerObservers(false);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onBackPressed() {
        // Back first collapses an open input panel, then lets the message list consume it; back is
        // left to the host only when neither does.
        if (inputPanel.collapse(true)) {
            return true;
        }

        if (messageListPanel.onBackPressed()) {
            return true;
        }

        return false;
    }


    // 是否允许发送消息
    protected boolean isAllowSendMessage(final IMMessage message) {
        // Delegates to the session customization from the arguments, so sending assumes one was
        // passed.
        return customization.isAllowSendMessage(message);
    }

    /**
     * ****************************** 初始化 ***********************************
     */

    private void parseIntent() {
        // The arguments must carry account, type, customization and extras, and the extras supply
        // the interview records. Panels that already exist are reloaded with a new container
        // instead of being rebuilt.
        sessionId = getArguments().getString("account");
        sessionType = (SessionTypeEnum) getArguments().getSerializable("type");
        customization = (SessionCustomization) getArguments().getSerializable("customization");
        extras = (InterviewP2PExtras) getArguments().getSerializable("extras");
        jobApplyList = extras.getList();
        Container container = new Container(getActivity(), sessionId, sessionType, this);
        if (messageListPanel == null) {
            messageListPanel = new MessageListPanelEx(container, rootView, false, false);
        } else {
            messageListPanel.reload(container, null);
        }

        // 初始化消息输入区域
        if (inputPanel == null) {
            inputPanel = new InputPanel(container, rootView, getActionList());
            inputPanel.setCustomization(customization);
        } else {
            inputPanel.reload(container, customization);
        }
        registerObservers(true);
        // The chat background is applied only when a customization was passed.
        if (customization != null) {
            messageListPanel.setChattingBackground(customization.backgroundUri, customization.backgroundColor);
        }
        init();
        setListener();
        EventBus.getDefault().register(this);
    }

    /**
     * Checks for ongoing interviews first, then counts records by resume status: "0" or "1" count
     * as delivered, "-1" as chat, and "2", "4", "5" or "6" as finished. Delivered wins over chat,
     * which wins over finished, and any other mix, an empty list included, also gives finished.
     * Example: statuses "-1" and "0" give one delivered record and return DELIVERY (2).
     */
    private int getInterviewState() {
        List<InterviewState> interviewingList = getGoingOnList();
        List<Long> interviewTimeList = getInterviewTimeList(interviewingList);
        if (interviewingList.size() > 0 && isInInterviewTime(interviewTimeList)) {
            //面试进行中
            L.d("状态为面试进行中");
            return INTERVIEW_STATE_INTERVIEW_GOING;
        } else if (interviewingList.size() > 0 && !isInInterviewTime(interviewTimeList)) {
            L.d("状态为面试邀请已发送");
            return INTERVIEW_STATE_INTERVIEW_INVITE;
        }

        int delResumeCnt = 0;
        int chatCnt = 0;
        int interviewFinishCnt = 0;
        for (InterviewState interviewState : jobApplyList) {
            if (TextUtils.equals(interviewState.getResumeStatus(), "1") ||
                    TextUtils.equals(interviewState.getResumeStatus(), "0")) {
                delResumeCnt++;
            }
            if (TextUtils.equals(interviewState.getResumeStatus(), "-1")) {
                chatCnt++;
            }
            if (TextUtils.equals(interviewState.getResumeStatus(), "2")
                    || TextUtils.equals(interviewState.getResumeStatus(), "4")
                    || TextUtils.equals(interviewState.getResumeStatus(), "5")
                    || TextUtils.equals(interviewState.getResumeStatus(), "6")) {
                interviewFinishCnt++;
            }
        }
        if (delResumeCnt > 0) {
            //已投递
            L.d("状态为简历投递了");
            return INTERVIEW_STATE_DELIVERY;
        } else if (chatCnt > 0) {
            //沟通
            L.d("状态为聊一聊");
            return INTERVIEW_STATE_CHAT;
        } else if (interviewFinishCnt > 0) {
            L.d("状态为面试已结束");
            return INTERVIEW_STATE_INTERVIEW_FINISH;
        } else {
            //面试结束
            return INTERVIEW_STATE_INTERVIEW_FINISH;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(EventCenter eventCenter) {
        // Only REPLACE_JOB is handled. The first record takes the chosen job's id and type, and
        // the header shows its name at once. After 500 ms a tip with the remote extension
        // tip=updateJob is sent to the peer and added to the local list; the incoming observer
        // here reacts to that key by refreshing its record from the server.
        if (null != eventCenter) {
            if (eventCenter.getEventCode() == EventCenter.REPLACE_JOB) {
                L.d("沟通职位：");
                JobListResponse jobListResponse = (JobListResponse) eventCenter.getData();
                if (!jobApplyList.isEmpty()) {
                    jobApplyList.get(0).setJobId(jobListResponse.getJobId());
                }
                topTv.setText("沟通职位：" + jobListResponse.getJobName());
                L.d("沟通职位：" + jobListResponse.getJobName());
                if (!jobApplyList.isEmpty()) {
                    jobApplyList.get(0).setJobType(jobListResponse.getJobType());
                }
                new Handler().postDelayed(() -> {
                    //先向对方发送切换职位的消息
                    IMMessage tip = MessageBuilder.createTipMessage(sessionId, SessionTypeEnum.P2P);
                    tip.setContent("正在沟通：" + jobListResponse.getJobName());
                    HashMap<String, Object> tipLocalExtension = new HashMap<>();
                    tipLocalExtension.put("tip", "updateJob");
                    tip.setRemoteExtension(tipLocalExtension);
                    NIMClient.getService(MsgService.class).sendMessage(tip, true);
                    messageListPanel.onMsgSend(tip);
                }, 500);
            }
        }
    }


    /**
     * ************************ MessageFragment **********************
     */

    @Override
    public boolean sendMessage(IMMessage message) {
        // Rejected messages return false and are neither sent nor shown. Otherwise a missing
        // remote extension becomes an empty map, the message goes to the SDK with callbacks that
        // only log, and it appears in the list at once without waiting for the result.
        if (!isAllowSendMessage(message)) {
            return false;
        }

        if (message.getRemoteExtension() == null) {
            message.setRemoteExtension(new HashMap<>());
        }
        NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                L.d("onSuccess ... ");
            }

            @Override
            public void onFailed(int code) {
                L.d("onFailed ... " + code);
            }

            @Override
            public void onException(Throwable exception) {
                L.d("onException ... ");
            }
        });
        if (!shouldNotShowToUser(message.getContent()))
            messageListPanel.onMsgSend(message);

        if (message.getAttachment() != null) {
            // A resume attachment sets resumeSend as soon as it is handed to the SDK, whatever the
            // SDK's later result, and that unlocks calls in onClickAVChat.
            if (message.getAttachment() instanceof SendResumeAttachment) {
                resumeSend = true;
            }
        }
        return true;
    }

    @Override
    public void onInputPanelExpand() {
        // Keeps the newest messages in view when the input area grows.
        messageListPanel.scrollToBottom();
    }

    @Override
    public void shouldCollapseInputPanel() {
        inputPanel.collapse(false);
    }

    @Override
    public boolean isLongClickEnabled() {
        // Long clicks on messages are off while voice recording is in progress.
        return !inputPanel.isRecording();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results so that actions started from the input panel receive them.
        inputPanel.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onItemFooterClick(IMMessage message) {

    }

    private void sendSystemMessageOnlyVisableToMe(String tip) {
        // Builds a tip marked as already successful and feeds it to the list as an incoming
        // message, so it appears only on this device and never goes through the SDK.
        IMMessage msg_hello = MessageBuilder.createTipMessage(sessionId, sessionType);
        msg_hello.setContent(tip);
        msg_hello.setStatus(MsgStatusEnum.success);
        List<IMMessage> list = new ArrayList<>();
        list.add(msg_hello);
        messageListPanel.onIncomingMessage(list);
    }

    /**
     * 消息接收观察者
     */
    Observer<List<IMMessage>> incomingMessageObserver =
            new Observer<List<IMMessage>>() {
                // Runs for each batch the SDK delivers. A message whose remote extension has a
                // non-empty endInterview value refreshes the header. A tip with tip=updateJob, as
                // sent by onUserEvent, reloads the record from the server. Messages that
                // shouldNotShowToUser flags are dropped, at most one per batch, because the loop
                // stops after a removal shifts the later indexes. Whatever remains is shown, and
                // read receipts are sent.
                @Override
                public void onEvent(List<IMMessage> messages) {
                    if (messages == null || messages.isEmpty()) {
                        return;
                    }
                    //结束面试消息
                    for (int i = 0; i < messages.size(); i++) {
                        HashMap<String, Object> jsonObject = (HashMap<String, Object>) messages.get(i).getRemoteExtension();
                        if (null != jsonObject) {
                            if (!TextUtils.isEmpty((String) jsonObject.get("endInterview"))) {
                                for (InterviewState jobState : jobApplyList
                                        ) {

                                }
                                showTopAndButtom();
                            }
                        }
                    }
                    for (int i = 0; i < messages.size(); i++) {
                        IMMessage imMessage = messages.get(i);
                        if (imMessage.getMsgType() == MsgTypeEnum.tip) {
                            HashMap map = (HashMap) imMessage.getRemoteExtension();
                            if (map != null && TextUtils.equals("updateJob", (CharSequence) map.get("tip"))) {
                                getInterviewStatus(Preferences.getUserAccount(), sessionId);
                            }
                        }
                        if (shouldNotShowToUser(imMessage.getContent())) {
                            messages.remove(imMessage);
                            break;
                        }
                    }
                    if (messages.size() > 0) {
                        messageListPanel.onIncomingMessage(messages);
                        sendMsgReceipt();
                    }
                }
            };


    /**
     * ********************** 收消息，处理状态变化 **********************
     */

    private Observer<List<MessageReceipt>> messageReceiptObserver = (list) ->

            receiveReceipt();

    protected List<BaseAction> getActionList() {
        List<BaseAction> actions = new ArrayList<>();
        // The image action is the only entry in the input panel's action list.
        actions.add(new ImageAction());
        return actions;
    }

    /**
     * A single switch covers both observers, so registration in parseIntent and release in
     * onDestroy stay paired.
     */
    private void registerObservers(boolean register) {
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        service.observeReceiveMessage(incomingMessageObserver, register);
        service.observeMessageReceipt(messageReceiptObserver, register);
    }


    private void sendMsgReceipt() {
        messageListPanel.sendReceipt();
    }


    private void getInterviewStatus(String studentId, String companyId) {

        // Passes the company id first, then the student id. On success the whole record list is
        // replaced by the single returned record and the header shows its job name. On failure the
        // list is left as it was and a toast appears.
        ApiProvider.getApiForPublic(getContext())
                .getChatJobStatus(companyId, studentId).compose(CustomSchedulers.io_main()).subscribe(new BaseObserver<BaseResult<InterviewState>>() {
            @Override
            protected void onSuccess(BaseResult<InterviewState> baseResult) {
                InterviewP2PExtras newExtras = new InterviewP2PExtras();
                newExtras.isCompany = Preferences.getIsCompany();
                jobApplyList.clear();
                jobApplyList.add(baseResult.getData());
                topTv.setText("沟通职位：" + baseResult.getData().getJobName());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtil.show("无效面试记录");
            }
        });
    }

    /**
     * Called by the receipt observer whenever the SDK reports message receipts, and passes them on
     * to the message list panel.
     */
    public void receiveReceipt() {
        messageListPanel.receiveReceipt();
    }

    // 当前所有消息都对用户可见
    private boolean shouldNotShowToUser(String text) {
        return false;
    }

    private boolean hasFinishInterview() {
        // Uses the same finish codes as getInterviewState and stops at the first match. It calls
        // equals on the status directly, so each record here needs a non-null status.
        for (InterviewState state : jobApplyList
                ) {
            if (state.getResumeStatus().equals("2") || state.getResumeStatus().equals("4") ||
                    state.getResumeStatus().equals("5") || state.getResumeStatus().equals("6")) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onClickAVChat(AVChatType chatType) {
        // A call starts when any record has a finish status, when the state is 2, 3 or 4, or when
        // a resume was sent from this screen; otherwise a toast refuses it. Example: one record
        // with status "-1" and resumeSend false gives state 1 and is refused.
        int status = getInterviewState();
        if (
                hasFinishInterview()
                        ||
                        status == 2 ||
                        status == 3 ||
                        status == 4 ||
                        resumeSend
        ) {
            AVChatKit.outgoingCall(getActivity(), sessionId, UserInfoHelper.getUserDisplayName(sessionId), chatType.getValue(), 1);
        } else {
            ToastUtil.show("投递了简历才能视频语音通话");
        }
    }
}
