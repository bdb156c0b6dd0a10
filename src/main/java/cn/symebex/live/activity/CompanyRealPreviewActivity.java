/*
 * Shows the detail page of one live session for the user who broadcasts it, with theme, question
 * and discussion tabs, and lets that user start the stream or open a replay. onResume calls
 * requestData on every return; showView, an override of the base class, rebuilds the three tab
 * fragments and then joins the session's NIM team, so incoming team messages reach the discussion
 * tab through incomingMessageObserver. The go button either fetches a play URL and opens
 * StudentRealActivity, or leads through one or two dialogs to startLive. startLive stores the
 * returned push URL in url and, once camera permission is granted, opens CompanyRealActivity. The
 * message observer is registered only for a logged-in user and is removed in onDestroy.
 */
package cn.symebex.live.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import cn.symebex.common_base.adapter.BaseLiveAdapter;
import cn.symebex.common_base.base.BaseResult;
import cn.symebex.common_base.net.BaseObserver;
import cn.symebex.common_base.net.CustomSchedulers;
import cn.symebex.common_base.utils.SymebexHelper;
import cn.symebex.common_base.utils.DialogUtil;
import cn.symebex.common_base.utils.L;
import cn.symebex.common_base.utils.ToastUtil;
import cn.symebex.common_base.view.AlertDialog;
import cn.symebex.common_base.view.SingleDialog;
import cn.symebex.im.session.extension.PPTAttachment;
import cn.symebex.live.R;
import cn.symebex.live.api.ApiProvider;
import cn.symebex.live.bean.LiveDetailsInfoData;
import cn.symebex.live.bean.PlayUrl;
import cn.symebex.live.fragment.LiveDetailQuestionFragment;
import cn.symebex.live.fragment.LiveDetailThemeFragment;
import cn.symebex.live.im.fragment.TeacherLiveDetailDiscussFragment;

import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.JsonObject;
import com.netease.nim.uikit.business.preference.Preferences;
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

import java.util.ArrayList;
import java.util.List;

/**
 * liveCode, teacherCode, groupCode, hasBuyLive, liveData, state, expectedStartTime, fragmentList
 * and the views used below are not declared here, so they come from BaseLiveActivity.
 */
