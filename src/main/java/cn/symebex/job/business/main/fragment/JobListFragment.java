/*
 * Loads one paged job list whose source depends on an integer type given at creation, and opens a
 * web page with a job's details when a row is tapped. newInstance stores the type in the
 * arguments. initViewsAndEvents reads it back before the first request, and each requestData call
 * then picks one of two API calls from it. Results go to the base list fragment's success and
 * failure handlers.
 */
package cn.symebex.job.business.main.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.symebex.common_base.base.BaseListFragment;
import cn.symebex.common_base.base.BaseResult;
import cn.symebex.common_base.net.BaseObserver;
import cn.symebex.common_base.net.CustomSchedulers;
import cn.symebex.common_base.net.Urls;
import cn.symebex.job.R;
import cn.symebex.job.api.ApiForPublic;
import cn.symebex.job.api.ApiProvider;
import cn.symebex.job.business.main.activity.BusinessWebActivity;
import cn.symebex.job.business.main.adapter.JobListAdapter;
import cn.symebex.job.business.main.bean.JobContent;
import cn.symebex.job.business.main.bean.JobResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.business.preference.Preferences;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import io.reactivex.Observable;

public class JobListFragment extends BaseListFragment {

    /**
     * Type codes match the tab positions the tab host passes in. They are boxed, so the
     * comparisons below use equals.
     */
    public static final Integer NEWEST = 0;
    public static final Integer OVERALL = 1;
    public static final Integer SCHOOL = 2;
    private Integer type;

    @Override
    protected BaseQuickAdapter getListAdapter() {
        return new JobListAdapter(R.layout.fragment_job_item);
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return null;
    }

    @Override
    protected SmartRefreshLayout getSwipeRefreshLayout() {
        return null;
    }

    public static JobListFragment newInstance(int position) {
        JobListFragment fragment = new JobListFragment();
        Bundle args = new Bundle();
        args.putInt("type", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        mAdapter.setEmptyView(R.layout.app_no_more_view_job);
        // This must run before requestData: while type is still null, none of the equals checks
        // match and the recent list is requested. A missing key defaults to 0, the newest list.
        type = getArguments().getInt("type", 0);
        requestData(true, true);
    }

    @Override
    protected void requestData(boolean showLoading, boolean isRefresh) {
        super.requestData(showLoading, isRefresh);
        ApiForPublic api = new ApiProvider().getApiForPublic(mContext);
        Observable observable;
        // Mapping: 2 asks for recommendations with the flag "3", 1 asks with "0", and 0 or any
        // other value falls through to the recent jobs call.
        if (SCHOOL.equals(type)) {
            observable = api.findStudentJobRecommend(page, PAGE_SIZE, Preferences.getUserAccount(), "3");
        } else if (OVERALL.equals(type)) {
            observable = api.findStudentJobRecommend(page, PAGE_SIZE, Preferences.getUserAccount(), "0");
        } else {
            observable = api.getRecent(page, PAGE_SIZE, Preferences.getUserAccount());
        }
        observable.compose(CustomSchedulers.judgeOnlyBaseResultWithLife(JobListFragment.this))
                .subscribe(new BaseObserver<BaseResult<JobResponse>>() {
                    @Override
                    protected void onSuccess(BaseResult<JobResponse> result) {
                        // Passes only the response's content list and this call's refresh flag to
                        // the base class.
                        JobListFragment.this.onSuccess(result, result.getData().getContent(), isRefresh);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        JobListFragment.this.onFailure(showLoading, isRefresh);
                    }
                });
    }

    @Override
    protected boolean isMoreData() {
        return true;
    }

    @Override
    protected void OnItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.OnItemClick(adapter, view, position);
        List<JobContent> list = adapter.getData();
        // The detail URL is the static page base followed by the job id, the company id and a
        // fixed resumeFrom of 1. For example, job 12 at company 7 gives a URL ending in
        // "12&companyId=7&resumeFrom=1". The job id is also passed on its own.
        BusinessWebActivity.start(mContext, Urls.StaticHtml.JOBDEATILS + list.get(position).getJobId() + "&companyId=" + list.get(position).getCompanyId() + "&resumeFrom=1", list.get(position).getJobId());
    }
}
