package cn.symebex.common_base.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.symebex.common_base.R;
import cn.symebex.common_base.utils.ToastUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * A fragment holding one paged list: pull to refresh, load more at the end, an empty view, and the
 * page loading / error states. Subclasses give the adapter and load a page in requestData, then
 * report onSuccess or onFailure. A subclass with its own layout (ids rv_list and swipeLayout)
 * returns its bound views from getRecyclerView / getSwipeRefreshLayout; the others return null and
 * get the default layout's views.
 */
public abstract class BaseListFragment extends BaseFragment {

    protected static final int PAGE_SIZE = 20;

    protected RecyclerView recyclerView;
    protected SmartRefreshLayout mSwipeRefreshLayout;
    protected BaseQuickAdapter mAdapter;
    /** The page requestData asks for; 1 after a refresh, one up after every successful page. */
    protected int page = 1;

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_common_base_list;
    }

    /** The list's adapter, created once. */
    protected abstract BaseQuickAdapter getListAdapter();

    /** The subclass's own list view, or null for the default layout's. */
    protected abstract RecyclerView getRecyclerView();

    /** The subclass's own refresh layout, or null for the default layout's. */
    protected abstract SmartRefreshLayout getSwipeRefreshLayout();

    /** Whether more pages can follow the first one. */
    protected boolean isMoreData() {
        return true;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Found before BaseFragment binds and calls initViewsAndEvents, so subclasses that set up
        // the list themselves can use them.
        recyclerView = view.findViewById(R.id.rv_list);
        mSwipeRefreshLayout = view.findViewById(R.id.swipeLayout);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected View getLoadingTargetView() {
        return mSwipeRefreshLayout;
    }

    @Override
    protected void initViewsAndEvents() {
        if (getRecyclerView() != null) {
            recyclerView = getRecyclerView();
        }
        if (getSwipeRefreshLayout() != null) {
            mSwipeRefreshLayout = getSwipeRefreshLayout();
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (mAdapter == null) {
            mAdapter = getListAdapter();
        }
        mAdapter.openLoadAnimation(1);
        mAdapter.setNotDoAnimationCount(3);
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setHeaderAndEmpty(true);
        mAdapter.setEmptyView(R.layout.layout_common_list_empty);
        setListener();
    }

    protected void setListener() {
        // 下拉刷新
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setOnRefreshListener(layout -> {
                page = 1;
                mAdapter.setEnableLoadMore(false);
                requestData(false, true);
            });
        }
        mAdapter.setOnLoadMoreListener(() -> {
            if (!isMoreData()) {
                mAdapter.loadMoreEnd(false);
                return;
            }
            requestData(false, false);
        }, recyclerView);
        mAdapter.setOnItemClickListener(this::OnItemClick);
    }

    /**
     * Loads one page; subclasses call super first (it resets page on a refresh and shows the
     * loading page when asked), then request page and report onSuccess / onFailure.
     */
    protected void requestData(boolean isShowLoading, boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        }
        if (isShowLoading && pageStateManager != null) {
            toggleShowLoading(true);
        }
    }

    /** A page arrived in a result envelope: a failed result counts as a failed load. */
    protected void onSuccess(BaseResult result, List list, boolean isRefresh) {
        if (result != null && !result.isSuccess()) {
            ToastUtil.show(result.getMessage());
            onFailure(false, isRefresh);
            if (pageStateManager != null) {
                toggleShowLoading(false);
            }
            return;
        }
        onSuccess(list, isRefresh);
    }

    protected void onSuccess(List list, boolean isRefresh) {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.finishRefresh();
        }
        if (pageStateManager != null) {
            toggleShowLoading(false);
        }
        page++;
        BaseListActivity.setData(mAdapter, isRefresh, list, isMoreData());
    }

    protected void onFailure(boolean isShowLoading, boolean isRefresh) {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.finishRefresh();
        }
        if (!isRefresh) {
            mAdapter.loadMoreFail();
        }
        if (isShowLoading && pageStateManager != null) {
            toggleShowError(true, v -> requestData(true, true));
        }
    }

    /** A tap on row position. */
    protected void OnItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mAdapter != null && mAdapter.isLoading()) {
            mAdapter.loadMoreComplete();
        }
    }
}
