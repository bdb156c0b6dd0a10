/*
 * Lists job fairs of type 1 in pages from the public API. A tapped row opens that fair's
 * introduction in an in-app web page. Loading works as in the double-selection list: the first
 * request is a loading refresh, and results or errors go to the base onSuccess or onFailure. The
 * page to open depends on whether the stored user is a company: companies get the company
 * introduction base URL, everyone else gets the general one.
 */
package cn.symebex.job.business.main.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.symebex.common_base.base.BaseListFragment;
import cn.symebex.common_base.base.BaseResult;
import cn.symebex.common_base.net.BaseObserver;
import cn.symebex.common_base.net.CustomSchedulers;
import cn.symebex.common_base.net.Urls;
import cn.symebex.job.R;
import cn.symebex.job.api.ApiProvider;
import cn.symebex.job.business.main.activity.BusinessWebActivity;
import cn.symebex.job.business.main.adapter.JobFairOfflineListAdapter;
import cn.symebex.job.business.main.bean.JobFairOfflineContent;
import cn.symebex.job.business.main.bean.JobFairOfflineResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.business.preference.Preferences;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class JobFairOfflineFragment extends BaseListFragment {

    @Override
    protected BaseQuickAdapter getListAdapter() {
        // Rows use the fragment_teacher_live_item layout, bound through JobFairOfflineListAdapter.
        return new JobFairOfflineListAdapter(R.layout.fragment_teacher_live_item);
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
        // The first load both shows loading and counts as a refresh.
        requestData(true, true);
    }

    @Override
    protected void requestData(boolean isShowLoading, final boolean isRefresh) {
        super.requestData(isShowLoading, isRefresh);
        // Fair type 1 is the only difference from JobFairDoubleFragment's request, which sends 2.
        ApiProvider.getApiForPublic(mContext).getListBigJobFair(page, PAGE_SIZE, 1)
                .compose(CustomSchedulers.judgeOnlyBaseResultWithLife(this))
                .subscribe(new BaseObserver<BaseResult<JobFairOfflineResponse>>() {
                    @Override
                    protected void onSuccess(BaseResult<JobFairOfflineResponse> response) {
                        // Forwards the content list with the isRefresh value captured for this
                        // request.
                        JobFairOfflineFragment.this.onSuccess(response, response.getData().getContent(), isRefresh);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        JobFairOfflineFragment.this.onFailure(isShowLoading, isRefresh);
                    }
                });
    }

    @Override
    protected void OnItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.OnItemClick(adapter, view, position);
        // The fair id is appended directly after the base URL. For example, id 42 gives
        // COMPANY_FAIRINTRO followed by "42" for a company user, or FAIRINTRO followed by "42" for
        // anyone else.
        if (Preferences.getIsCompany()) {
            String url = Urls.StaticHtml.COMPANY_FAIRINTRO + ((JobFairOfflineContent) adapter.getData().get(position)).getJobFairId();
            BusinessWebActivity.start(mContext, url);
        } else {
            String url = Urls.StaticHtml.FAIRINTRO + ((JobFairOfflineContent) adapter.getData().get(position)).getJobFairId();
            BusinessWebActivity.start(mContext, url);
        }
    }
}
