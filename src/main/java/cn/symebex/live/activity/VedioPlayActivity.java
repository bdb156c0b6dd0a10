/*
 * Plays a job-fair live stream or its replay in a player area, shows discussion messages as an
 * overlay in landscape, and lists the fair's job vacancies. showView builds the tab fragments, the
 * player view and the media controller, then sets the top button and bottom bar from the numeric
 * state (6 upcoming, 7 live, 8 replay, 9 cancelled), from hasBuyLive and from whether the
 * logged-in user is the host. The go button either asks the server to start the live (host) or
 * fetches a play URL; both store the URL in replayUrl and post MESSAGE_CONNECT, whose handler sets
 * the data source and starts the player. The paused flag, set in onPause and cleared in onResume,
 * gates both posting and handling of that message, and isPrepared lets onResume restart an
 * existing source. Incoming team messages from the NIM SDK are filtered and fed to both the
 * discussion fragment and the overlay panel.
 */
package cn.symebex.live.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.symebex.common_base.adapter.BaseLiveAdapter;
import cn.symebex.common_base.base.BaseResult;
import cn.symebex.common_base.net.BaseObserver;
import cn.symebex.common_base.net.CustomSchedulers;
import cn.symebex.common_base.net.Urls;
import cn.symebex.common_base.utils.SymebexHelper;
import cn.symebex.common_base.utils.L;
import cn.symebex.common_base.utils.ToastUtil;
import cn.symebex.common_base.utils.notchtools.NotchTools;
import cn.symebex.im.session.extension.PPTAttachment;
import cn.symebex.job.R;
import cn.symebex.live.adapter.LiveRecruitAdapter;
import cn.symebex.live.api.ApiProvider;
import cn.symebex.live.bean.JobListContent;
import cn.symebex.live.bean.JobListPesponse;
import cn.symebex.live.bean.LiveDetailsInfoData;
import cn.symebex.live.bean.PlayUrl;
import cn.symebex.live.fragment.LiveDetailQuestionFragment;
import cn.symebex.live.fragment.LiveDetailThemeFragment;
import cn.symebex.live.im.fragment.LiveDetailDiscussFragment;
import cn.symebex.live.utils.CustomMediaController;
import cn.symebex.live.utils.DanmuMessageListPanel;
import cn.symebex.live.view.PlayView;
import cn.symebex.live.view.PlayerRoot;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.netease.nim.uikit.business.preference.Preferences;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.session.module.ModuleProxy;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.pili.pldroid.player.PLMediaPlayer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 播放器
 */
public class VedioPlayActivity extends BaseLiveActivity implements CustomMediaController.ControlListener, PlayerRoot.PlayerRootLintener, ModuleProxy {
    /**
     * The only message value the handler acts on; it makes the handler set the player's data
     * source from replayUrl and start playback.
     */
    private final static int MESSAGE_CONNECT = 0X0002;
    private final static int MESSAGE_CHECK_15_MIN = 0X0064;
    private final static long LIMITED_POSITION = 5 * 60 * 1000;
    /**
     * Start time string from the live details, parsed with TimeUtils.string2Millis for the
     * bottom-bar countdowns and the controller's start time.
     */
    private String expectedStartTime;
    /**
     * True between onPause and onResume; while set, the handler drops every message and the URL
     * callbacks do not post MESSAGE_CONNECT.
     */
    private boolean paused;
    private CustomMediaController controller;
    /**
     * Once true, onResume and enterSuccess call start on the existing player instead of fetching a
     * URL again.
     */
    private boolean isPrepared;
    private String realStartTime;
    /**
     * Position passed to seekTo before start, only when it is nonzero.
     */
    private long lastPosition;
    private boolean shouldShowFinish = true;
    /**
     * Last URL returned by the server: the push URL from startLive for the host, or the play URL
     * from getSourcePath; the handler reads it when connecting and onClickRetry reuses it.
     */
    private String replayUrl;
    /**
     * Passes the live code as the "liveCode" extra; FLAG_ACTIVITY_NEW_TASK lets the caller pass a
     * non-Activity context.
     */
    public static void start(Context context, String liveCode) {
        Intent intent = new Intent(context, VedioPlayActivity.class);
        intent.putExtra("liveCode", liveCode);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @BindView(R.id.play_controller_ll_left)
    ImageView backIv;
    @BindView(R.id.play_controller_layout)
    RelativeLayout controlLayout;
    @BindView(R.id.layout_surfaceview)
    RelativeLayout playerLayout;
    @BindView(R.id.v_play_root_layout)
    PlayerRoot rootLayout;
    /**
     * Not bound by ButterKnife: it is created in showView inside playerLayout, so it stays null
     * until the details arrive, which is why onPause, onDestroy and onPressPlayerRoot check it for
     * null.
     */
    PlayView playView;
    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.rv_job_list)
    RecyclerView jobListView;

