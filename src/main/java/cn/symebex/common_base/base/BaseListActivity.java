package cn.symebex.common_base.base;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.symebex.common_base.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * A screen holding one paged list: pull to refresh, load more at the end, an empty view, and the
 * page loading / error states. Subclasses give the adapter and load a page in requestData, then
 * report onSuccess or onFailure.
 */
public abstract class BaseListActivity extends BaseActivity {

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

    /** Whether more pages can follow the first one. */
    protected boolean isMoreData() {
        return true;
    }

    @Override
    protected View getLoadingTargetView() {
        return mSwipeRefreshLayout;
    }

    @Override
    protected void initViewsAndEvents() {
        recyclerView = findViewById(R.id.rv_list);
        mSwipeRefreshLayout = findViewById(R.id.swipeLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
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
        mSwipeRefreshLayout.setOnRefreshListener(layout -> {
            page = 1;
            mAdapter.setEnableLoadMore(false);
            requestData(false, true);
        });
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
        if (isShowLoading) {
            toggleShowLoading(true);
        }
    }

    protected void onSuccess(List list, boolean isRefresh) {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.finishRefresh();
        }
        toggleShowLoading(false);
        page++;
        setData(mAdapter, isRefresh, list, isMoreData());
    }

    protected void onFailure(boolean isShowLoading, boolean isRefresh) {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.finishRefresh();
        }
        if (!isRefresh) {
            mAdapter.loadMoreFail();
        }
        if (isShowLoading) {
            toggleShowError(true, v -> requestData(true, true));
        }
    }

    /** A tap on row position. */
    protected void OnItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mAdapter != null && mAdapter.isLoading()) {
            mAdapter.loadMoreComplete();
        }
    }

    /** Shows one page: a refresh replaces the rows, a later page adds them; a short page ends paging. */
    static void setData(BaseQuickAdapter adapter, boolean isRefresh, List data, boolean moreData) {
        adapter.setEnableLoadMore(true);
        int size = data == null ? 0 : data.size();
        if (isRefresh) {
            adapter.setNewData(data);
        } else if (size > 0) {
            adapter.addData(data);
        }
        if (size < PAGE_SIZE || !moreData) {
            adapter.loadMoreEnd(false);
        } else {
            adapter.loadMoreComplete();
        }
    }
}
