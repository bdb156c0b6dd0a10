/*
 * Shows a paged list of job fair sessions fetched from the public API and opens a session's
 * details when a row is tapped. The base list fragment supplies the page counter, the page size,
 * the adapter and the success and failure handling. This class only names the row layout, issues
 * the request for the current page and reads the job fair id from a tapped row. The first page is
 * requested as soon as the views are set up.
 */
package cn.symebex.job.business.main.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.symebex.common_base.base.BaseListFragment;
import cn.symebex.common_base.base.BaseResult;
import cn.symebex.common_base.net.BaseObserver;
import cn.symebex.common_base.net.CustomSchedulers;
import cn.symebex.job.R;
import cn.symebex.job.api.ApiProvider;
import cn.symebex.job.business.main.activity.JobFairSessionDetailsActivity;
import cn.symebex.job.business.main.adapter.JobFairSessionListAdapter;
import cn.symebex.job.business.main.bean.JobFairOfflineContent;
import cn.symebex.job.business.main.bean.JobFairOfflineResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.business.preference.Preferences;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class JobFairSessionFragment extends BaseListFragment {
    @Override
    protected BaseQuickAdapter getListAdapter() {
        return new JobFairSessionListAdapter(R.layout.fragment_teacher_live_item3);
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return null;
    }

    @Override
    protected SmartRefreshLayout getSwipeRefreshLayout() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();

        // The initial load shows the loading state and is requested as a refresh.
        requestData(true, true);
    }

    @Override
    protected void requestData(boolean showLoading, boolean isRefresh) {
        super.requestData(showLoading, isRefresh);

        // The request sends the inherited page and page size plus the stored user account, and
        // this fragment is passed to the shared scheduler transform.
        ApiProvider.getApiForPublic(mContext)
                .getAllSpecialJobFair(page, PAGE_SIZE, Preferences.getUserAccount())
                .compose(CustomSchedulers.judgeOnlyBaseResultWithLife(this))
                .subscribe(new BaseObserver<BaseResult<JobFairOfflineResponse>>() {
                    @Override
                    protected void onSuccess(BaseResult<JobFairOfflineResponse> result) {
                        // Hands only the response's content list to the base class, together with
                        // the refresh flag captured from this call.
                        JobFairSessionFragment.this.onSuccess(result, result.getData().getContent(), isRefresh);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        JobFairSessionFragment.this.onFailure(showLoading, isRefresh);
                    }
                });
    }

    @Override
    protected boolean isMoreData() {
        // Always true, whatever the response contained.
        return true;
    }

    @Override
    protected void OnItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.OnItemClick(adapter, view, position);
        // Rows are assumed to be JobFairOfflineContent; the cast fails for any other item type.
        JobFairSessionDetailsActivity.start(mContext, ((JobFairOfflineContent) adapter.getData().get(position)).getJobFairId());
    }
}
