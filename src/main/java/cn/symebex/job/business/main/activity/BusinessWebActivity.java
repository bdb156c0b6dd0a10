/*
 * Shows a web page in an AgentWeb view and connects it to native job, resume, login, live-fair and
 * chat features. The start URL comes from the intent, and the JS object "newActive" is registered
 * shortly before the page loads. Each time a page is set, setView reads jobId and resumeFrom from
 * a job-detail URL and getJobInfo sets the collect icon from the server's answer. Pages on the
 * cached school site are sent the login data when shown. Bridge calls post EventBus events that
 * onEventComming turns into title, reload and chat-button updates. The title-bar views are created
 * in initTitleBar and are used by all of these steps.
 */
package cn.symebex.job.business.main.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.symebex.common_base.base.BaseResult;
import cn.symebex.common_base.base.web.BaseWebActivity;
import cn.symebex.common_base.eventbus.EventCenter;
import cn.symebex.common_base.net.BaseObserver;
import cn.symebex.common_base.net.CustomSchedulers;
import cn.symebex.common_base.utils.ACache;
import cn.symebex.common_base.utils.DialogUtil;
import cn.symebex.common_base.utils.L;
import cn.symebex.common_base.utils.ToastUtil;
import cn.symebex.common_base.view.AlertDialog;
import cn.symebex.im.business.utils.ImHelper;
import cn.symebex.job.R;
import cn.symebex.job.api.ApiProvider;
import cn.symebex.job.business.login.activity.LoginStudentActivity;
import cn.symebex.job.business.main.activity.resume.EditResumeActivity;
import cn.symebex.job.business.main.bean.JobInfo;
import cn.symebex.job.business.main.bean.ResumeTrackResponse;
import cn.symebex.job.business.main.bean.WebJobFair;
import cn.symebex.job.views.ResumeTrackDialog;
import cn.symebex.live.utils.LiveHelper;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.netease.nim.uikit.business.bean.InterviewState;
import com.netease.nim.uikit.business.bean.JobListResponse;
import com.netease.nim.uikit.business.preference.Preferences;
import com.netease.nim.uikit.business.session.InterviewP2PExtras;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/web/BusinessWebActivity")
public class BusinessWebActivity extends BaseWebActivity {
    /**
     * Start URL from the intent; the back button compares against it to decide between going back
     * in web history and closing.
     */
    String url;
    /**
     * Job id parsed from the current job-detail URL, or passed to start; collecting and
     * un-collecting send it.
     */
    String id;
    /**
     * Value of resumeFrom in the current job-detail URL; when it is "2" the collect icon stays
     * hidden.
     */
    String resumeFrom;

    public static void start(Context context, String url) {
        Intent starter = new Intent(context, BusinessWebActivity.class);
        starter.putExtra("url", url);
        context.startActivity(starter);
    }