    private boolean isHorizontal = true; // 横竖屏状态
    /**
     * Toggled by onPressPlayerRoot and forced back to true when the system bars reappear in
     * landscape, so the next tap on the player hides the controls.
     */
    private boolean isShowingControlLayout = true; // 是否显示controlLayout 初始值是显示状态
    @Override
    protected View getLoadingTargetView() {
        return root;
    }
    //讨论区的消息消息面板 横屏时显示
    private DanmuMessageListPanel danmuPanel;
    @BindView(R.id.danmu_layout)
    RelativeLayout danmuLayout;

    private LiveDetailQuestionFragment questionFragment;
    private LiveDetailThemeFragment themeFragment;
    private LiveDetailDiscussFragment discussFragment;

    private String name;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * handleMessage and the player calls in it run on the main thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 暂停时不处理
            if (paused) {
                return;
            }
            if (msg.what == MESSAGE_CONNECT) {
                // This is set before setDataSource and cleared again when setDataSource below
                // throws, so onResume and enterSuccess only treat a player with a source as prepared.
                isPrepared = true;
                L.d("mediaPlayer connect replayUrl --->" + replayUrl);
                try {
                    playView.getmMediaPlayer().setDataSource(replayUrl);
                } catch (IOException e) {
                    e.printStackTrace();
                    isPrepared = false;
                    return;
                }
                // Zero means play from the beginning; the seek is issued before start so playback
                // begins at lastPosition.
                if (lastPosition != 0L) {
                    L.d("mediaPlayer.seekTo(lastPosition) --- >"+lastPosition);
                    playView.getmMediaPlayer().seekTo(lastPosition);
                }
                playView.getmMediaPlayer().start();
            }
        }
    };

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        // Keeps the screen on for as long as this activity's window is shown, so playback is not
        // interrupted by the screen timeout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // When the system bars become visible again in landscape, for example after the user
        // swipes them in, the controls are shown too and the flag is reset to match.
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(visibility -> {
            if (visibility == View.SYSTEM_UI_FLAG_VISIBLE) {
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) { // 横屏
                    isShowingControlLayout = true;
                    controller.show(true);
                }
            }
        });
        setListener();
    }

    @Override
    protected void showView(LiveDetailsInfoData liveData) {
        super.showView(liveData);
        expectedStartTime = liveData.getStartTime();
        if (themeFragment == null && questionFragment == null) {
            themeFragment = LiveDetailThemeFragment.newInstance(liveData, liveCode);
            questionFragment = LiveDetailQuestionFragment.newInstance(liveCode, teacherCode, hasBuyLive);
            fragmentList.add(themeFragment);
            fragmentList.add(questionFragment);
            discussFragment = LiveDetailDiscussFragment.newInstance(groupCode, teacherCode);
            discussFragment.hasBuyLive(hasBuyLive);
            fragmentList.add(discussFragment);
            List<String> title = new ArrayList<>();
            title.add("主题");
            title.add("提问");
            title.add("讨论");
            indicatorViewPager.setAdapter(new BaseLiveAdapter(getSupportFragmentManager(), this, title, fragmentList));
        }
        super.showView(liveData); // 初始化UI
        name = liveData.getFairName();
        // 初始化播放器
        playView = new PlayView(this, playerLayout);
        // Bridges the player's loading state to the controller: loading shows the controller's
        // spinner, gone switches to the playing layout and hides the go button, and init hands the
        // PLMediaPlayer to the controller so its buttons can drive it.
        playView.setOnLoadingViewListener(new PlayView.OnLoadingViewListener() {
            @Override
            public void onVisible() {
                controller.showLoading();
            }

            @Override
            public void onGone() {
                controller.showPlayingLayout();
                goLayout.setVisibility(View.GONE);
            }

            @Override
            public void init(PLMediaPlayer plMediaPlayer) {
                controller.setMediaPlayer(plMediaPlayer);
            }
        });
        // The controller is built only once and must exist before showTop below, which calls it in
        // several branches; applyStatus is parsed with Integer.parseInt, so a non-numeric value
        // throws NumberFormatException.
        if (controller == null) {
            controller = new CustomMediaController(mContext, controlLayout);
            controller.setIsLivingStream(Integer.parseInt(liveData.getApplyStatus()) != 8)
                    .setTitle(name)
                    .setLivingStartTime(TimeUtils.string2Millis(expectedStartTime))
                    .setIsLivingStream(state == 7)
                    .setListener(this);
        }
        // The job-list icon stays hidden in portrait; onConfigurationChanged shows it in
        // landscape.
        recruitIv.setVisibility(View.GONE);
        // 弹幕
        Container container = new Container(this, groupCode, SessionTypeEnum.Team, this);
        ///讨论区的消息
        danmuPanel = new DanmuMessageListPanel(container, danmuLayout, false, true);
        // Messages the user sends from the discussion tab are echoed into the overlay panel, while
        // received messages reach it through incomingMessageObserver.
        discussFragment.setOnMsgSendListener(message -> danmuPanel.onMsgSend(message));
        // Must run after discussFragment and danmuPanel exist, because the observer it registers
        // forwards every accepted message batch to both.
        initYunXin();
        showTop();
        showBottom();
        jobListView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new LiveRecruitAdapter(R.layout.activity_live_recruit_item);
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // 前3条不做动画
        mAdapter.setNotDoAnimationCount(3);
        mAdapter.bindToRecyclerView(jobListView);
        // Keeps the header row visible even when the empty view is showing, so the vacancy count
        // header set in getJobList still appears with zero jobs.
        mAdapter.setHeaderAndEmpty(true);
        mAdapter.setEmptyView(R.layout.app_no_more_view);
        // Builds the job detail page address from the tapped item's job id and comCode and opens
        // it through the ARouter web route; the size check skips taps on an empty list.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<JobListContent> list = adapter.getData();
            if (list.size() > 0) {
                String url = Urls.StaticHtml.JOBDETAILS + list.get(position).getJobId() + "&companyId=" + comCode;
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                bundle.putString("id", list.get(position).getJobId());
                ARouter.getInstance()
                        .build("/web/BusinessWebActivity")
                        .with(bundle)
                        .navigation();
            }
        });
        // Must follow the adapter setup above, because the response callback adds the header and
        // data to mAdapter.
        getJobList();
    }

    /**
     * 显示头部状态
     */
    private void showTop() {
        // Decides whether the go button is shown and which icon it carries. A host sees it for an
        // upcoming fair only from ten minutes before start (canEntryAdvance), and always while
        // live or for a replay; a viewer sees it while live or for a replay only after signing up.
        // Where no button is offered the controller shows its nothing-to-play state, e.g. a viewer
        // in state 7 without sign-up gets showNothingToPlay and a hidden button. State 9 only
        // reveals the cancel layout; other states leave the views unchanged.
        if (state == 6) { // 未来
            if (isMyLive() && canEntryAdvance(liveData.getStartTime())) {
                goLayout.setVisibility(View.VISIBLE);
                goIv.setVisibility(View.VISIBLE);
                goIv.setImageDrawable(getResources().getDrawable(R.drawable.start_live_icon));
            } else {
                goLayout.setVisibility(View.GONE);
                controller.showNothingToPlay();
            }
        } else if (state == 7) { // 直播中
            if (isMyLive()) { // 组织者
                goLayout.setVisibility(View.VISIBLE);
                goIv.setVisibility(View.VISIBLE);
                goIv.setImageDrawable(getResources().getDrawable(R.drawable.f_3to_live));
            } else { // 观看者
                controller.showNothingToPlay();
                if (hasBuyLive) {
                    goLayout.setVisibility(View.VISIBLE);
                    goIv.setVisibility(View.VISIBLE);
                    goIv.setImageDrawable(getResources().getDrawable(R.drawable.f_3to_live));
                } else {
                    goLayout.setVisibility(View.GONE);
                }
            }
        } else if (state == 8) { // 回放
            if (isMyLive()) {
                goLayout.setVisibility(View.VISIBLE);
                goIv.setVisibility(View.VISIBLE);
                goIv.setImageDrawable(getResources().getDrawable(R.drawable.f_3live_back_icon));
            } else {
                if (!hasBuyLive) {
                    goLayout.setVisibility(View.GONE); // 观看者
                    controller.showNothingToPlay();
                } else {
                    goLayout.setVisibility(View.VISIBLE);
                    goIv.setVisibility(View.VISIBLE);
                    goIv.setImageDrawable(getResources().getDrawable(R.drawable.f_3live_back_icon));
                }
            }
        } else if (state == 9) { // 取消
            cancelLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 此方法主要用来设置底部文本显示
     */
    private void showBottom() {
        // The host sees text only for an upcoming fair; a viewer sees a countdown after signing
        // up, or the yellow free sign-up button while not signed up in states 6, 7 and 8.
        if (isMyLive()) { // 组织者 底部文字
            if (state == 6) {
                String text;
                // Once the start time is reached the difference would be zero or negative, so a
                // fixed prompt replaces the countdown; e.g. a start 90 minutes away passes
                // 5,400,000 ms to formatDuring.
                if (TimeUtils.string2Millis(expectedStartTime) <= System.currentTimeMillis()) {
                    text = "直播时间已到，请开启直播";
                } else {
                    text = "距离开始还有：" + SymebexHelper.formatDuring(TimeUtils.string2Millis(expectedStartTime) - System.currentTimeMillis());
                }
                bottomTv.setText(text);
                showBottom("#F3F3F3", "#8F8F8F", text);
                bottomTv.setVisibility(View.VISIBLE);
            } else {
                bottomTv.setVisibility(View.GONE);
            }
        } else {  // 观众底部文字

            if (state == 6) { // 未来
                if (hasBuyLive) {
                    String text = TimeUtils.string2Millis(expectedStartTime) <= System.currentTimeMillis() ? "直播马上开始" : "报名成功," + SymebexHelper.formatDuring(TimeUtils.string2Millis(expectedStartTime) - System.currentTimeMillis()) + "后开始";
                    showBottom("#F3F3F3", "#8F8F8F", text);
                } else {
                    showBottom("#ffd50c", "#000000", "免费报名");
                }
            } else if (state == 7) { // 进行中
                if (hasBuyLive) {
                    bottomTv.setVisibility(View.GONE);
                } else {
                    showBottom("#ffd50c", "#000000", "免费报名");
                }
            } else if (state == 8) { // 回放
                if (hasBuyLive) {
                    bottomTv.setVisibility(View.GONE);
                } else {
                    showBottom("#ffd50c", "#000000", "免费报名");
                }
            } else if (state == 9) { // 取消
                bottomTv.setVisibility(View.GONE);
            }
        }

        // Applied last so company accounts never see the bottom bar, whatever the branches above
        // chose.
        if (Preferences.getIsCompany()) {
            bottomTv.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化网易云信
     */
    private void initYunXin() {
        // Only a logged-in user joins the team, sets it as the current chatting session (cleared
        // in onDestroy with MSG_CHATTING_ACCOUNT_NONE) and registers the message observer; the
        // mute call below runs either way.
        if (Preferences.getUserLogin()) {
            joinTeam();
            // 设置当前聊天对象
            NIMClient.getService(MsgService.class).setChattingAccount(groupCode, SessionTypeEnum.Team);
            registerObservers(true);
        }
        // 设置为不提示
        NIMClient.getService(TeamService.class).muteTeam(groupCode, TeamMessageNotifyTypeEnum.Mute);
    }

    /**
     * 免费报名
     */
    private void freeListener() {
        // Loading is shown before the request and hidden in both onSuccess and onError. A
        // successful sign-up updates the screen through enterSuccess without reloading the
        // details; a rejected one shows the server's message.
        showLoading(true);
        JsonObject object = new JsonObject();
        object.addProperty("jobFairId", liveCode);
        object.addProperty("jobFairType", 3);
        object.addProperty("userId", Preferences.getUserAccount());
        ApiProvider.getApiForPublic(mContext)
                .jobFairSignUp(object)
                .compose(CustomSchedulers.judgeOnlyBaseResultWithLife(this))
                .subscribe(new BaseObserver<BaseResult>() {

                    @Override
                    protected void onSuccess(BaseResult obj) {
                        hideLoading();
                        if (obj.isSuccess()) {
                            ToastUtil.show("报名成功");
                            enterSuccess();
                        } else {
                            ToastUtil.show(obj.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideLoading();
                    }
                });
    }

    private void joinTeam() {
        // Applies with an empty postscript; on success the team is muted again. Failures and
        // exceptions are only logged, so the screen carries on without team membership.
        NIMClient.getService(TeamService.class).applyJoinTeam(groupCode, "")
                .setCallback(new RequestCallback<Team>() {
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
     * 设置各种点击事件
     */
    private void setListener() {
        // Acts only in landscape: it opens the job list and hides itself, and onDismissJobListView
        // reverses both.
        recruitIv.setOnClickListener(v -> {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // 横屏
                if (jobListView.getVisibility() == View.GONE) {
                    jobListView.setVisibility(View.VISIBLE);
                    recruitIv.setVisibility(View.GONE);
                }
            }
        });
        rootLayout.setListener(this);
        goIv.setOnClickListener(v -> {
            // The host starts the live when it is running or when an upcoming fair is within ten
            // minutes of its start; every other case fetches a play URL. E.g. host, state 6, start
            // five minutes away leads to startLive; a viewer in state 8 leads to getSourcePath.
            if ((state == 7 || (state == 6 && canEntryAdvance(liveData.getStartTime())))
                    && isMyLive()) { // 直播中 开启直播 或者可提前播放的状态 开启直播
                startLive();
            } else {
                getSourcePath();
            }

        });
        backIv.setOnClickListener(v -> finish());
        // Ignored after sign-up and for a company account on a company fair; a logged-out user is
        // sent to the student login route instead of signing up.
        bottomTv.setOnClickListener(v -> {
            if (hasBuyLive) return;
            if (isCompany() && Preferences.getIsCompany())return;
            if (!Preferences.getUserLogin()) {
                ARouter.getInstance().build("/login/LoginStudentActivity").navigation();
            } else {
                freeListener();
            }
        });
    }

    // 开启直播
    private void startLive() {
        // Asks the server to open the live and receives a PlayUrl; the push URL is given both to
        // the player view and to replayUrl, which the handler then connects to. If the activity is
        // paused when the response arrives, no connect message is posted.
        showLoading(true);
        JsonObject object = new JsonObject();
        object.addProperty("fairId", liveCode);
        object.addProperty("userId", Preferences.getUserAccount());
        ApiProvider.getApiForPublic(mContext)
                .startLive(object)
                .compose(CustomSchedulers.judgeOnlyBaseResultWithLife(this))
                .subscribe(new BaseObserver<BaseResult<PlayUrl>>() {
                    @Override
                    protected void onSuccess(BaseResult<PlayUrl> obj) {
                        hideLoading();
                        if (obj.isSuccess()) {
                            PlayUrl response = obj.getData();
                            replayUrl = response.getPushUrl();
                            playView.setVideoPath(replayUrl);
                            if (playerLayout != null) {
                                playerLayout.setVisibility(View.VISIBLE);
                            }
                            // 首先显示正在加载中
                            controller.showLoading();
                            if (!paused) {
                                handler.sendEmptyMessage(MESSAGE_CONNECT);
                            }
                            goLayout.setVisibility(View.GONE);
                        } else {
                            ToastUtil.show(obj.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideLoading();
                    }
                });
    }

    /**
     * 获取播放地址并播放
     */
    private void getSourcePath() {
        // Same flow as startLive but stores the play URL; a non-success result only hides the
        // loading view, without a toast.
        showLoading(true);
        JsonObject object = new JsonObject();
        object.addProperty("fairId", liveCode);
        object.addProperty("userId", Preferences.getUserAccount());
        ApiProvider.getApiForPublic(mContext)
                .getPlayUrl(object)
                .compose(CustomSchedulers.judgeOnlyBaseResultWithLife(this))
                .subscribe(new BaseObserver<BaseResult<PlayUrl>>() {
                    @Override
                    protected void onSuccess(BaseResult<PlayUrl> obj) {
                        hideLoading();
                        if (obj.isSuccess()) {
                            PlayUrl response = obj.getData();
                            replayUrl = response.getPlayUrl();
                            playView.setVideoPath(replayUrl);
                            if (playerLayout != null) {
                                playerLayout.setVisibility(View.VISIBLE);
                            }
                            // 首先显示正在加载中
                            controller.showLoading();
                            if (!paused) {
                                handler.sendEmptyMessage(MESSAGE_CONNECT);
                            }
                            goLayout.setVisibility(View.GONE);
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
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void onPause() {
        // paused is set first so any queued connect message is dropped by the handler, then the
        // player view pauses playback.
        paused = true;
        if (playView != null) playView.onClickPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The controller is released and pending handler messages are removed before the player is
        // released, so no queued connect can reach a released player; the observer is unregistered
        // and the chatting session cleared, even when initYunXin never registered them.
        if (controller != null) {
            controller.release();
        }
        handler.removeCallbacksAndMessages(null);
        registerObservers(false);
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
        if (playView != null) {
            playView.release();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Clears paused before restarting so later connect messages are handled; a player that
        // already has a source is simply started again, without fetching a new URL.
        paused = false;
        if (isPrepared) {
            L.d("onResume mediaPlayer.start();");
            playView.getmMediaPlayer().start();
        }
        super.onResume();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Skips the layout work while the activity is finishing.
        if (isFinishing()) {
            return;
        }
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) { // 若为横屏
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT
            );
            rootLayout.setLayoutParams(params);
            rootLayout.setVertical(false);
            // 横屏
            controller.setMode(1);
            fullScreen(true);
            // 需要显示弹幕
            danmuLayout.setVisibility(View.VISIBLE);
            bottomTv.setVisibility(View.GONE);
            recruitIv.setVisibility(View.VISIBLE);

            NotchTools.getFullScreenTools().showNavigation(false);

            rlBtn.setVisibility(View.GONE);
        }
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) { // 若为竖屏
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    SizeUtils.dp2px(205)
            );
            rootLayout.setLayoutParams(params);
            rootLayout.setVertical(true);
            // 竖屏
            controller.setMode(2);
            fullScreen(false);
            // 不需要显示弹幕
            danmuLayout.setVisibility(View.GONE);
            // Recomputes the bottom text because landscape hid the bar and the sign-up state may
            // have changed meanwhile.
            showBottom();
            if (jobListView.getVisibility() == View.VISIBLE) {
                jobListView.setVisibility(View.GONE);
                recruitIv.setVisibility(View.VISIBLE);
            }
            recruitIv.setVisibility(View.GONE);

            rlBtn.setVisibility(View.VISIBLE);

            NotchTools.getFullScreenTools().showNavigation(true);
        }
        controller.refreshLayout();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // On regaining focus in landscape, full screen and the hidden navigation bar are applied
        // again, because the system bars can be restored while the window lacks focus.
        if(hasFocus && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){

            NotchTools.getFullScreenTools().fullScreenDontUseStatusForPortrait(this);

            NotchTools.getFullScreenTools().showNavigation(false);

        }
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Sets or clears FLAG_FULLSCREEN through the window attributes and toggles
     * FLAG_LAYOUT_NO_LIMITS, which lets the content extend under the system bars.
     */
    private void fullScreen(boolean enable) {
        if (enable) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(lp);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attr);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    @Override
    public void onClickBack() {
        finish();
    }

    @Override
    public void onClickBack2() {
        // In landscape the requested orientation is reset to unspecified, releasing the lock that
        // onClickZoom set.
        if (getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    /**
     * Starts true to match the overlay being shown on entering landscape; each onClickDanmu flips
     * it and shows or hides the overlay.
     */
    private boolean showDanmu = true;

    @Override
    public void onClickZoom() {
        // Each branch reads the current configuration: a tap in portrait requests landscape, a tap
        // in landscape requests portrait.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) { // 竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        if (getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_LANDSCAPE) { // 横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onClickDanmu() {
        showDanmu = !showDanmu;
        if (showDanmu) { // 显示弹幕
            ToastUtil.show(mContext, "弹幕已开启");
            danmuLayout.setVisibility(View.VISIBLE);
        } else { // 不显示弹幕
            ToastUtil.show(mContext, "弹幕已关闭");
            danmuLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClickRetry() {
        controller.showLoading();
        handler.sendEmptyMessage(MESSAGE_CONNECT);
    }

    @Override
    public void onClickReplay() {
        getSourcePath();
        if (!hasBuyLive) {
            handler.sendEmptyMessage(MESSAGE_CHECK_15_MIN);
        }
    }

    @Override
    public void onPressPlayerRoot() {
        // Taps toggle the controls only while the video is playing; in landscape, hiding them also
        // hides the navigation bar again.
        if (playView == null) {
            return;
        }
        if (playView.getIsPlaying()) {
            isShowingControlLayout = !isShowingControlLayout;
            controller.show(isShowingControlLayout);
            if (getResources().getConfiguration().orientation ==
                    Configuration.ORIENTATION_LANDSCAPE) {
                if (!isShowingControlLayout) {
                    NotchTools.getFullScreenTools().showNavigation(false);
                }
            }
        }
    }

    @Override
    public void onDismissJobListView() {
        if (jobListView.getVisibility() == View.VISIBLE) {
            jobListView.setVisibility(View.GONE);
            recruitIv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Created in showView; getJobList's callback fills it, so it must exist before that request
     * returns.
     */
    LiveRecruitAdapter mAdapter;

    /**
     * 获取招聘信息
     */
    private void getJobList() {
        // Requests a single page of up to 1000 vacancies for this company and fair. On success a
        // header with the count is added, e.g. 12 jobs give "12个招聘职位", and the list replaces the
        // adapter data; a null result shows the generic error string.
        JsonObject object = new JsonObject();
        object.addProperty("companyId", comCode);
        object.addProperty("fairId", liveCode);
        object.addProperty("page", 1);
        object.addProperty("size", 1000);
        ApiProvider.getApiForPublic(mContext)
                .jobVacancy(object)
                .compose(CustomSchedulers.<BaseResult<JobListPesponse>>io_main())
                .subscribe(new BaseObserver<BaseResult<JobListPesponse>>() {
                    @Override
                    protected void onSuccess(BaseResult<JobListPesponse> obj) {
                        if (obj == null) {
                            ToastUtil.show(getResources().getString(R.string.error));
                        } else if (obj.isSuccess()) {
                            TextView textView = new TextView(mContext);
                            textView.setText(obj.getData().getContent().size() + "个招聘职位");
                            textView.setTextSize(SizeUtils.sp2px(4));
                            textView.setGravity(Gravity.CENTER);
                            textView.setTextColor(Color.parseColor("#2783FE"));
                            textView.setPadding(0, SizeUtils.dp2px(10), 0, 0);
                            mAdapter.addHeaderView(textView);
                            mAdapter.setNewData(obj.getData().getContent());
                        }
                    }
                });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key-down of the back key is intercepted. In landscape it leaves landscape
        // instead of closing the screen; in portrait a host whose fair is live (state 7) cannot
        // leave with back; every other case gets default handling.
        if (KeyEvent.KEYCODE_BACK == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                return true;
            } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (isMyLive()) {
                    if (state == 7) { // 直播中 返回禁用
                        return true;
                    }
                }
                return super.dispatchKeyEvent(event);
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * 免费报名成功
     */
    private void enterSuccess() {
        // Marks the user as signed up, passes the flag to the question and discussion tabs and
        // redraws the bottom bar. While live it fetches the play URL and shows the go button; for
        // a replay it restarts a player that already has a source, or fetches one through
        // onClickReplay. An upcoming fair only gets the new bottom text.
        hasBuyLive = true;
        questionFragment.hasBuyLive(true);
        showBottom();
        discussFragment.hasBuyLive(true);
        if (state == 7) { // 直播中
            getSourcePath();
            goIv.setVisibility(View.VISIBLE);
            goLayout.setVisibility(View.VISIBLE);
        } else if (state == 8) { // 回放
            goIv.setVisibility(View.VISIBLE);
            goLayout.setVisibility(View.VISIBLE);
            if (isPrepared && !playView.getmMediaPlayer().isPlaying()) {
                playView.getmMediaPlayer().start();
            }
            if (!isPrepared) {
                onClickReplay();
            }
        }
    }

    private void registerObservers(boolean register) {
        // The same observer instance is passed for registering and unregistering, so the SDK can
        // match the two calls.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, register);
    }

    /**
     * 接收消息的回调
     */
    Observer<List<IMMessage>> incomingMessageObserver =
            new Observer<List<IMMessage>>() {
                @Override
                public void onEvent(List<IMMessage> messages) {
                    // Drops notification messages and, for team sessions, PPT page-turn messages,
                    // then forwards the rest as one batch to the discussion tab and the overlay.
                    // E.g. a batch of a notification, a PPT page turn and a text message forwards
                    // only the text message; an empty result forwards nothing.
                    if (messages == null || messages.isEmpty()) {
                        return;
                    }
                    List<IMMessage> codeMessages = new ArrayList<IMMessage>();
                    for (int i = 0; i < messages.size(); i++) {
                        IMMessage message = messages.get(i);
                        if (message.getAttachment() != null && message.getAttachment() instanceof NotificationAttachment) {
                            continue;
                        }
                        if (message.getSessionType() == SessionTypeEnum.Team) {
                            // PPT翻页消息不交给讨论区
                            if (message.getAttachment() != null && message.getAttachment() instanceof PPTAttachment) {
                                Integer.parseInt(((PPTAttachment) message.getAttachment()).getCurrentPage());
                                continue;
                            }
                        }
                        codeMessages.add(message);
                    }
                    if (codeMessages.size() > 0) {
                        discussFragment.onIncomingMessage(codeMessages);
                        danmuPanel.onIncomingMessage(codeMessages);
                    }
                }
            };

    /**
     * Echoes a message sent elsewhere into the overlay panel, the same step the discussion tab's
     * send listener performs.
     */
    public void onMsgSend(IMMessage message) {
        danmuPanel.onMsgSend(message);
    }

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 不保存View的状态
    }

    /**
     * Message-module hooks for the container used by the overlay panel: sending through it returns
     * false, and footer clicks and input panel events do nothing here.
     */
    @Override
    public boolean sendMessage(IMMessage msg) {
        return false;
    }

    @Override
    public void onItemFooterClick(IMMessage message) {

    }

    @Override
    public void onInputPanelExpand() {

    }

    @Override
    public void shouldCollapseInputPanel() {

    }

    /**
     * Turns off long-press actions on messages shown in the overlay panel.
     */
    @Override
    public boolean isLongClickEnabled() {
        return false;
    }

    /**
     * 展示背景框
     */
    private void showBottom(String color, String textColor, String text) {
        // The yellow value selects the drawable background instead of a flat colour; every colour
        // string must be a form Color.parseColor accepts, such as #RRGGBB, or it throws
        // IllegalArgumentException.
        if (color.equals("#ffd50c")) {
            bottomTv.setBackgroundResource(R.drawable.login_bt);
        } else {
            bottomTv.setBackgroundColor(Color.parseColor(color));
        }
        bottomTv.setTextColor(Color.parseColor(textColor));
        bottomTv.setText(text);
        bottomTv.setVisibility(View.VISIBLE);
    }

    private boolean isMyLive() {
        // False when logged out or before the details are loaded; otherwise the host id is
        // compared with the logged-in account.
        if (!Preferences.getUserLogin()) return false;
        if (liveData == null) return false;
        return liveData.getHostId().equals(Preferences.getUserAccount());
    }

    /**
     * 600,000 ms, i.e. ten minutes before the scheduled start.
     */
    private static final long LIVE_SHOULD_START_TIME = 10 * 60 * 1000; // 可提前开启直播的时间

    /**
     * True once the start time has passed or is less than ten minutes away. E.g. start at 12:00
     * and now 11:52 gives a difference of 480,000 ms, below 600,000, so true; at 11:49 the
     * difference is 660,000 ms, so false.
     */
    private boolean canEntryAdvance(String startTime) {
        L.d("开始时间 --- >" + startTime);
        long currentTime = System.currentTimeMillis();
        long startTimeMillis = TimeUtils.string2Millis(startTime);
        return currentTime >= startTimeMillis || (startTimeMillis - currentTime) < LIVE_SHOULD_START_TIME;
    }
}
