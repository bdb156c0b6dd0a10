/*
 * Drives the student-side live detail page. After the base class loads the live details, showView
 * rebuilds the theme, question and discussion tabs and sets the go-to-live entry and the bottom
 * button from hasBuyLive and state; for buyers it also joins the NIM team chat. Tapping the go
 * image fetches a play URL and opens StudentRealActivity. The bottom button either routes to login
 * or does a free sign-up, and both successes call requestData(false) to reload the details. An
 * incoming-message observer, registered in initYunXin and removed in onDestroy, feeds team chat
 * messages to the discussion fragment.
 */
package cn.symebex.live.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import cn.symebex.common_base.adapter.BaseLiveAdapter;
import cn.symebex.common_base.base.BaseResult;
import cn.symebex.common_base.net.BaseObserver;
import cn.symebex.common_base.net.CustomSchedulers;
import cn.symebex.common_base.utils.SymebexHelper;
import cn.symebex.common_base.utils.L;
import cn.symebex.common_base.utils.ToastUtil;
import cn.symebex.im.session.extension.PPTAttachment;
import cn.symebex.live.R;
import cn.symebex.live.api.ApiProvider;
import cn.symebex.live.bean.LiveDetailsInfoData;
import cn.symebex.live.bean.PlayUrl;
import cn.symebex.live.fragment.LiveDetailQuestionFragment;
import cn.symebex.live.fragment.LiveDetailThemeFragment;
import cn.symebex.live.im.fragment.LiveDetailDiscussFragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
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

public class StudentRealPreviewActivity extends BaseLiveActivity {
    /**
     * Replaced on every showView call. The message observer forwards chat to it, and initYunXin
     * registers that observer only after this field is assigned.
     */
    private LiveDetailDiscussFragment discussFragment;
    private LiveDetailQuestionFragment questionFragment;
    private LiveDetailThemeFragment themeFragment;
    /**
     * Play URL from the last successful getPlayUrl response; it is passed on to
     * StudentRealActivity.
     */
    private String url;
    /**
     * Tab index last reported to pageSelected.
     */
    int fragmentViewPagerPosition;
    /**
     * Set to true once the live screen has been opened from getSourcePath, and cleared when the
     * base class reports the replay or going state.
     */
    private boolean isGoLive;

    /**
     * Puts the live code under the "liveCode" extra, which initViewsAndEvents reads back.
     */
    public static void start(Context context, String liveCode) {
        Intent intent = new Intent(context, StudentRealPreviewActivity.class);
        intent.putExtra("liveCode", liveCode);
        context.startActivity(intent);
    }

    @Override
    protected void initViewsAndEvents() {
        // Assigned before the base setup runs, so liveCode is already set when
        // super.initViewsAndEvents executes.
        liveCode = getIntent().getStringExtra("liveCode");
        // The cast requires bottomTv to sit in a RelativeLayout. The margins are 17dp on the sides
        // and bottom and 5dp on top, each converted to pixels for the screen density.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bottomTv.getLayoutParams();
        layoutParams.setMargins(SizeUtils.dp2px(17),SizeUtils.dp2px(5),SizeUtils.dp2px(17),SizeUtils.dp2px(17));
        bottomTv.setLayoutParams(layoutParams);
        super.initViewsAndEvents();
    }

    @Override
    protected void showView(LiveDetailsInfoData data) {
        super.showView(data);
        // Clearing first stops repeated calls from stacking duplicate tabs. The add order (theme,
        // question, discussion) must match the order of the title list built below.
        fragmentList.clear();
        themeFragment = LiveDetailThemeFragment.newInstance(data, liveCode);
        questionFragment = LiveDetailQuestionFragment.newInstance(liveCode, teacherCode,hasBuyLive);
        fragmentList.add(themeFragment);
        fragmentList.add(questionFragment);

        discussFragment = LiveDetailDiscussFragment.newInstance(groupCode, teacherCode);
        discussFragment.hasBuyLive(hasBuyLive);
        fragmentList.add(discussFragment);

        List<String> list = new ArrayList<>();
        list.add("主题");
        list.add("提问");
        list.add("讨论");

        // A fresh adapter is set on each call, and then the indicator and the pager are both moved
        // back to the first tab.
        indicatorViewPager.setAdapter(new BaseLiveAdapter(getSupportFragmentManager(), this,list,fragmentList));
        moretabIndicator.setCurrentItem(0);
        moretabViewPager.setCurrentItem(0);

        // The go entry appears only for buyers when state is not 6. The else branch hides goLayout
        // but leaves goIv as it was.
        if (hasBuyLive && state != 6){
            goIv.setVisibility(View.VISIBLE);
            goLayout.setVisibility(View.VISIBLE);
        }else {
            goLayout.setVisibility(View.GONE);
        }
        refreshBottom();
        //已购买直播  --  去注册云信
        if (hasBuyLive){
            // Only buyers get the team chat setup.
            initYunXin();
        }
    }

