/*
 * Runs the host side of a live broadcast: the inherited streaming manager pushes camera and
 * microphone to the stream URL passed in, while a NIM team chat group feeds an on-screen
 * bullet-comment panel and a text input panel. start() puts the stream URL, the live detail object
 * and the live code into the Intent, and initViewsAndEvents reads them, builds the media
 * controller and chat panels, registers the incoming-message observer and applies to join the
 * group. Retry and streaming-state callbacks go through a main-looper Handler, which starts
 * streaming, starts the elapsed-time display or shows the error view. Keyboard visibility is
 * inferred from layout changes and drives showing and hiding the input panel. The back key and the
 * end button both ask for confirmation, then call stopLive on the server before finishing.
 */
package cn.symebex.live.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.symebex.common_base.base.BaseResult;
import cn.symebex.common_base.net.BaseObserver;
import cn.symebex.common_base.net.CustomSchedulers;
import cn.symebex.common_base.utils.DialogUtil;
import cn.symebex.common_base.utils.L;
import cn.symebex.common_base.utils.NetToastUtils;
import cn.symebex.common_base.utils.ToastUtil;
import cn.symebex.common_base.view.AlertDialog;
import cn.symebex.live.R;
import cn.symebex.live.R2;
import cn.symebex.live.api.ApiProvider;
import cn.symebex.live.bean.LiveDetailsInfoData;
import cn.symebex.live.controller.CompanyRealMediaController;
import cn.symebex.live.utils.DanmuMessageListPanel;
import cn.symebex.live.view.LiveRecruitDialog;
import cn.symebex.live.view.RealPlayerRoot;
import cn.symebex.live.view.company.CompanyRealDiscussInputPanel;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.JsonObject;
import com.netease.nim.uikit.business.preference.Preferences;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.session.module.ModuleProxy;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.qiniu.pili.droid.streaming.AVCodecType;
import com.qiniu.pili.droid.streaming.StreamingState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CompanyRealActivity extends AVStreamingActivity implements CompanyRealMediaController.RealControlListener
        ,ModuleProxy, ViewTreeObserver.OnGlobalLayoutListener,
        RealPlayerRoot.RealPlayerRootLintener, CompanyRealDiscussInputPanel.InputPanelListener {

    //直播的三种状态,未开始/进行中/回放
    public static final int STATE_NOT_START = 2, STATE_GOING_ON = 3, STATE_REPLAY = 5;
    /**
     * Codes handled by the handler below; they only need to differ from each other, and they are
     * unrelated to the STATE_ constants above.
     */
    private static final int MESSAGE_START_LIVE_SUCCESS = 1;
    private static final int MESSAGE_START_SCREAMING = 3;
    private static final int MESSAGE_SHOW_ERROR = 4;

    /**
     * SINGLE_TOP reuses an instance already on top of the stack instead of stacking a second one;
     * liveDetailsInfoData must not be null, because initViewsAndEvents reads from it straight
     * away.
     */
    public static void start(Context context, LiveDetailsInfoData liveDetailsInfoData, String streamUrl, String liveCode) {
        Intent intent = new Intent(context, CompanyRealActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("streamUrl", streamUrl);
        intent.putExtra("liveDetail", liveDetailsInfoData);
        intent.putExtra("liveCode", liveCode);  //传入活动的直播号
        context.startActivity(intent);
    }

    @BindView(R2.id.root)
    RealPlayerRoot playerRoot;
    @BindView(R2.id.control_layout)
    RelativeLayout controlLayout;
    @BindView(R2.id.messageActivityBottomLayout)
    LinearLayout inputLayout;
    @BindView(R2.id.content)
    View activityRootView;
    @BindView(R2.id.danmu_layout)
    RelativeLayout danmuLayout;

    private DanmuMessageListPanel danmuPanel;
    private CompanyRealDiscussInputPanel inputPanel;// 底部文本编辑，语音等区域

    /**
     * Written only by onGlobalLayout; onClickEditText and onPressPlayerRoot read it to decide
     * whether to toggle or hide the keyboard.
     */
    private boolean isKeyboardShowing;

    private boolean isScreaming;
    /**
     * Starts false, so the first switchVoice call mutes the microphone and the next one unmutes
     * it.
     */
    private boolean isMuteMic;  //是否静音
    private CompanyRealMediaController controller;
    private String startTime;
    /**
     * Stays empty until the first STREAMING state; after that it keeps the first start time, so
     * reconnects do not reset the timer.
     */
    private String realStartTime;  //开播时间, 用于计时的时间
    private String streamUrl;
    private boolean isLivingStream;  //当前是否正在直播中

    private String liveCode, groupCode, teacherCode;
    private LiveRecruitDialog jobDialog;
    LiveDetailsInfoData liveDetail;

    /**
     * **************************** 生命周期 ***************************************
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_av_streaming;
    }

    @Override
    protected void initViewsAndEvents() {
        // The stream URL goes into the inherited field before super.initViewsAndEvents() is
        // called, so it is already assigned when the base setup runs.
        super.inputText = getIntent().getStringExtra("streamUrl");
        super.initViewsAndEvents();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);  //页面常亮

        liveCode = getIntent().getStringExtra("liveCode");
        liveDetail = (LiveDetailsInfoData) getIntent().getSerializableExtra("liveDetail");
        // A null detail extra would throw here, so every launch must go through start() with a
        // non-null object.
        groupCode = liveDetail.getGroupCode();
        teacherCode = liveDetail.getHostId();

        BarUtils.setNavBarVisibility(this,true);  //显示导航栏
        BarUtils.setStatusBarVisibility(this,true);  //显示状态栏
        controller = new CompanyRealMediaController(mContext, controlLayout);
        controller.setIsCompanyLive(true);
        controller.setListener(this);
        controller.setTitle(liveDetail.getFairName());


        // The container binds the group id and team session to this activity as the ModuleProxy,
        // so the panels call back into sendMessage, isLongClickEnabled and the other proxy methods
        // below.
        Container container = new Container(this, groupCode, SessionTypeEnum.Team, this);
        danmuPanel = new DanmuMessageListPanel(container, danmuLayout, false, true);
        inputPanel = new CompanyRealDiscussInputPanel(this, inputLayout, mContext,groupCode);
        inputPanel.setListener(this);
        inputPanel.hide();
        //设置当前会话，用于过滤当前会话的消息提醒
        NIMClient.getService(MsgService.class).setChattingAccount(groupCode, SessionTypeEnum.Team);
        //注册/注销消息监听
        registerObservers(true);
        //关闭该群的消息提醒
        NIMClient.getService(TeamService.class).muteTeam(groupCode, TeamMessageNotifyTypeEnum.Mute);

        //监听键盘
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);

        playerRoot.setListener(this);
        isLivingStream = true;  //默认正在直播中

        // Joining happens last, after the observer is registered and the chat panels exist.
        joinTeam();  //申请加入群
    }

    /**
     * Applies to the group with an empty postscript. On success the notification mute is repeated
     * for the joined team. Failures and exceptions are only logged, so chat can stay unavailable
     * with no message shown to the user.
     */
    private void joinTeam(){
        NIMClient.getService(TeamService.class).applyJoinTeam(groupCode,"").setCallback(new RequestCallback<Team>() {
            @Override
            public void onSuccess(Team team) {
                NIMClient.getService(TeamService.class).muteTeam(groupCode, TeamMessageNotifyTypeEnum.Mute);
                L.d("joinTeam onSuccess");
            }

            @Override
            public void onFailed(int i) {
                L.d("joinTeam onFailed --- >" + i);

            }

            @Override
            public void onException(Throwable throwable) {
                L.d("joinTeam onException");

            }
        });

    }

    /**
     * Opens the keyboard only when it is hidden; a tap while it is already up would otherwise
     * toggle it closed.
     */
    @Override
    public void onClickEditText() {
        if (!isKeyboardShowing) {
            onClickDiscuss();
        }
    }

    /**
     * Tags each outgoing message with the extension teacher=1 so receivers can tell the host apart
     * from other users. The false argument sends it as a new message rather than a resend. The
     * message is added to the bullet-comment panel right away, without waiting for a send result,
     * and true is always returned.
     */
    @Override
    public boolean sendMessage(IMMessage message) {
        //附带"teacher":"1"的扩展字段发送给对方，用于将其区别于其他用户
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("teacher", "1");
        message.setRemoteExtension(hashMap);
        NIMClient.getService(MsgService.class).sendMessage(message, false);
        danmuPanel.onMsgSend(message);
        return true;
    }

    @Override
    public void onGlobalLayout() {
        // The keyboard state is inferred from how much of the root view's height the visible
        // window frame has lost.
        Rect r = new Rect();
        //获取当前界面可视部分
        activityRootView.getWindowVisibleDisplayFrame(r);
        //获取状态栏高度
        int statusBarHeight = BarUtils.getStatusBarHeight();

        //获取屏幕的高度
        int screenHeight = activityRootView.getRootView().getHeight();
        //一种方法判断键盘是否弹起是用当前可视部分高度与屏幕比较，如果得到的差高度远大于状态栏高度，那么可以认为键盘弹起。

        //计算视图可视高度
        int screenResult = (r.bottom - r.top);
        // Example: root height 2340 and a visible frame 1400 tall give a difference of 940; minus
        // an 80 px status bar that is 860, which is above 150, so the keyboard counts as shown.
        // With a visible frame of 2260 the result is 0, so it counts as hidden.
        int heightDifference = (screenHeight - screenResult);

        // Only state transitions are acted on, so repeated layout passes with an unchanged
        // keyboard do nothing. On closing, the panel is kept if the emoji picker is open, because
        // that picker takes the keyboard's place.
        if (isKeyboardShowing) {
            if (heightDifference - statusBarHeight  < 150) {
                isKeyboardShowing = false;
                if (!inputPanel.isShowingEmoji())
                    inputPanel.hide();
            }
        } else {
            if ((heightDifference - statusBarHeight) > 150) {
                isKeyboardShowing = true;
                inputPanel.setMarginHeight(SizeUtils.dp2px(20));
                inputPanel.setMargins(SizeUtils.dp2px(20));
                // The Handler uses the looper of the current, layout-callback thread; the panel is
                // shown and focused 250 ms after the keyboard is detected.
                new Handler().postDelayed(() -> {

                    inputPanel.show();
                    inputPanel.requestFocus();
                }, 250);
            }
        }
    }

    /**
     * Callbacks required by the implemented interfaces that intentionally do nothing on this
     * screen.
     */
    @Override
    public void onInputPanelExpand() {

    }

    @Override
    public void shouldCollapseInputPanel() {

    }

    @Override
    public void onItemFooterClick(IMMessage message) {

    }

    @Override
    protected View getLoadingTargetView() {
        // Null means the base class has no specific view to cover with its loading state.
        return null;
    }

    @Override
    public boolean isLongClickEnabled() {
        // Long-press actions on chat messages are turned off for this screen.
        return false;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * **************************** 讨论 ***************************************
     */
    @Override
    public void onClickDiscuss() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Toggles the soft keyboard; onGlobalLayout then notices the height change and shows or
        // hides the input panel.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }


    /**
     * **************************** 播放器状态 ***************************************
     */


    @Override
    public void onClickRetry() {
        // The ping runs asynchronously. On success a message is posted so that startStreaming runs
        // on the main looper; on failure the user gets a toast and the error view stays up.
        NetworkUtils.isAvailableByPingAsync(available -> {
            if (available) {
                handler.sendEmptyMessage(MESSAGE_START_SCREAMING);
            } else {
                ToastUtil.show(mContext,"当前网络不可用");
                controller.showErrorView();
            }
        });
    }

    @Override
    public void switchCamera() {
        // Posts the inherited mSwitcher runnable after a 100 ms delay instead of switching the
        // camera inline.
        handler.postDelayed(mSwitcher, 100);
    }

    @Override
    public void switchVoice() {
        isMuteMic = !isMuteMic;
        mMediaStreamingManager.mute(isMuteMic);
    }

    @Override
    public void job() {
        // The dialog is built once and reused. Its account is the main_account preference when
        // that is non-empty, otherwise the logged-in user account. Job clicks are ignored.
        if (jobDialog == null) {
            jobDialog = new LiveRecruitDialog();
            jobDialog.setData(!TextUtils.isEmpty(Preferences.getString("main_account"))
                     ? Preferences.getString("main_account") : Preferences.getUserAccount() ,liveCode);

            jobDialog.setListener(new LiveRecruitDialog.JobClickListener() {
                @Override
                public void onJobClick(String position) {

                }
            });
        }
        jobDialog.show(getSupportFragmentManager(), " ");

    }

    @Override
    public void finishLive() {
        // The activity finishes only when stopLive reports success. A failed result or a network
        // error just hides the loading view and leaves the stream running.
        DialogUtil.showAlertDialog(getSupportFragmentManager().beginTransaction()
                ,"确定要结束直播吗？", "确定", "暂不", new AlertDialog.OnChooseClickListener() {
            @Override
            public void onPositiveClick() {
                showLoading(true);
                JsonObject object = new JsonObject();
                object.addProperty("fairId", liveCode);
                object.addProperty("userId", Preferences.getUserAccount());
                ApiProvider.getApiForPublic(mContext).stopLive(object)
                        .compose(CustomSchedulers.io_main())
                        .subscribe(new BaseObserver<BaseResult>() {
                            @Override
                            protected void onSuccess(BaseResult baseResult) {
                                hideLoading();
                                if (baseResult.isSuccess()) {
                                    ToastUtil.show("结束直播成功");
                                    finish();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                hideLoading();
                            }
                        });
            }

            @Override
            public void onNegativeClick() {

            }
        });
    }

    @Override
    public void onPressPlayerRoot() {
        // The first tap closes the keyboard; with the keyboard already hidden, a tap closes an
        // open emoji panel. The focused view must not be null for the hide call.
        if (isKeyboardShowing) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }else {
            if (inputPanel.isShowingEmoji()) {
                inputPanel.hide();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the controller, unregisters the same observer instance that was registered, and
        // clears the chatting account so that message alerts are no longer filtered for this
        // group.
        super.onDestroy();
        if (controller != null)
            controller.release();
        registerObservers(false);
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
    }

    /**
     * Bound to the main looper, so starting streaming and updating views run on the UI thread even
     * when they are triggered from ping or streaming-SDK callbacks.
     */
    protected Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_START_SCREAMING:
                    //整个录制（编码，打包直播）的功能从start开始
                    //返回值表示调用结果，并不表示是否直播成功
                    startLive();
                    break;
                case MESSAGE_START_LIVE_SUCCESS:
                    startLiveSuccess();
                    break;

                case MESSAGE_SHOW_ERROR:
                    controller.showErrorView();
                    break;

                default:
                    break;
            }
        }
    };

    private void startLive() {
        // Hiding the error view first means a retry clears it; whether the push really started is
        // known only when onStateChanged reports STREAMING.
        controller.hideErrorView();
        boolean success = mMediaStreamingManager.startStreaming();
        L.d("startStreaming success --- >" + success);
    }

    private void startLiveSuccess() {
        // Example: the first STREAMING state at time T stores T as a string. A later STREAMING
        // state after a reconnect parses that string back, so the timer keeps counting from T
        // instead of restarting at zero.
        if (TextUtils.isEmpty(realStartTime)) {
            realStartTime = TimeUtils.millis2String(System.currentTimeMillis());
            controller.setLivingStartTime(System.currentTimeMillis());
        } else {
            controller.setLivingStartTime(TimeUtils.string2Millis(realStartTime));
        }
        controller.startCaculateLivingTime();
        // Warns the host when the device is not on Wi-Fi.
        NetToastUtils.toastNotWifi(mContext);
    }

    @Override
    public boolean onRecordAudioFailedHandled(int code) {
        // Handles the failure by switching to software video encoding and restarting the push;
        // returning true marks it as handled.
        mMediaStreamingManager.updateEncodingType(AVCodecType.SW_VIDEO_CODEC);
        mMediaStreamingManager.startStreaming();
        return true;
    }

    // The streaming state sends MESSAGE_START_LIVE_SUCCESS, which starts the live timer, and
    // MESSAGE_SHOW_ERROR.
    @Override
    public void onStateChanged(StreamingState state, Object extra) {
        // Runs the base handling first, then forwards the two states of interest to the handler so
        // the UI work happens on the main thread.
        super.onStateChanged(state, extra);
        if (state == StreamingState.STREAMING) handler.sendEmptyMessage(MESSAGE_START_LIVE_SUCCESS);
        if (state == StreamingState.IOERROR) handler.sendEmptyMessage(MESSAGE_SHOW_ERROR);
    }

    @Override
    public boolean onRestartStreamingHandled(int code) {
        // Reports the restart as handled only when startStreaming returns true.
        return mMediaStreamingManager.startStreaming();
    }


    /**
     * **************************** 推流 ***************************************
     */

    /**
     * 预览尺寸设置回调
     */
    @Override
    public Camera.Size onPreviewSizeSelected(List<Camera.Size> previewSizeList) {
        // Returns no preview size of its own.
        return null;
    }

    /**
     * fps设置回调
     */
    @Override
    public int onPreviewFpsSelected(List<int[]> fpsRangeList) {
        // Returns 0 rather than an index chosen from fpsRangeList.
        return 0;
    }

    /**
     * Called with true in setup and false in onDestroy; both calls must pass this same observer
     * instance for unregistering to work.
     */
    private void registerObservers(boolean register) {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, register);
    }

    Observer<List<IMMessage>> incomingMessageObserver = new Observer<List<IMMessage>>() {

        @Override
        public void onEvent(List<IMMessage> messages) {
            // Null or empty batches are ignored; any other batch is copied into a new list and
            // passed to the bullet-comment panel.
            if (messages == null || messages.isEmpty()) {
                return;
            }

            List<IMMessage> imMessages = new ArrayList<>();
            for (int i = 0; i < messages.size(); i++) {
                IMMessage message = messages.get(i);
                imMessages.add(message);
            }
            if (imMessages.size() > 0)
                danmuPanel.onIncomingMessage(imMessages);
        }
    };

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the press of the back key is consumed, and it opens the end-live confirmation; the
        // release and all other keys go to the default dispatch.
        if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                finishLive();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }
}
