/*
 * Lists the jobs a company can discuss with a student and lets the user pick one.
 * initViewsAndEvents resolves the student and company ids, then triggers the first load.
 * requestData fetches the chat job list into the base list screen. A tap saves the chosen job as a
 * recent chat job, posts it on EventBus as REPLACE_JOB and closes the screen.
 */
package cn.symebex.im.business.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.ActionBar;

import cn.symebex.common_base.base.BaseListActivity;
import cn.symebex.common_base.eventbus.EventCenter;
import cn.symebex.common_base.net.BaseObserver;
import cn.symebex.common_base.net.CustomSchedulers;
import cn.symebex.common_base.utils.L;
import cn.symebex.im.R;
import cn.symebex.im.business.adapter.SelectJobAdapter;
import cn.symebex.im.business.api.ApiProvider;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.business.bean.JobListResponse;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/business/activity/SelectJobActivity")
public class SelectJobActivity extends BaseListActivity {

    /**
     * Filled by ARouter injection under this key; start() puts plain extras under the same keys,
     * so either way of opening works.
     */
    @Autowired(name = "studentId")
    String studentId;
    @Autowired(name = "companyId")
    String companyId;

    public static void start(Context context, String studentId, String companyId) {
        Intent intent = new Intent(context, SelectJobActivity.class);
        // SINGLE_TOP reuses an instance already at the top of the task instead of stacking a
        // second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("studentId", studentId);
        intent.putExtra("companyId", companyId);
        context.startActivity(intent);
    }

    @Override
    protected BaseQuickAdapter getListAdapter() {
        return new SelectJobAdapter(R.layout.item_job2);
    }

    @Override
    protected void initTitleBar(ActionBar actionBar) {
        super.initTitleBar(actionBar);
        setTitleBar("沟通职位选择");
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        // Intent extras replace the injected values only when studentId is non-empty. companyId is
        // then read from the intent as well and becomes null if it is absent there.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("studentId"))) {
            studentId = getIntent().getStringExtra("studentId");
            companyId = getIntent().getStringExtra("companyId");
        }
        requestData(true, true);
    }

    @Override
    protected void requestData(boolean isLoading, boolean isRefresh) {
        super.requestData(isLoading, isRefresh);
        ApiProvider.getApiForPublic(mContext).getChatJobList(companyId, studentId)
                .compose(CustomSchedulers.judgeBaseResultWithLife(this))
                .subscribe(new BaseObserver<List<JobListResponse>>() {
                    @Override
                    protected void onSuccess(List<JobListResponse> data) {
                        // The empty check keeps get(0) from throwing; an empty list is still
                        // passed to the base onSuccess.
                        if (!data.isEmpty()) {
                            L.d(data.get(0).toString());
                        }
                        SelectJobActivity.this.onSuccess(data, isRefresh);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Failures go to the base handler with the same flags the request used, so
                        // a refresh failure is reported as a refresh.
                        SelectJobActivity.this.onFailure(isLoading, isRefresh);
                    }
                });
    }

    @Override
    protected boolean showTitleBar() {
        return true;
    }

    @Override
    protected boolean isMoreData() {
        return false;
    }

    @Override
    protected void OnItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.OnItemClick(adapter, view, position);
        showLoading(true);
        // Items come from SelectJobAdapter, created in getListAdapter, so each entry is a
        // JobListResponse.
        JobListResponse response = (JobListResponse) adapter.getData().get(position);
        // Saves the job id, name and type for this company and student pair; the loading indicator
        // stays up until the call returns.
        ApiProvider.getApiForPublic(mContext).addRecentChatJob(companyId, studentId, response.getJobId(), response.getJobName(), response.getJobType())
                .compose(CustomSchedulers.judgeBaseResultWithLife(this))
                .subscribe(new BaseObserver<Boolean>() {
                    @Override
                    protected void onSuccess(Boolean data) {
                        SelectJobActivity.this.hideLoading();
                        // Subscribers to REPLACE_JOB receive the whole JobListResponse before this
                        // screen finishes.
                        EventBus.getDefault().post(new EventCenter(EventCenter.REPLACE_JOB, response));
                        SelectJobActivity.this.finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure only the loading indicator is hidden; the screen stays open
                        // so another job can be picked.
                        SelectJobActivity.this.hideLoading();
                    }
                });
    }

}
