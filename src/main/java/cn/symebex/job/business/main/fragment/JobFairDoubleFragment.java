/*
 * Shows a paged list of job fairs requested from the public API with fair type 2, and opens a
 * details screen when a row is tapped. initViewsAndEvents starts the first load. requestData first
 * lets the base list fragment handle the request, then sends the current page and PAGE_SIZE. On
 * success it passes the page's content to the base onSuccess, and on error it calls onFailure, in
 * both cases with the same flags.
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
import cn.symebex.job.business.main.activity.JobFairDoubleDetailsActivity;
import cn.symebex.job.business.main.adapter.JobFairDoubleListAdapter;
import cn.symebex.job.business.main.bean.JobFairOfflineContent;
import cn.symebex.job.business.main.bean.JobFairOfflineResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class JobFairDoubleFragment extends BaseListFragment {

    @Override
    protected BaseQuickAdapter getListAdapter() {
        // Rows use the fragment_teacher_live_item2 layout, which is not the layout the offline
        // list uses.
        return new JobFairDoubleListAdapter(R.layout.fragment_teacher_live_item2);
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
    protected boolean isMoreData() {
        return true;
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        // The first load sets both flags to true: it shows loading and counts as a refresh.
        requestData(true,true);
    }

    @Override
    protected void requestData(boolean isShowLoading, final boolean isRefresh) {
        super.requestData(isShowLoading, isRefresh);
        // The third argument selects the fair type. JobFairOfflineFragment sends 1 to this same
        // call, so the two lists differ only by this code.
        ApiProvider.getApiForPublic(mContext).getListBigJobFair(page, PAGE_SIZE, 2)
                .compose(CustomSchedulers.judgeOnlyBaseResultWithLife(this))
                .subscribe(new BaseObserver<BaseResult<JobFairOfflineResponse>>() {
                    @Override
                    protected void onSuccess(BaseResult<JobFairOfflineResponse> response) {
                        // The whole result and its content list go to the base class, along with
                        // the isRefresh value captured when this request was made.
                        JobFairDoubleFragment.this.onSuccess(response, response.getData().getContent(), isRefresh);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        JobFairDoubleFragment.this.onFailure(isShowLoading, isRefresh);
                    }
                });
    }

    @Override
    protected void OnItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.OnItemClick(adapter, view, position);
        // Each item at the tapped position is cast to JobFairOfflineContent. Its fair id, company
        // count and position count are passed, in that order, to the details activity.
        JobFairDoubleDetailsActivity.start(mContext,((JobFairOfflineContent) adapter.getData().get(position)).getJobFairId(), ((JobFairOfflineContent) adapter.getData().get(position)).getCompanyNum(), ((JobFairOfflineContent) adapter.getData().get(position)).getPositionNum());
    }
}