    @Override
    protected void onStateReplay() {
        super.onStateReplay();
        // Clears the flag set when the live screen was opened.
        if (isGoLive){
            isGoLive = false;
        }
    }

    @Override
    protected void onStateGoing() {
        super.onStateGoing();
        if (isGoLive){
            isGoLive = false;
        }
    }

    @Override
    protected void onStateNotStart() {
        super.onStateNotStart();
        // In the not-started state the go entry is hidden, whatever showView decided.
        goLayout.setVisibility(View.GONE);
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
    protected void setOnClick() {
        super.setOnClick();
        // Buyers request a play URL; everyone else gets a toast saying sign-up is required to
        // watch.
        goIv.setOnClickListener(view -> {
            if (hasBuyLive){
                getSourcePath();
            }else{
                ToastUtil.show(mContext, "报名后才可观看直播");
            }
        });
        bottomTv.setOnClickListener(view -> {
            // For buyers the tap does nothing. Logged-out users are routed to the login screen,
            // and logged-in users sign up for free.
            if (hasBuyLive) return;
            if (!Preferences.getUserLogin()){
                ARouter.getInstance().build("/login/LoginStudentActivity").navigation();
            }else{
                //免费报名
                freeListener();
            }
        });
    }

    /**
     * Joining the team, setting the chatting account and registering the observer all need a
     * logged-in user, but the team is muted whether or not anyone is logged in.
     */
    private void initYunXin(){
        if(Preferences.getUserLogin()){
            joinTeam();
            //设置默认聊天窗口
            NIMClient.getService(MsgService.class).
                    setChattingAccount(groupCode, SessionTypeEnum.Team);

            //去掌握消息提醒
            registerObservers(true);
        }
        NIMClient.getService(TeamService.class).muteTeam(groupCode, TeamMessageNotifyTypeEnum.Mute);
    }

    private void joinTeam() {
        // Sends a join request with an empty postscript. On success the team is muted again;
        // failures and exceptions are only logged, and a failure's code is included in the log.
        NIMClient.getService(TeamService.class).applyJoinTeam(groupCode, "").setCallback(new RequestCallback<Team>() {

            @Override
            public void onSuccess(Team param) {
                NIMClient.getService(TeamService.class).muteTeam(groupCode, TeamMessageNotifyTypeEnum.Mute);
                L.d("joinTeam onSuccess");
            }

            @Override
            public void onFailed(int code) {
                L.d("joinTeam onFailed --- >"+code);
            }

            @Override
            public void onException(Throwable exception) {
                L.d("joinTeam onException");
            }
        });
    }

    private void getSourcePath(){
        // The loading indicator is hidden in both onSuccess and onError.
        showLoading(true);
        JsonObject object = new JsonObject();
        // The request is keyed by fairId (the live code) and userId (the stored account).
        object.addProperty("fairId", liveCode);
        object.addProperty("userId", Preferences.getUserAccount());
        ApiProvider.getApiForPublic(mContext).getPlayUrl(object)
                .compose(CustomSchedulers.judgeOnlyBaseResultWithLife(this))
                .subscribe(new BaseObserver<BaseResult<PlayUrl>>() {
                    @Override
                    protected void onSuccess(BaseResult<PlayUrl> result) {
                        hideLoading();
                        // Opens the live screen only when the call succeeds and the data status is
                        // not "4"; otherwise the message from the data is shown.
                        if (result.isSuccess() && !TextUtils.equals(result.getData().getStatus(), "4")) {
                            PlayUrl data = result.getData();
                            url = data.getPlayUrl();
                            isGoLive = true;
                                // Launches the live screen and then reloads this page's details
                                // without a loading indicator.
                                StudentRealActivity.start(mContext, liveData , url,liveCode);
                                //刷新数据
                                requestData(false);
                        } else {
                            ToastUtil.show(result.getData().getMessage());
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
     * 免费报名直播
     */
    private void freeListener() {
        showLoading(true);
        JsonObject object = new JsonObject();
        // Sign-up body: the live code as jobFairId, a fixed jobFairType of 3, and the account as
        // userId.
        object.addProperty("jobFairId", liveCode);
        object.addProperty("jobFairType", 3);
        object.addProperty("userId", Preferences.getUserAccount());
        ApiProvider.getApiForPublic(mContext).jobFairSignUp(object)
                .compose(CustomSchedulers.judgeOnlyBaseResultWithLife(this))
                .subscribe(new BaseObserver<BaseResult>() {
                    @Override
                    protected void onSuccess(BaseResult result) {
                        hideLoading();
                        // On success, shows a toast and reloads the details so the purchase flag
                        // can change; otherwise shows the server message.
                        if (result.isSuccess()) {
                            ToastUtil.show("报名成功");
                            requestData(false);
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

    private void refreshBottom(){
        // Branches on hasBuyLive and state. For example, a non-buyer in state 7 gets the yellow
        // "免费报名 " button (with a trailing space). A buyer in state 6 whose start is two hours away
        // has 7,200,000 ms passed to formatDuring, giving "报名成功," + duration + "后开始". A
        // combination that matches no branch leaves the button unchanged.
        if (hasBuyLive && (state == 7 || state == 8)){
            bottomTv.setVisibility(View.GONE);
        }else if (!hasBuyLive && state == 8){
            showBottom("#ffd50c" , "#000000" , "免费报名");
        }else if (!hasBuyLive && (state == 7 || state == 6)){
            //免费按钮
            showBottom("#ffd50c" , "#000000" , "免费报名 ");
        }else if (hasBuyLive && state == 6){
            //已购买直播 --> 未开始
            //报名成功，5月9日13:00开始    倒计时样式
            String title = "直播马上开始";
            // expectedStartTime is parsed with TimeUtils.string2Millis and compared with the
            // current time; a start time already in the past selects the second title.
            long time = TimeUtils.string2Millis(expectedStartTime);
            if (time == System.currentTimeMillis()){
                title = "直播马上开始";
            }else if (time < System.currentTimeMillis()){
                title = "直播嘉宾暂未开始直播";
            }else{
                String during = SymebexHelper.formatDuring(TimeUtils.string2Millis(expectedStartTime) - System.currentTimeMillis());
                title = "报名成功,"+ during+"后开始" ;
            }
            showBottom("#F3F3F3" , "#8F8F8F" ,  title);
        }
        // Runs last, so company accounts never see the button, whatever branch ran above.
        if (Preferences.getIsCompany()){
            bottomTv.setVisibility(View.GONE);
        }
    }

    private void showBottom( String bgColor, String txtColor , String txtContent){
        // The yellow value selects the login_bt drawable instead of a flat color. Every other
        // color goes through Color.parseColor, which throws IllegalArgumentException on a
        // malformed string.
        if (bgColor.equals("#ffd50c")){
            bottomTv.setBackgroundResource(R.drawable.login_bt);
        }else{
            bottomTv.setBackgroundColor(Color.parseColor(bgColor));
        }
        bottomTv.setTextColor(Color.parseColor(txtColor));
        bottomTv.setText(txtContent);
        bottomTv.setVisibility(View.VISIBLE);
    }

    @Override
    protected boolean isBindEventBusHere() {
        // Returning true asks the base class to bind this page to EventBus.
        return true;
    }

    @Override
    protected void pageSelected(int position) {
        super.pageSelected(position);
        fragmentViewPagerPosition = position;
        // On the question tab (position 1), buyers lose the bottom button. Tab 0 recomputes the
        // button, and other tabs leave it as it is.
        if (position == 1 && hasBuyLive){
            bottomTv.setVisibility(View.GONE);
        }
        if (position == 0){
            refreshBottom();
        }
    }

    /**
     * 注册收到消息的观察者
     */
    private void registerObservers(boolean register) {
        // The same observer instance is used for both calls; the flag decides whether it is
        // registered or removed.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, register);
    }

    Observer<List<IMMessage>> incomingMessageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> imMessages) {
            if (imMessages == null || imMessages.isEmpty()) {
                return;
            }
            List<IMMessage> total = new ArrayList<>();
            for (int i = 0; i < imMessages.size(); i++) {
                IMMessage imMessage = imMessages.get(i);
                // Notification messages are dropped. Team PPT messages have their current page
                // parsed as an int, which must be numeric or parseInt throws
                // NumberFormatException, and are then skipped. All other messages are collected.
                if (imMessage.getAttachment() != null &&
                        imMessage.getAttachment() instanceof NotificationAttachment) {
                    continue;
                }
                if (imMessage.getSessionType() == SessionTypeEnum.Team
                && imMessage.getAttachment() != null && imMessage.getAttachment() instanceof PPTAttachment){
                    Integer.parseInt(((PPTAttachment) imMessage.getAttachment()).getCurrentPage());
                    continue;
                }
                total.add(imMessage);
            }
            // Forwards the collected messages as one batch, and only when at least one remains.
            if (total.size() > 0){
                discussFragment.onIncomingMessage(total);
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Removes the observer before the base teardown so no message reaches the discussion
        // fragment after destruction.
        registerObservers(false);
        super.onDestroy();
    }
}
