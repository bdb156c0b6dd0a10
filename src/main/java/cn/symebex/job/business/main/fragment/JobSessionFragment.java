/*
 * Lists the vacancies of one special job fair on top of BaseListFragment, which owns the adapter,
 * paging fields and result handling. This class supplies the item adapter and the empty view. It
 * also posts the page request with the fair id, hands each reply or error back to the base class
 * and opens a position's detail page on tap. initViewsAndEvents reads the fair id before the first
 * request, because requestData sends it.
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
import cn.symebex.job.api.ApiProvider;
import cn.symebex.job.business.main.activity.BusinessWebActivity;
import cn.symebex.job.business.main.adapter.JobSessionAdapter;
import cn.symebex.job.business.main.bean.JobContent;
import cn.symebex.job.business.main.bean.JobResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class JobSessionFragment extends BaseListFragment {

    /**
     * The fair id is stored under "fairId", a different key from the "id" that JobPositionFragment
     * uses.
     */
    public static JobSessionFragment newInstance(String id) {
        JobSessionFragment jobFairFragment = new JobSessionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("fairId", id);
        jobFairFragment.setArguments(bundle);
        return jobFairFragment;
    }

    private String fairId;

    @Override
    protected BaseQuickAdapter getListAdapter() {
        return new JobSessionAdapter(R.layout.fragment_job_item2);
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
        mAdapter.setEmptyView(R.layout.app_no_more_view_job);
        // fairId must be set before requestData below, or the first request would send a null
        // "specialFairId".
        fairId = getArguments().getString("fairId");
        requestData(true, true);
    }

    @Override
    protected boolean isMoreData() {
        return true;
    }

    @Override
    protected void requestData(boolean showLoadingDialog, boolean isRefresh) {
        super.requestData(showLoadingDialog, isRefresh);
        // The body uses the page and PAGE_SIZE from BaseListFragment and sends them as numbers,
        // not strings.
        JsonObject obj = new JsonObject();
        obj.addProperty("specialFairId", fairId);
        obj.addProperty("page", page);
        obj.addProperty("size", PAGE_SIZE);
        ApiProvider.getApiForPublic(mContext).jobVacancy(obj)
                .compose(CustomSchedulers.judgeOnlyBaseResultWithLife(this))
                .subscribe(new BaseObserver<BaseResult<JobResponse>>() {
                    @Override
                    protected void onSuccess(BaseResult<JobResponse> response) {
                        // The content list and the refresh flag go to the base class's onSuccess,
                        // which decides how the list is updated.
                        JobSessionFragment.this.onSuccess(response, response.getData().getContent(), isRefresh);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Errors are passed to the base class's onFailure with the same flags the
                        // request was started with.
                        JobSessionFragment.this.onFailure(showLoadingDialog, isRefresh);
                    }
                });
    }

    @Override
    protected void OnItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.OnItemClick(adapter, view, position);
        List data = adapter.getData();
        BusinessWebActivity.start(mContext, Urls.StaticHtml.JOBDEATILS + ((JobContent) data.get(position)).getJobId() + "&companyId=" + ((JobContent) data.get(position)).getCompanyId() + "&resumeFrom=2", ((JobContent) data.get(position)).getJobId());
    }
}