    /**
     * The id extra is put in the intent, but initViewsAndEvents reads only "url", so id is set
     * again once setView parses a job-detail URL.
     */
    public static void start(Context context, String url, String id) {
        Intent starter = new Intent(context, BusinessWebActivity.class);
        starter.putExtra("url", url);
        starter.putExtra("id", id);
        context.startActivity(starter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow closes the activity without going back through web history.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected boolean showTitleBar() {
        return true;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        // url must be read before the delayed load below runs, because that load uses this field.
        url = getIntent().getStringExtra("url");
        L.d(url);
        // register the JS bridge and load the page shortly after setup
        new Handler().postDelayed(() -> {
            // Page script reaches the AndroidtoJs methods through the name "newActive"; the object
            // is added before loadUrl so the first page can use it.
            mAgentWeb.getJsInterfaceHolder().addJavaObject("newActive", new AndroidtoJs());
            mAgentWeb.getUrlLoader().loadUrl(url);
        }, 100);
        // back is assigned in initTitleBar, so that must have run before this listener is set.
        back.setOnClickListener(v -> {
            WebBackForwardList webBackForwardList = mAgentWeb.getWebCreator().getWebView().copyBackForwardList();
            WebHistoryItem webHistoryItem = webBackForwardList.getCurrentItem();
            // The original URL is compared, not the current one, so a start page that redirects
            // still counts as the start page.
            String url = webHistoryItem == null ? null : webHistoryItem.getOriginalUrl();
            L.d("mAgentWeb=" + (mAgentWeb.getWebCreator().getWebView().canGoBack() && !TextUtils.equals(url, this.url)));
            // Goes back only if there is web history and the current entry did not start at the
            // start URL. Example: start A, then B; on B it goes back to A, and on A it finishes
            // even if older entries exist.
            if (mAgentWeb.getWebCreator().getWebView().canGoBack() && !TextUtils.equals(url, this.url))
                mAgentWeb.getWebCreator().getWebView().goBack();
            else
                finish();
        });
    }

    ImageView collectTv;

    /**
     * Collects the job for the logged-in account and then refreshes the icon state through
     * getJobInfo.
     */
    final void collectJob() {
        JsonObject object = new JsonObject();
        object.addProperty("userId", Preferences.getUserAccount());
        // id must already be set by setView or getJobInfo has nothing to send.
        object.addProperty("jobId", id);
        ApiProvider.getApiForPublic(mContext).collectJob(object)
                .compose(CustomSchedulers.judgeOnlyBaseResultWithLife(this))
                .subscribe(new BaseObserver<BaseResult<String>>() {
                    @Override
                    protected void onSuccess(BaseResult<String> baseResult) {
                        ToastUtil.show("收藏成功");
                        // Re-fetching the job turns the icon to the selected state and moves its
                        // click listener to unCollectJob.
                        getJobInfo();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Removes the current job from the account's collection, then refreshes the icon.
     */
    final void unCollectJob() {
        ApiProvider.getApiForPublic(mContext).unCollectJob(Preferences.getUserAccount(), id)
                .compose(CustomSchedulers.judgeOnlyBaseResultWithLife(this))
                .subscribe(new BaseObserver<BaseResult<String>>() {
                    @Override
                    protected void onSuccess(BaseResult<String> baseResult) {
                        ToastUtil.show("取消收藏");
                        getJobInfo();
                        // Tells other screens that this job id was removed; CollectJobListActivity
                        // handles this event by reloading its list.
                        EventBus.getDefault().post(new EventCenter<>(EventCenter.UNCOLLECTJOB, BusinessWebActivity.this.id));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Runs for each page URL set in the base class. Job-detail pages for role "1" get the collect
     * icon; any other page hides it and clears isGet.
     */
    @Override
    protected void setView(String url) {
        super.setView(url);
        if (url.contains("jobDetail") && TextUtils.equals(Preferences.getUserRole(), "1")) {
            String[] names = url.split("\\?");
            // A URL with no query gives an empty array, so id and resumeFrom keep their previous
            // values.
            String[] values = names.length > 1 ? names[1].split("&") : new String[0];
            for (int i = 0; i < values.length; i++) {
                // Matched by substring, so any parameter whose text contains jobId sets id.
                // Example: "jobDetail?jobId=42&resumeFrom=2" gives id "42" and resumeFrom "2".
                if (values[i].contains("jobId"))
                    id = values[i].split("=", -1)[1];
                if (values[i].contains("resumeFrom")) {
                    resumeFrom = values[i].split("=", -1)[1];
                }
            }
            // isGet stops a second fetch while the user stays on job-detail pages.
            if (!isGet)
                getJobInfo();
        } else {
            // Clearing isGet lets the next job-detail page fetch its collect state again.
            isGet = false;
            collectTv.setVisibility(View.GONE);
        }
        // Checked after either branch because resumeFrom can be kept from an earlier job-detail
        // URL.
        if (TextUtils.equals(resumeFrom, "2")) {
            collectTv.setVisibility(View.GONE);
        }
    }

    /**
     * True once a job fetch has finished, whether it succeeded or failed; setView checks it before
     * fetching again.
     */
    boolean isGet;

    private void getJobInfo() {
        // Only role "1" with a known job id asks the server; otherwise the icon keeps its current
        // state.
        if (!TextUtils.isEmpty(id) && TextUtils.equals(Preferences.getUserRole(), "1"))
            ApiProvider.getApiForPublic(mContext).userJob(Preferences.getUserAccount(), id)
                    .compose(CustomSchedulers.judgeOnlyBaseResultWithLife(this))
                    .subscribe(new BaseObserver<BaseResult<JobInfo>>() {
                        @Override
                        protected void onSuccess(BaseResult<JobInfo> baseResult) {
                            isGet = true;
                            collectTv.setVisibility(View.VISIBLE);
                            // The server's collect flag is accepted as either "true" or "1"; any
                            // other value counts as not collected.
                            if (TextUtils.equals(baseResult.getData().getCollect(), "true") || TextUtils.equals(baseResult.getData().getCollect(), "1")) {
                                collectTv.setImageResource(R.drawable.icon_collect_sele);
                                collectTv.setOnClickListener(v -> unCollectJob());
                            } else {
                                collectTv.setImageResource(R.drawable.icon_collect_default);
                                collectTv.setOnClickListener(v -> collectJob());
                            }
                            // Re-applied here because the visibility set above would otherwise
                            // override the hide done in setView.
                            if (TextUtils.equals(resumeFrom, "2")) {
                                collectTv.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // Set on error too, so a failed fetch is not repeated by setView on
                            // later job-detail pages.
                            isGet = true;
                        }
                    });
    }

    TextView tvTitle;
    View back;

    @Override
    protected void show(boolean sete) {
        super.show(sete);
        // Only a page of the chosen school's own site is handed the login data.
        String page = mAgentWeb.getWebCreator().getWebView().getUrl();
        String site = ACache.getACache().getAsString("url_head");
        if (page == null || site == null || !page.startsWith(site)) {
            return;
        }
        // A company account with a stored main_account sends that account; otherwise the user's
        // own account is sent.
        String userId = "";
        if (!TextUtils.isEmpty(Preferences.getString("main_account")) && Preferences.getIsCompany()) {
            userId = Preferences.getString("main_account");
        } else {
            userId = Preferences.getUserAccount();
        }
        L.d("userId=" + userId);
        String token = "";
        ACache aCache = ACache.get(mContext);
        // A missing token is passed as an empty string, so the page always receives three
        // arguments.
        if (TextUtils.isEmpty(aCache.getAsString("X-Authorization"))) {
            token = "";
        } else {
            token = aCache.getAsString("X-Authorization");
        }
        // Role type sent to the page: "2" for a company account, "1" otherwise.
        String roleType = Preferences.getIsCompany() ? "2" : "1";
        // Calls the page's getLoginData function with userId, token and roleType; the returned
        // value is only logged.
        mAgentWeb.getJsAccessEntrace().quickCallJs("getLoginData", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                L.d("value=" + value);
            }
        }, userId, token, roleType);
    }

    TextView rightTv;

    /**
     * Builds the custom title bar. tvTitle, rightTv, collectTv and back are assigned only here,
     * and the other methods use them.
     */
    @Override
    protected void initTitleBar(ActionBar actionBar) {
        super.initTitleBar(actionBar);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
        actionBar.setElevation(0);
        // DISPLAY_SHOW_CUSTOM replaces the options set above, so only the custom view is shown.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        View vg = View.inflate(mContext, R.layout.layout_title, null);
        tvTitle = vg.findViewById(R.id.title);
        tvTitle.setText(title);
        rightTv = vg.findViewById(R.id.right);
        collectTv = vg.findViewById(R.id.collect);
        back = vg.findViewById(R.id.back);
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT);
        actionBar.setCustomView(vg, layoutParams);
    }

    /**
     * Methods called from page script through the name "newActive".
     */
    public class AndroidtoJs {

        @JavascriptInterface
        public void changeTitle(final String title) {
            L.d("title=" + title);
            // The title goes through EventBus to onEventComming, which sets the title view,
            // instead of touching it from this bridge call.
            EventBus.getDefault().post(new EventCenter<>(EventCenter.CHANG_TITLE, title));
        }

        @JavascriptInterface
        public void showResumeType(String data) {
            // The page passes a bare JSON array, so it is wrapped as the values field. Example:
            // "[a,b]" becomes "{"values":[a,b]}"; an empty array fails on the get(0) in the log
            // line.
            ResumeTrackResponse resumeTrackResponse = new Gson().fromJson("{\"values\":" + data + "}", ResumeTrackResponse.class);
            L.d("showResumeTyp=" + resumeTrackResponse.getValues().get(0).toString());
            ResumeTrackDialog dialog = new ResumeTrackDialog(resumeTrackResponse.getValues());
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
            dialog.show(transaction, "");
        }

        @JavascriptInterface
        public void login() {
            L.d("login=");
            // The true flag is passed to the login screen; after login, the LOGIN event reloads
            // this page.
            LoginStudentActivity.start(mContext, true);
        }

        @JavascriptInterface
        public void completeResumeTips() {
            // The dialog asks the user to complete the basic information, job intention and
            // education sections of the resume; the positive button opens the resume editor, and
            // cancel does nothing.
            DialogUtil.showAlertDialog(getSupportFragmentManager().beginTransaction(), "简历完整度过低（基本信息、求职意向、教育经历）无法投递，请去完善简历", "去完善", "取消",
                    new AlertDialog.OnChooseClickListener() {
                        @Override
                        public void onPositiveClick() {
                            EditResumeActivity.start(mContext);
                        }

                        @Override
                        public void onNegativeClick() {

                        }
                    });
        }

        @JavascriptInterface
        public void enterLineFair(final String value) {
            L.d("value=" + value);
            // value is JSON holding the fair type, fair id and host id that LiveHelper needs.
            WebJobFair webJobFair = new Gson().fromJson(value, WebJobFair.class);
            LiveHelper.start(mContext, webJobFair.getFairType(), webJobFair.getFairId(), webJobFair.getHostId());
        }

        /**
         * Opens a chat with the user in the JSON state and sends a tip message naming the job,
         * tagged "job".
         */
        @JavascriptInterface
        public void enterChat(final String value) {
            L.d("enterChat=" + value);
            InterviewState interviewState = new Gson().fromJson(value, InterviewState.class);
            InterviewP2PExtras extras = new InterviewP2PExtras();
            extras.isCompany = Preferences.getIsCompany();
            List<InterviewState> interviewStateList = new ArrayList<>();
            interviewStateList.add(interviewState);
            ImHelper.startChat2(mContext, interviewStateList, interviewState.getUserId(), "", extras.isCompany);
            JobListResponse jobListResponse = new JobListResponse();
            jobListResponse.setJobId(interviewState.getJobId());
            jobListResponse.setJobType(interviewState.getJobType());
            jobListResponse.setJobName(interviewState.getJobName());
            IMMessage message = MessageBuilder.createTipMessage(interviewState.getUserId(), SessionTypeEnum.P2P);
            message.setContent("正在沟通：" + jobListResponse.getJobName());
            Map<String, Object> content = new HashMap<>();
            content.put("tip", "job");
            // The remote extension tip key tells the receiving side what kind of tip this is.
            message.setRemoteExtension(content);
            NIMClient.getService(MsgService.class).sendMessage(message, true);
        }

        /**
         * Instead of opening a chat, posts the state so onEventComming can show a chat button in
         * the title bar.
         */
        @JavascriptInterface
        public void showChat(final String value) {
            L.d("showChat=" + value);
            EventBus.getDefault().post(new EventCenter<>(EventCenter.CHANG_WEB, value));
        }

        @JavascriptInterface
        public void goBack() {
            // Closes the activity directly, without going back through web history.
            finish();
        }
    }

    String title;

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        if (eventCenter.getEventCode() == EventCenter.LOGIN) {
            // After login the page is reloaded so it is rendered for the logged-in account.
            mAgentWeb.getUrlLoader().reload();
        }
        if (eventCenter.getEventCode() == EventCenter.CHANG_TITLE) {
            // title is kept in the field as well, so the last page title is stored on the
            // activity.
            title = (String) eventCenter.getData();
            actionBar.setDisplayShowCustomEnabled(true);
            tvTitle.setText(title);
        }
        // The JSON is parsed once, when the event arrives; each click on the button then uses that
        // same state.
        if (eventCenter.getEventCode() == EventCenter.CHANG_WEB) {
            String value = (String) eventCenter.getData();
            InterviewState interviewState = new Gson().fromJson(value, InterviewState.class);
            rightTv.setVisibility(View.VISIBLE);
            rightTv.setOnClickListener(v -> {
                InterviewP2PExtras extras = new InterviewP2PExtras();
                extras.isCompany = Preferences.getIsCompany();
                List<InterviewState> interviewStateList = new ArrayList<>();
                interviewStateList.add(interviewState);
                ImHelper.startChat2(mContext, interviewStateList, interviewState.getUserId(), "", extras.isCompany);
                JobListResponse jobListResponse = new JobListResponse();
                jobListResponse.setJobId(interviewState.getJobId());
                jobListResponse.setJobType(interviewState.getJobType());
                jobListResponse.setJobName(interviewState.getJobName());
                IMMessage message = MessageBuilder.createTipMessage(interviewState.getUserId(), SessionTypeEnum.P2P);
                message.setContent("正在沟通：" + jobListResponse.getJobName());
                Map<String, Object> content = new HashMap<>();
                // Same message as enterChat except the tip is "updateJob", so the receiver can
                // tell a job update from a new chat.
                content.put("tip", "updateJob");
                message.setRemoteExtension(content);
                NIMClient.getService(MsgService.class).sendMessage(message, true);
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the web view cache each time this activity is destroyed.
        mAgentWeb.clearWebCache();
    }

    @Override
    public String getUrl() {
        return null;
    }
}
