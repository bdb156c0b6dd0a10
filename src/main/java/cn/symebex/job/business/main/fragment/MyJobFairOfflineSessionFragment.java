/*
 * Lists the user's job fairs of another kind through BaseListFragment, which holds page, PAGE_SIZE
 * and the success and failure handling. This class adds the adapter, the request for its type, and
 * a session details screen opened on tap. Creating the views triggers a first request shown with
 * the loading view.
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
import cn.symebex.job.business.main.adapter.MyJobFairOfflineSessionAdapter;
import cn.symebex.job.business.main.bean.JobFairCompanyContent;
import cn.symebex.job.business.main.bean.JobFairCompanyResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.business.preference.Preferences;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * @description: 线下招聘会
 */
public class MyJobFairOfflineSessionFragment extends BaseListFragment {

    @Override
    protected BaseQuickAdapter getListAdapter() {
        return new MyJobFairOfflineSessionAdapter(R.layout.item_my_offlinesession_jobfair);
    }

    public static MyJobFairOfflineSessionFragment newInstance() {
        return new MyJobFairOfflineSessionFragment();
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();

        requestData(true, true);
    }

    /**
     * 请求更新数据
     */
    @Override
    protected void requestData(boolean isShowLoading, boolean isRefresh) {
        // Called first so that page, read just below, already holds whatever value the base sets
        // for this refresh or load-more.
        super.requestData(isShowLoading, isRefresh);
        // Same request as the other job fair lists, but with the fixed type argument "1" and no
        // keyword.
        ApiProvider.getApiForPublic(mContext).getMyJobFair(page, PAGE_SIZE, null, "1", Preferences.getUserAccount())
                .compose(CustomSchedulers.judgeOnlyBaseResultWithLife(this))
                .subscribe(new BaseObserver<BaseResult<JobFairCompanyResponse>>() {
                    @Override
                    protected void onSuccess(BaseResult<JobFairCompanyResponse> response) {
                        // Hands the rows in the response's content list to the base onSuccess,
                        // along with the result and the refresh flag.
                        MyJobFairOfflineSessionFragment.this.onSuccess(response, response.getData().getContent(), isRefresh);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        MyJobFairOfflineSessionFragment.this.onFailure(isShowLoading, isRefresh);
                    }
                });
    }

    @Override
    protected void OnItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.OnItemClick(adapter, view, position);
        List<JobFairCompanyContent> data = adapter.getData();
        // Only the tapped row's job fair id is passed to the session details screen.
        JobFairSessionDetailsActivity.start(mContext, data.get(position).getJobFairId());
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return null;
    }

    @Override
    protected SmartRefreshLayout getSwipeRefreshLayout() {
        return null;
    }

    /**
     * Gives true regardless of state.
     */
    @Override
    protected boolean isMoreData() {
        return true;
    }
}
