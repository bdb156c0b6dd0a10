/*
 * Shows a paged, searchable list of job fairs for the logged-in account and opens a fair's intro
 * page when a row is tapped. initViewsAndEvents sets up the adapter and listeners, then makes the
 * first request. Pull-to-refresh, the search button and load-more all go through requestData,
 * which reports back through onSuccess or onFailure. page and keyword are shared state: a refresh
 * resets page to 1 and reads keyword from the search box, and each successful response moves page
 * forward by one.
 */
package cn.symebex.job.business.main.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.symebex.common_base.base.BaseFragment;
import cn.symebex.common_base.base.BaseResult;
import cn.symebex.common_base.net.BaseObserver;
import cn.symebex.common_base.net.CustomSchedulers;
import cn.symebex.common_base.net.Urls;
import cn.symebex.common_base.view.ClearEditText;
import cn.symebex.job.R;
import cn.symebex.job.api.ApiProvider;
import cn.symebex.job.business.main.activity.BusinessWebActivity;
import cn.symebex.job.business.main.adapter.MyBigJobFairAdapter;
import cn.symebex.job.business.main.bean.JobFairCompanyContent;
import cn.symebex.job.business.main.bean.JobFairCompanyResponse;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.business.preference.Preferences;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * @description: 大型招聘会列表
 */
public class MyBigJobFairFragment extends BaseFragment {
    /**
     * Rows asked for per request; a response shorter than this is taken as the last page.
     */
    private static final int PAGE_SIZE = 20;

    @BindView(R.id.rv_list)
    protected RecyclerView recyclerView;

    @BindView(R.id.swipeLayout)
    protected SmartRefreshLayout mSwipeRefreshLayout;

    protected MyBigJobFairAdapter mAdapter;
    @BindView(R.id.search_tv)
    TextView searchTv;
    @BindView(R.id.et)
    ClearEditText searchEt;

    /**
     * Next page to request, starting at 1; reset on refresh and advanced only after a successful
     * response.
     */
    protected int page = 1;

    /**
     * Search text of the current list. It is taken from the box on refresh and kept for load-more.
     */
    private String keyword = "";

    /**
     * 生成Fragment实例
     */
    public static MyBigJobFairFragment newInstance() {
        MyBigJobFairFragment fragment = new MyBigJobFairFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View getLoadingTargetView() {
        return mSwipeRefreshLayout;
    }

    @Override
    protected void initViewsAndEvents() {
        initViewsAndEvents2();
        // The first load shows the loading view over the refresh layout and counts as a refresh,
        // so it also reads the search box for the keyword.
        requestData(true, true);
    }

    /**
     * 初始化列表和监听
     */
    protected void initViewsAndEvents2() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        if (null == mAdapter) {
            mAdapter = new MyBigJobFairAdapter(R.layout.item_my_big_jobfair);
        }

        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mAdapter.setNotDoAnimationCount(3);
        mAdapter.bindToRecyclerView(recyclerView);
        // Lets the header and the empty view show together; the empty layout appears when a
        // refresh brings back no rows.
        mAdapter.setHeaderAndEmpty(true);
        mAdapter.setEmptyView(R.layout.app_no_more_view);
        recyclerView.setLongClickable(true);

        setListener();
    }

    /**
     * 监听事件
     */
    protected void setListener() {
        //设置下拉刷新
        mSwipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            this.page = 1;
            mAdapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
            requestData(false, true);
        });

        //上拉加载更多
        mAdapter.setOnLoadMoreListener(() -> requestData(false, false), recyclerView);

        // Opens the fair's static intro page, whose address is the FAIRINTRO base with the row's
        // job fair id appended.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<JobFairCompanyContent> data = adapter.getData();

            BusinessWebActivity.start(mContext, Urls.StaticHtml.FAIRINTRO + data.get(position).getJobFairId());
        });

        // Search runs a refresh without the full loading view, so the current box text becomes the
        // new keyword and paging restarts at page 1.
        searchTv.setOnClickListener(v -> {
            requestData(false, true);
            KeyboardUtils.hideSoftInput(searchEt);
        });
    }

    /**
     * 请求更新数据
     */
    protected void requestData(boolean isShowLoading, boolean isRefresh) {
        if (isShowLoading) {
            toggleShowLoading(true);
        }
        //处理上拉和下拉的逻辑
        if (isRefresh) {
            // Refresh restarts paging at 1; a load-more request keeps the page value that the last
            // success left.
            page = 1;
            keyword = searchEt.getText().toString().trim();
        }

        // The search box is read only on refresh, so load-more pages follow the text of the last
        // search, not whatever text the box holds now.
        ApiProvider.getApiForPublic(mContext).getMyJobFair(page, PAGE_SIZE, keyword, "0", Preferences.getUserAccount())
                .compose(CustomSchedulers.judgeOnlyBaseResultWithLife(this))
                .subscribe(new BaseObserver<BaseResult<JobFairCompanyResponse>>() {
                    @Override
                    protected void onSuccess(BaseResult<JobFairCompanyResponse> response) {
                        MyBigJobFairFragment.this.onSuccess(response, response.getData().getContent(), isRefresh);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        MyBigJobFairFragment.this.onFailure(isShowLoading, isRefresh);
                    }
                });
    }

    /**
     * 请求成功处理
     */
    protected void onSuccess(BaseResult result, List<JobFairCompanyContent> data, boolean isRefresh) {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.finishRefresh();
        }
        toggleShowLoading(false);

        // Only a result marked as successful advances the page and shows rows; the refresh spinner
        // and loading view are cleared above in either case.
        if (result.isSuccess()) {
            // page moves forward before setData, so once the first page has loaded page is 2 and
            // the next load-more asks for page 2.
            page++;
            setData(isRefresh, data);
        }
    }

    /**
     * 请求失败处理
     */
    protected void onFailure(boolean isShowLoading, boolean isRefresh) {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.finishRefresh();
        }

        // page is above 1 only after a success since the last refresh, so a failed load-more marks
        // the footer as failed while a failed refresh does not.
        if (page > 1) {
            mAdapter.loadMoreFail();
        }

        if (isShowLoading) {
            // The error view appears only for requests that showed the loading view, and its retry
            // repeats that first-load style request.
            toggleShowError(true, v -> requestData(true, true));
        }
    }


    private void setData(boolean isRefresh, List<JobFairCompanyContent> data) {
        final int size = data == null ? 0 : data.size();

        mAdapter.setEnableLoadMore(true);

        if (isRefresh) {
            mAdapter.setNewData(data);
        } else {
            if (size > 0) {
                mAdapter.addData(data);
            }
        }

        // With PAGE_SIZE 20, a page of 12 rows ends the list, while a page of exactly 20 leaves
        // load-more open for the next page.
        if (size < PAGE_SIZE) {
            //不足一页，显示没有更多数据
            mAdapter.loadMoreEnd(false);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // If a load-more is still running when the fragment stops, it is marked complete so the
        // footer does not stay in its loading state.
        if (mAdapter.isLoading()) {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_my_big_jobfair_list;
    }
}
