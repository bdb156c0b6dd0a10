/*
 * Lists the jobs the logged-in account has collected, page by page, with the paging, adapter and
 * refresh handling done by BaseListActivity. A "clear" button in the title bar removes every
 * collected job after a confirm dialog and then reloads the list. Tapping an item opens its
 * job-detail page in BusinessWebActivity. An UNCOLLECTJOB event from that page makes the list
 * remove the job on the server and reload.
 */
package cn.symebex.job.business.main.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import cn.symebex.common_base.base.BaseListActivity;
import cn.symebex.common_base.base.BaseResult;
import cn.symebex.common_base.eventbus.EventCenter;
import cn.symebex.common_base.net.BaseObserver;
import cn.symebex.common_base.net.CustomSchedulers;
import cn.symebex.common_base.net.Urls;
import cn.symebex.common_base.utils.DialogUtil;
import cn.symebex.common_base.view.AlertDialog;
import cn.symebex.job.R;
import cn.symebex.job.api.ApiProvider;
import cn.symebex.job.business.main.adapter.MyCollectJobAdapter;
import cn.symebex.job.business.main.bean.CollectJobContent;
import cn.symebex.job.business.main.bean.CollectJobResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.business.preference.Preferences;

import java.util.List;

/**
 * 收藏职位 列表
 */
public class CollectJobListActivity extends BaseListActivity {

    @Override
    protected BaseQuickAdapter getListAdapter() {
        return new MyCollectJobAdapter(R.layout.fragment_collect_job_item);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, CollectJobListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected boolean showTitleBar() {
        return true;
    }

    /**
     * Returning true turns on load-more, so requestData runs with isRefresh false for later pages.
     */
    @Override
    protected boolean isMoreData() {
        return true;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        // The empty view is shown when the account has no collected jobs.
        mAdapter.setEmptyView(
                R.layout.app_no_more_view_job
        );
        requestData(true, true);
    }

    TextView tvTitle;
    TextView rightTv;

    /**
     * rightTv is assigned here, and requestData later uses it to show or hide the clear button.
     */
    @Override
    protected void initTitleBar(ActionBar actionBar) {
        super.initTitleBar(actionBar);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
        actionBar.setElevation(0);
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        View vg = View.inflate(mContext, R.layout.collect_layout_title, null);
        tvTitle = vg.findViewById(R.id.title);
        tvTitle.setText("收藏职位");
        rightTv = vg.findViewById(R.id.right);
        rightTv.setText("清空");
        rightTv.setTextColor(Color.parseColor("#333333"));
        // Back in the custom bar just finishes the activity.
        vg.findViewById(R.id.back).setOnClickListener(v -> finish());
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT);
        actionBar.setCustomView(vg, layoutParams);
    }

    /**
     * page and PAGE_SIZE come from the base class, which super.requestData updates before the
     * request is built.
     */
    @Override
    protected void requestData(final boolean showLoading, final boolean isRefresh) {
        super.requestData(showLoading, isRefresh);
        ApiProvider.getApiForPublic(mContext).getMyCollect(Preferences.getUserAccount(), page, PAGE_SIZE)
                .compose(CustomSchedulers.judgeOnlyBaseResultWithLife(this))
                .subscribe(new BaseObserver<BaseResult<CollectJobResponse>>() {
                    @Override
                    protected void onSuccess(BaseResult<CollectJobResponse> baseResult) {
                        // Passes the items and the refresh flag to the base class, which either
                        // replaces or extends the adapter data.
                        CollectJobListActivity.this.onSuccess(baseResult.getData().getContent(), isRefresh);
                        // The clear button shows if this page has items or if this is a load-more.
                        // Example: a refresh with 0 items hides it; a later page with 0 items
                        // leaves it visible.
                        if (baseResult.getData().getContent().size() > 0 || !isRefresh) {
                            rightTv.setVisibility(View.VISIBLE);
                            rightTv.setOnClickListener(v -> DialogUtil.showAlertDialog(getSupportFragmentManager().beginTransaction(), "清空收藏", "清空（取消收藏所有职位）收藏列表？", "确定", "取消",
                                    new AlertDialog.OnChooseClickListener() {
                                        @Override
                                        public void onPositiveClick() {
                                            empty();
                                        }

                                        @Override
                                        public void onNegativeClick() {

                                        }
                                    }));
                        } else {
                            rightTv.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Lets the base class end the loading or refresh state for the failed
                        // request.
                        CollectJobListActivity.this.onFailure(showLoading, isRefresh);
                    }
                });
    }

    /**
     * Removes every collected job for the account, then reloads from the first page without a
     * loading indicator.
     */
    final void empty() {
        ApiProvider.getApiForPublic(mContext).uncollectAll(Preferences.getUserAccount())
                .compose(CustomSchedulers.judgeOnlyBaseResultWithLife(this))
                .subscribe(new BaseObserver<BaseResult<String>>() {
                    @Override
                    protected void onSuccess(BaseResult<String> baseResult) {
                        requestData(false, true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    protected void OnItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.OnItemClick(adapter, view, position);
        List<CollectJobContent> jobInfoList = adapter.getData();
        // resumeFrom is 1, so BusinessWebActivity keeps its collect icon visible; it hides the
        // icon only when resumeFrom is "2".
        String url = Urls.StaticHtml.JOBDEATILS + jobInfoList.get(position).getJobId() + "&resumeFrom=" + 1 + "&companyId=" + jobInfoList.get(position).getCompanyId();
        BusinessWebActivity.start(mContext, url);
    }

    /**
     * BusinessWebActivity posts UNCOLLECTJOB with a job id after it removes a collected job.
     */
    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        if (eventCenter.getEventCode() == EventCenter.UNCOLLECTJOB) {
            String id = (String) eventCenter.getData();
            // Sends the un-collect request for that id and, on success, reloads the first page so
            // the removed job leaves the list.
            ApiProvider.getApiForPublic(mContext).unCollectJob(Preferences.getUserAccount(), id)
                    .compose(CustomSchedulers.judgeOnlyBaseResultWithLife(this))
                    .subscribe(new BaseObserver<BaseResult<String>>() {
                        @Override
                        protected void onSuccess(BaseResult<String> baseResult) {
                            requestData(false, true);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
        }
    }
}
