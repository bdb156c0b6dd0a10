/*
 * Plays a live stream for a student and shows the lecture's team chat as danmu messages over the
 * video. initViewsAndEvents reads the intent extras, joins, mutes and opens the chat team, and
 * registers the incoming-message observer. It then wires the media controller to the video view
 * and builds the input and danmu panels. The isKeyboardShowing flag is updated by the global
 * layout listener and reset on resume and retry; it decides when the input panel is shown and what
 * a tap on the player does. onDestroy releases the controller, removes the observer and clears the
 * chatting session.
 */
package cn.symebex.live.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.symebex.common_base.utils.SymebexHelper;
import cn.symebex.common_base.utils.L;
import cn.symebex.common_base.utils.NetToastUtils;
import cn.symebex.live.R2;
import cn.symebex.live.bean.LiveDetailsInfoData;
import cn.symebex.live.controller.StudentRealMediaController;
import cn.symebex.live.utils.DanmuMessageListPanel;
import cn.symebex.live.view.LiveRecruitDialog;
import cn.symebex.live.view.RealPlayerRoot;
import cn.symebex.live.view.StudentRealDiscussInputPanel;

import com.blankj.utilcode.util.BarUtils;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.session.module.ModuleProxy;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.ArrayList;
import java.util.List;

public class StudentRealActivity extends PLVideoViewActivity implements StudentRealMediaController.RealControlListener,
        ModuleProxy, ViewTreeObserver.OnGlobalLayoutListener, RealPlayerRoot.RealPlayerRootLintener,
        StudentRealDiscussInputPanel.InputPanelListener {
  private static final int MESSAGE_CONNECT = 2;
  public static final int STATE_GOING_ON = 3;
  public static final int STATE_REPLAY = 5;
  @BindView(R2.id.root) RealPlayerRoot playerRoot;
  @BindView(R2.id.control_layout) RelativeLayout controlLayout;
  @BindView(R2.id.messageActivityBottomLayout) LinearLayout inputLayout;
  @BindView(R2.id.content) View activityRootView;
  @BindView(R2.id.danmu_layout) RelativeLayout danmuLayout;
  private String streamUrl;
  private StudentRealMediaController controller;
  private String liveCode;
  private String teacherCode;
  private boolean isFollow;
  private boolean showFuntion = true;

  private boolean isLivingStream;
  private String startTime;
  private String groupCode;
  private boolean shouldPauseWhenLeave;
  private LiveDetailsInfoData liveData;
  private StudentRealDiscussInputPanel inputPanel;
  private DanmuMessageListPanel danmuPanel;
  private boolean isKeyboardShowing;
  private LiveRecruitDialog jobDialog;

  /**
   * The extra keys must match the ones read in initViewsAndEvents; "liveDetail" is read back as a
   * Serializable. FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start this screen.
   */
  public static void start(Context context, LiveDetailsInfoData data, String streamUrl, String liveCode) {
    Intent intent = new Intent(context, StudentRealActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtra("streamUrl", streamUrl);
    intent.putExtra("liveCode", liveCode);
    intent.putExtra("liveDetail", data);
    context.startActivity(intent);
  }

  /**
   * Undoes initYunXin: the same observer instance is removed, and the chatting account is set to
   * none so the SDK no longer treats the team as the open session.
   */
  @Override protected void onDestroy() {
    controller.release();
    registerObservers(false);
    NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
    super.onDestroy();
  }

  @Override protected void onPause() {
    super.onPause();
    // shouldPauseWhenLeave is set true on every onResume, so playback pauses whenever the screen
    // is left after it was first shown.
    if (shouldPauseWhenLeave) {
      mVideoView.pause();
    }
  }

  /**
   * Starts each resume with the keyboard flag cleared and the panel hidden; the next layout pass
   * detects the keyboard again if it is open.
   */
  @Override protected void onResume() {
    shouldPauseWhenLeave = true;
    isKeyboardShowing = false;
    inputPanel.hide();
    super.onResume();
  }

  /**
   * liveData must be present in the intent, because getGroupCode is called on it directly.
   * groupCode has to be set before initYunXin and before the panels that take it.
   */
  @Override protected void initViewsAndEvents() {
    super.initViewsAndEvents();
    liveCode = getIntent().getStringExtra("liveCode");
    liveData = (LiveDetailsInfoData) getIntent().getSerializableExtra("liveDetail");
    groupCode = liveData.getGroupCode();
    teacherCode = liveData.getHostId();
    initYunXin();

    controller = new StudentRealMediaController(mContext, controlLayout);
    controller.setListener(this);
    controller.setData(liveData);

    controller.setMediaPlayer(mVideoView);
    controller.startCaculateLivingTime();

    // inputPanel is used without a null check by onResume, onGlobalLayout and onPressPlayerRoot.
    inputPanel = new StudentRealDiscussInputPanel(this, inputLayout, mContext, groupCode);
    inputPanel.setListener(this);
    inputPanel.hide();

    // Messages sent from the danmu panel come back through this activity as the ModuleProxy, into
    // sendMessage.
    Container container = new Container(this, groupCode, SessionTypeEnum.Team, this);
    danmuPanel = new DanmuMessageListPanel(container, danmuLayout, false, true);
    // Every layout change calls onGlobalLayout, which detects the keyboard opening or closing.
    activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    playerRoot.setListener(this);
  }

  private void getSourcePathSuccess() {
    mVideoView.setVisibility(View.VISIBLE);
    controller.startCaculateLivingTime();
    danmuLayout.setVisibility(View.VISIBLE);
    NetToastUtils.toastNotWifi(mContext);
  }

  @Override public void onClickClose() {
    finish();
  }

  /**
   * 讨论
   */
  @Override public void onClickDiscuss() {
    // toggleSoftInput opens or closes the keyboard; the panel itself is shown later by
    // onGlobalLayout when the opening is detected.
    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
  }

  /**
   * Clears the keyboard flag and restarts playback on the same video view.
   */
  @Override public void onClickRetry() {
    isKeyboardShowing = false;
    mVideoView.start();
  }

  @Override public void onClickJob() {
    // The dialog is created once and reused, so its company id and live code stay as they were on
    // the first click.
    if (jobDialog == null) {
      jobDialog = new LiveRecruitDialog();
      jobDialog.setData(liveData.getCompanyId(), liveCode);
      jobDialog.setListener(new LiveRecruitDialog.JobClickListener() {
        @Override public void onJobClick(String url) {

        }
      });
    }
    jobDialog.show(getSupportFragmentManager()," ");
  }

  // ModuleProxy
  @Override public boolean sendMessage(IMMessage msg) {

    // Custom-type messages report success but are neither sent nor shown. All other types are sent
    // without the resend flag and echoed into the danmu list.
    if (msg.getMsgType() == MsgTypeEnum.custom) {
      return true;
    }
    NIMClient.getService(MsgService.class).sendMessage(msg, false);
    danmuPanel.onMsgSend(msg);
    return true;
  }

  @Override public void onGlobalLayout() {
    Rect r = new Rect();
    //r will be populated with the coordinates of your view that area still visible.
    activityRootView.getWindowVisibleDisplayFrame(r);

    int statusBarHeight = BarUtils.getStatusBarHeight();
    // heightDiff is the part of the root view hidden by system UI. Example: root 1920, visible
    // frame 1000 tall gives heightDiff 920; minus a 60 px status bar that is 860, which is over
    // 150, so the keyboard counts as open. With a visible frame of 1860, 60 − 60 = 0 is under 150,
    // so it counts as closed.
    int heightDiff = activityRootView.getRootView().getHeight() - (r.bottom - r.top);
    if (isKeyboardShowing) {

      if (heightDiff - statusBarHeight < 150) {
        //弹起 -> 收起
        isKeyboardShowing = false;
        // While the emoji panel is showing, the panel stays visible even though the soft keyboard
        // has closed.
        if (!inputPanel.isShowingEmoji()) {
          inputPanel.hide();
        }
      } else {
        //弹起 -> 弹起
      }
    } else {
      if (heightDiff - statusBarHeight > 150) {
        //收起 -> 弹起
        isKeyboardShowing = true;
        // The virtual button height is subtracted so the panel margin matches the keyboard top.
        // Example: 860 − 0 = 860 with no navigation bar, or 860 − 120 = 740 with one.
        int marginHeight = heightDiff - statusBarHeight;
        inputPanel.setMarginHeight(marginHeight - SymebexHelper.getvVirtuaButtonHeight(mContext));
        inputPanel.setMargins(heightDiff - statusBarHeight - SymebexHelper.getvVirtuaButtonHeight(mContext));
        // The Handler is created on the UI thread here, so the panel is shown and focused on that
        // thread 250 ms after this layout pass.
        new Handler().postDelayed(new Runnable() {
          @Override public void run() {
            inputPanel.show();
            inputPanel.requestFocus();
          }
        }, 250);
      } else {
        //收起 -> 收起
      }
    }
  }

  @Override public void shouldCollapseInputPanel() {
  }

  @Override public boolean isLongClickEnabled() {
    return false;
  }

  @Override public void onItemFooterClick(IMMessage message) {

  }

  @Override public void onInputPanelExpand() {

  }

  @Override public void show() {
    controller.show();
  }

  /**
   * true adds and false removes the same incomingMessageObserver instance.
   */
  private void registerObservers(boolean register) {
    MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
    service.observeReceiveMessage(incomingMessageObserver, register);
  }

  /**
   * 接收到的消息
   */
  Observer<List<IMMessage>> incomingMessageObserver = new Observer<List<IMMessage>>() {
    // Drops messages whose attachment is a NotificationAttachment and passes the rest to the danmu
    // panel as one batch. The panel is called only when at least one message is left.
    @Override public void onEvent(List<IMMessage> messages) {
      if (messages == null || messages.isEmpty()) {
        return;
      }
      List<IMMessage> msg = new ArrayList<>();

      for (int i = 0; i < messages.size(); i++) {
        IMMessage message = messages.get(i);
        if (message.getAttachment() != null) {
          //过滤系统消息
          if (message.getAttachment() instanceof NotificationAttachment) {
            continue;
          }
        }
        msg.add(message);
      }
      if (msg.size() > 0) {
        danmuPanel.onIncomingMessage(msg);
      }
    }
  };

  @Override public void onPressPlayerRoot() {
    // Checks in order: an open keyboard is hidden first, then an open emoji panel; only when
    // neither is open is a custom message with a null attachment sent to the team.
    if (isKeyboardShowing) {
      InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    } else if (inputPanel.isShowingEmoji()) {
      inputPanel.hide();
    } else {
      IMMessage fake = MessageBuilder.createCustomMessage(groupCode, SessionTypeEnum.Team, null);
      // This goes straight to MsgService rather than through sendMessage, so the custom-type
      // filter there does not apply.
      NIMClient.getService(MsgService.class).sendMessage(fake, false);
    }
  }

  @Override public void onClickEditText() {
    // onClickDiscuss toggles the keyboard, so it is only called when the keyboard is closed;
    // otherwise a tap would close it.
    if (!isKeyboardShowing) {
      onClickDiscuss();
    }
  }

  // 加入讨论组
  private void joinTeam() {
    // The join request is asynchronous and its result is only logged. The mute call below runs at
    // once, without waiting for the join to finish.
    NIMClient.getService(TeamService.class)
        .applyJoinTeam(groupCode, "")
        .setCallback(new RequestCallback<Team>() {
          @Override public void onSuccess(Team param) {
            L.d("joinTeam onSuccess");
          }

          @Override public void onFailed(int code) {
            L.d("joinTeam onFailed --- >" + code);
          }

          @Override public void onException(Throwable exception) {
            L.d("joinTeam onException");
          }
        });
    NIMClient.getService(TeamService.class).muteTeam(groupCode, TeamMessageNotifyTypeEnum.Mute);
  }

  /**
   * 加入讨论组
   */
  private void initYunXin() {
    joinTeam();
    // Marks the team as the current chat session for the SDK; onDestroy resets it to none.
    NIMClient.getService(MsgService.class).setChattingAccount(groupCode, SessionTypeEnum.Team);
    registerObservers(true);
    NIMClient.getService(TeamService.class).muteTeam(groupCode, TeamMessageNotifyTypeEnum.Mute);
  }
}