public class CompanyRealPreviewActivity extends BaseLiveActivity {
    private LiveDetailThemeFragment themeFragment;
    private LiveDetailQuestionFragment questionFragment;
    /**
     * Assigned in showView before initYunXin registers the observer, so it is set by the time
     * onEvent forwards messages; each showView replaces it with the fragment of the newest
     * adapter.
     */
    private TeacherLiveDetailDiscussFragment discussFragment;
    /**
     * Holds the last URL fetched: the play URL after getReplay, or the push URL after startLive.
     */
    String url;


    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the page, and
     * FLAG_ACTIVITY_SINGLE_TOP reuses an instance already on top instead of stacking a second one.
     */
    public static void start(Context context, String liveCode) {
        Intent intent = new Intent(context, CompanyRealPreviewActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("liveCode", liveCode);
        context.startActivity(intent);
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
    }

    @Override
    protected void onStateReplay() {
        super.onStateReplay();
        // A replay has no countdown, so the bottom banner is hidden.
        bottomTv.setVisibility(View.GONE);
    }

    @Override
    protected void onStateGoing() {
        super.onStateGoing();

    }

    @Override
    protected void onStateNotStart() {
        super.onStateNotStart();
        // Before the start, the go button shows the start-live icon, and the banner shows either
        // the remaining time or a prompt to start.
        goIv.setImageDrawable(getResources().getDrawable(R.drawable.start_live_icon));
        showBottomTv();
    }

    @Override
    protected void onStateCancel() {
        super.onStateCancel();

    }

    @Override
    protected void onStateOther() {
        super.onStateOther();

    }

    @Override
    protected void showView(LiveDetailsInfoData info) {
        super.showView(info);
        // Cleared first because showView can run more than once for the same activity; without it
        // a second call would append another three tabs.
        fragmentList.clear();
        fragmentList.add(LiveDetailThemeFragment.newInstance(info, liveCode));
        fragmentList.add(LiveDetailQuestionFragment.newInstance(liveCode, teacherCode, hasBuyLive));
        discussFragment = TeacherLiveDetailDiscussFragment.newInstance(groupCode, teacherCode);
        fragmentList.add(discussFragment);
        // The titles must stay in the same order as fragmentList; pageSelected relies on index 0
        // being the theme tab and index 1 the question tab.
        List<String> titles = new ArrayList<>();
        titles.add("主题");
        titles.add("提问");
        titles.add("讨论");
        BaseLiveAdapter adapter = new BaseLiveAdapter(getSupportFragmentManager(), this, titles, fragmentList);
        indicatorViewPager.setAdapter(adapter);
        // Runs on every showView, after discussFragment is set, because the observer registered
        // here hands messages to that fragment.
        initYunXin();
    }

    private void initYunXin() {
        // Joining the team, marking it as the session being viewed and receiving messages happen
        // only for a logged-in user; the mute below runs either way.
        if (Preferences.getUserLogin()) {
            joinTeam();
            NIMClient.getService(MsgService.class).setChattingAccount(groupCode, SessionTypeEnum.Team);
            registerObservers(true);
        }
        // The join completes asynchronously after this call returns, so the team is muted again in
        // joinTeam's onSuccess.
        NIMClient.getService(TeamService.class).muteTeam(groupCode, TeamMessageNotifyTypeEnum.Mute);
    }

    private void joinTeam() {
        // Applies with an empty postscript. Failure and exception are only logged, with no retry
        // and no message to the user, and the page keeps working without team messages.
        NIMClient.getService(TeamService.class)
                .applyJoinTeam(groupCode, "")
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

    @Override
    protected void setOnClick() {
        super.setOnClick();
        goIv.setOnClickListener(view -> {
            // status 8: replay available
            if (Integer.parseInt(liveData.getApplyStatus()) != 8) {
                showGoDialog();
            } else {
                getReplay();
            }
        });

    }


    /**
     * Sends fairId (taken from liveCode) and userId to getPlayUrl. A successful result opens
     * StudentRealActivity with the play URL; an unsuccessful one only hides the loading view and
     * shows no message.
     */
    private void getReplay() {
        showLoading(true);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("fairId", liveCode);
        jsonObject.addProperty("userId", Preferences.getUserAccount());
        ApiProvider.getApiForPublic(mContext)
                .getPlayUrl(jsonObject)
                .compose(CustomSchedulers.judgeOnlyBaseResultWithLife(this))
                .subscribe(new BaseObserver<BaseResult<PlayUrl>>() {
                    @Override
                    protected void onSuccess(BaseResult<PlayUrl> result) {
                        // Loading is hidden in both onSuccess and onError, so the spinner from
                        // showLoading(true) is cleared on every path.
                        hideLoading();
                        if (result.isSuccess()) {
                            PlayUrl playUrl = result.getData();
                            url = playUrl.getPlayUrl();
                            StudentRealActivity.start(mContext, liveData, url, liveCode);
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
     * There are two routes to startLive. Before expectedStartTime, a confirm dialog comes first
     * and its positive button opens the reconnect notice. At or after that time, only the notice,
     * with a title, is shown. startLive runs only from the notice's listener. For example, a start
     * time of 10:00 checked at 9:50 gives string2Millis(...) >= now, so the confirm dialog
     * appears.
     */
    private void showGoDialog() {
        //未到开播时间
        if (TimeUtils.string2Millis(expectedStartTime) >= System.currentTimeMillis()) {
            DialogUtil.showAlertDialog(getSupportFragmentManager()
                    .beginTransaction(), "现在还没到开始时间，确定开始直播吗？", "确定开始", "暂不", new AlertDialog.OnChooseClickListener() {
                @Override
                public void onPositiveClick() {
                    SingleDialog singleDialog = new SingleDialog();
                    singleDialog.setCancelable(true);
                    singleDialog.setListener(() -> {
                        startLive();
                    });
                    singleDialog.setString("知道了", "直播过程中若出现中断情况，请及时重连");
                    singleDialog.setShowTitle();
                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
                    singleDialog.show(fragmentTransaction, "");
                }

                // Choosing the negative button leaves the page as it is and does not start the
                // live.
                @Override
                public void onNegativeClick() {

                }
            });
        } else {
            SingleDialog singleDialog = new SingleDialog();
            singleDialog.setCancelable(true);
            singleDialog.setTitleText("温馨提示");
            singleDialog.setListener(() -> {
                startLive();
            });
            singleDialog.setString("知道了", "直播过程中若出现中断情况，请及时重连");
            singleDialog.setShowTitle();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
            singleDialog.show(fragmentTransaction, "");
        }
    }

    /**
     * Shows the banner only in state 6 and hides it otherwise. If the start time is 30 minutes
     * away, 1,800,000 ms is passed to formatDuring; once the time has passed, the prompt to start
     * is shown. The text is not refreshed on a timer here, only when onStateNotStart, startLive or
     * pageSelected call this method.
     */
    final void showBottomTv() {
        // state 6: not started yet
        if (state == 6) {
            String timeFormat = "";
            if (TimeUtils.string2Millis(expectedStartTime) <= System.currentTimeMillis()) {
                timeFormat = "直播时间已到，请开启直播";
            } else {
                timeFormat = "距离开始还有：" + SymebexHelper.formatDuring(TimeUtils.string2Millis(expectedStartTime) - System.currentTimeMillis());
            }
            bottomTv.setText(timeFormat);
            bottomTv.setVisibility(View.VISIBLE);
        } else {
            bottomTv.setVisibility(View.GONE);
        }
    }

    /**
     * Posts the same fairId and userId body as getReplay, but to startLive. On success it keeps
     * the push URL rather than the play URL and refreshes the banner. It then asks for CAMERA, and
     * CompanyRealActivity opens only from the permission callback. An unsuccessful result shows
     * the server message as a toast.
     */
    final void startLive() {
        showLoading(true);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("fairId", liveCode);
        jsonObject.addProperty("userId", Preferences.getUserAccount());
        ApiProvider.getApiForPublic(mContext)
                .startLive(jsonObject)
                .compose(CustomSchedulers.judgeOnlyBaseResultWithLife(this))
                .subscribe(new BaseObserver<BaseResult<PlayUrl>>() {
                    @Override
                    protected void onSuccess(BaseResult<PlayUrl> result) {
                        hideLoading();
                        if (result.isSuccess()) {
                            PlayUrl playUrl = result.getData();
                            url = playUrl.getPushUrl();
                            showBottomTv();
                            checkPermission(() -> {
                                CompanyRealActivity.start(mContext, liveData, url, liveCode);
                            }, "请给予权限，才能正常使用", new String[]{Manifest.permission.CAMERA});

                        } else {
                            ToastUtil.show(result.getMessage());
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
    protected void pageSelected(int position) {
        super.pageSelected(position);
        if (position == 1) {
            bottomTv.setVisibility(View.GONE);
        }
        if (position == 0) {
            showBottomTv();
        }
    }

    /**
     * ********************** 云信动作通知回调 ***************************
     * 主要负责消息同步显示
     */
    private void registerObservers(boolean register) {
        // The same call registers or removes the observer depending on the flag, so removal in
        // onDestroy must pass this same instance.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, register);
    }

    /**
     * Filters each incoming batch and forwards what remains to the discussion tab in arrival
     * order.
     */
    Observer<List<IMMessage>> incomingMessageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            // A null or empty batch is ignored before any list is built.
            if (messages == null || messages.isEmpty()) {
                return;
            }
            List<IMMessage> allMessages = new ArrayList<>();
            for (int i = 0; i < messages.size(); i++) {
                IMMessage message = messages.get(i);
                // Notification messages are dropped for every session type.
                if (message.getAttachment() != null && message.getAttachment() instanceof NotificationAttachment) {
                    continue;
                } else if (message.getSessionType() == SessionTypeEnum.Team && message.getAttachment() != null && message.getAttachment() instanceof PPTAttachment) {
                    PPTAttachment pptAttachment = (PPTAttachment) message.getAttachment();
                    Integer.parseInt(pptAttachment.getCurrentPage());
                    continue;
                }
                // Nothing here compares the session id with groupCode, so any message that passes
                // the filters is forwarded, whatever session it came from.
                allMessages.add(message);
            }
            // The fragment is called only when at least one message survived the filters.
            if (allMessages.size() > 0) {
                discussFragment.onIncomingMessage(allMessages);
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, for example after CompanyRealActivity or
        // StudentRealActivity closes, so the page's state is reloaded.
        requestData(false);
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy so that incoming messages stop being delivered to this
        // activity's fragment once it is destroyed.
        registerObservers(false);
        super.onDestroy();
    }
}
