/*
 * Shows a paged list of recent contacts for one fair and turns a tapped row into a job chat.
 * start() stores the fair id as the "id" extra. requestData posts that id with the inherited page
 * counter, the page size and the logged-in account, then hands each page's content to the base
 * list's success or failure handling. A tap opens a chat with the row's company, then sends a tip
 * naming the job into that same one-to-one session.
 */
package cn.symebex.job.business.main.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.ActionBar;

import cn.symebex.common_base.base.BaseListActivity;
import cn.symebex.common_base.base.BaseResult;
import cn.symebex.common_base.net.BaseObserver;
import cn.symebex.common_base.net.CustomSchedulers;
import cn.symebex.im.business.utils.ImHelper;
import cn.symebex.job.R;
import cn.symebex.job.api.ApiProvider;
import cn.symebex.job.business.main.adapter.RecentContactAdapter;
import cn.symebex.job.business.main.bean.JobContent;
import cn.symebex.job.business.main.bean.JobResponse;
import cn.symebex.job.business.main.bean.RecentResumeDelivery;

import com.chad.library.adapter.base.BaseQuickAdapter;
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

/**
 * @ClassName: RecentContactActivity
 * @Description: 最近联系人
 */
public class RecentContactActivity extends BaseListActivity {

    /**
     * Always true, so this class never vetoes loading another page.
     */
    @Override
    protected boolean isMoreData() {
        return true;
    }

    @Override
    protected BaseQuickAdapter getListAdapter() {
        return new RecentContactAdapter(R.layout.item_recent_contact);
    }

    /**
     * The fair id travels under the key "id", and requestData reads it back by that exact key.
     */
    public static void start(Context context, String fairId){
        Intent intent = new Intent(context, RecentContactActivity.class);
        intent.putExtra("id", fairId);
        context.startActivity(intent);
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        requestData(true, true);
    }

    @Override
    protected void initTitleBar(ActionBar titleBar) {
        setTitleBar("最近联系人");
    }

    @Override
    protected boolean showTitleBar() {
        return true;
    }

    @Override
    protected void requestData(boolean isShowLoading, boolean isRefresh) {
        super.requestData(isShowLoading, isRefresh);
        // page and PAGE_SIZE are not declared here; they come from the base list class.
        JsonObject body = new JsonObject();
        body.addProperty("fairId",getIntent().getStringExtra("id"));
        body.addProperty("page",page);
        body.addProperty("size", PAGE_SIZE);
        body.addProperty("userId", Preferences.getUserAccount());
        ApiProvider.getApiForPublic(mContext).recentContacts(body)
                .compose(CustomSchedulers.judgeOnlyBaseResultWithLife(this))
                .subscribe(new BaseObserver<BaseResult<JobResponse>>() {
                    @Override
                    protected void onSuccess(BaseResult<JobResponse> t) {
                        // Passes only the content list, with the same isRefresh flag the request
                        // was made with.
                        RecentContactActivity.this.onSuccess(t.getData().getContent(), isRefresh);

                    }

                    @Override
                    public void onError(Throwable err) {
                        super.onError(err);
                        // The observer's own error handling runs first, then the list is told of
                        // the failure with the original flags.
                        RecentContactActivity.this.onFailure(isShowLoading, isRefresh);
                    }


                });

    }


    @Override
    protected void OnItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.OnItemClick(adapter, view, position);

        // The position indexes the adapter's own data, whose rows are JobContent items.
        JobContent deliveryDTO = (JobContent) adapter.getData().get(position);
        InterviewP2PExtras interviewP2PExtras = new InterviewP2PExtras();
        interviewP2PExtras.isCompany = Preferences.getIsCompany();
        List<InterviewState> dataList = new ArrayList<>();
        InterviewState interviewState = new InterviewState();
        // The job and resume fields all come from the row's latest delivery, while the chat
        // partner id comes from the row's company id.
        RecentResumeDelivery recentResumeDelivery = deliveryDTO.getRecentResumeDelivery();
        interviewState.setJobId(recentResumeDelivery.getJobId());
        interviewState.setJobName(recentResumeDelivery.getJobName());
        interviewState.setUserId(deliveryDTO.getCompanyId());
        interviewState.setResumeStatus(recentResumeDelivery.getResumeStatus());
        interviewState.setResumeId(recentResumeDelivery.getResumeId());
        interviewState.setJobType(recentResumeDelivery.getJobType());
        dataList.add(interviewState);
        // The state list holds exactly this one entry, and the company flag comes from preferences
        // rather than from the row.
        ImHelper.startChat2(mContext, dataList, interviewState.getUserId(), "", interviewP2PExtras.isCompany);

        // Of the job fields gathered in j, only the job name is used, in the tip text.
        JobListResponse j = new JobListResponse();
        j.setJobId(interviewState.getJobId());
        j.setJobType(interviewState.getJobType());
        j.setJobName(interviewState.getJobName());
        j.setCompanyName(deliveryDTO.getCompanyName());
        // The tip is addressed to the same company id as the chat just opened, so it lands in that
        // conversation.
        IMMessage messageUpdateJob = MessageBuilder.createTipMessage(interviewState.getUserId(), SessionTypeEnum.P2P);
        messageUpdateJob.setContent("正在沟通：" + j.getJobName());
        HashMap<String, Object> remoteExtension = new HashMap<>();
        // The "updateJob" tag travels with the message to the receiving side.
        remoteExtension.put("tip", "updateJob");
        messageUpdateJob.setRemoteExtension(remoteExtension);
        NIMClient.getService(MsgService.class).sendMessage(messageUpdateJob, true);

    }

}
