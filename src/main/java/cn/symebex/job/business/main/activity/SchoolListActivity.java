/*
 * Lets a user search and page through schools and pick one to log in to. requestData builds a GET
 * query from the page counter, the page size and the stored keyword, and passes the result to
 * onSuccess or onFailure. onSuccess advances the page, and setData either fills or extends the
 * adapter. The keyword is read from the search box only on a refresh, so load-more pages keep
 * matching the search that started the list. Choosing an allowed school caches its host as the
 * base address and opens student login.
 */
package cn.symebex.job.business.main.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.symebex.common_base.base.BaseActivity;
import cn.symebex.common_base.base.BaseResult;
import cn.symebex.common_base.net.okhttp.OkHttpClientManager;
import cn.symebex.common_base.utils.ACache;
import cn.symebex.common_base.utils.L;
import cn.symebex.common_base.utils.ToastUtil;
import cn.symebex.common_base.view.ContainsEmojiEditText;
import cn.symebex.job.R;
import cn.symebex.job.business.login.activity.LoginStudentActivity;
import cn.symebex.job.business.login.bean.SchoolListContent;
import cn.symebex.job.business.login.bean.SchoolListResponse;
import cn.symebex.job.business.main.adapter.SchoolListAdapter;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.business.preference.Preferences;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import okhttp3.Request;

public class SchoolListActivity extends BaseActivity {

    @BindView(R.id.search_tv)
    TextView searchTv;

    @BindView(R.id.search)
    ContainsEmojiEditText editText;

    @BindView(R.id.rv_list)
    protected RecyclerView recyclerView;

    @BindView(R.id.swipeLayout)
    protected SmartRefreshLayout mSwipeRefreshLayout;

    protected BaseQuickAdapter mAdapter;

    /**
     * Rows requested per page; a shorter page marks the end of the list.
     */
    protected int PAGE_SIZE = 20;

    /**
     * The page to request next. It is reset to 1 on refresh, raised after each successful response
     * and left unchanged on failure.
     */
    protected int page = 1;

    /**
     * Search text of the current list. It is taken from the box on refresh and kept for load-more.
     */
    private String keyword = "";

    public static void start(Context context) {
        Intent intent = new Intent(context, SchoolListActivity.class);
        context.startActivity(intent);
    }


    /**
     * Always true, so the load-more listener never skips a request and setData never forces the
     * end on its own.
     */
    protected boolean isMoreData() {
        return true;
    }


    @Override
    protected void initTitleBar(ActionBar mActionBar) {
        mActionBar.setHomeAsUpIndicator(R.drawable.back_login);
        mActionBar.setDisplayShowTitleEnabled(true);
        mActionBar.setHomeAsUpIndicator(R.drawable.back_login);
        mActionBar.setDisplayShowTitleEnabled(true);
        mActionBar.setDisplayShowCustomEnabled(true);

        TextView center_title = new TextView(mContext);
        center_title.setText("选择所在学校");
        center_title.setTextSize(SizeUtils.sp2px(6));
        center_title.setTextColor(Color.parseColor("#353535"));
        center_title.setGravity(Gravity.CENTER);
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT);
        mActionBar.setCustomView(center_title, layoutParams);
        mActionBar.setElevation(0);
        mActionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
        // Up navigation is switched off last, which leaves the centred custom text view as the
        // whole title bar.
        mActionBar.setDisplayHomeAsUpEnabled(false);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_school_list;
    }

    @Override
    protected boolean showTitleBar() {
        return true;
    }

    @Override
    protected View getLoadingTargetView() {
        return mSwipeRefreshLayout;
    }


    @Override
    protected void initViewsAndEvents() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        if(mAdapter == null){
            mAdapter = getListAdapter();
        }

        mAdapter.openLoadAnimation(1);
        mAdapter.setNotDoAnimationCount(3);
        // The adapter is attached before setListener runs, since the load-more listener is
        // registered against this recycler view.
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setHeaderAndEmpty(true);
        mAdapter.setEmptyView(R.layout.app_no_more_view);
        recyclerView.setLongClickable(true);
        setListener();
        requestData(true, true);
    }

    protected void setListener() {
        // The search button refreshes without a loading view, which rereads the box and restarts
        // at page 1.
        searchTv.setOnClickListener(view -> requestData(false, true));
        // 下拉刷新
        mSwipeRefreshLayout.setOnRefreshListener(layout -> {
            page = 1;
            // Load-more is paused during pull-to-refresh and switched back on in setData once a
            // page arrives.
            mAdapter.setEnableLoadMore(false);
            requestData(false, true);
        });

        mAdapter.setOnLoadMoreListener(() -> {
            if (!SchoolListActivity.this.isMoreData()) {
                return;
            }
            SchoolListActivity.this.requestData(false, false);
        }, recyclerView);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
           List<SchoolListContent> list = adapter.getData();
            // Only schools with status "2" can be picked; any other status shows a toast and keeps
            // the list open.
            if(TextUtils.equals(list.get(position).getStatus(),"2")){
                if(!TextUtils.isEmpty(list.get(position).getDomainName())){
                    ACache.getACache().put("url_head", "http://" + list.get(position).getDomainName() + "/");
                    L.d("http://" + list.get(position).getDomainName());
                }else if(!TextUtils.isEmpty(list.get(position).getDomain_Name())){
                    ACache.getACache().put("url_head", "http://" + list.get(position).getDomain_Name() + "/");
                    L.d("http://" + list.get(position).getDomain_Name());
                }else {
                    ACache.getACache().put("url_head", "http://" + list.get(position).getDomain_name() + "/");
                    L.d("http://" + list.get(position).getDomain_name());
                }
                LoginStudentActivity.start(mContext);
                Preferences.saveBoolean("logged", false);
                finish();
            }else{
                ToastUtil.show("暂无权限访问该学校");
            }

        });

    }

    protected BaseQuickAdapter getListAdapter() {
        return new SchoolListAdapter(R.layout.item_school);
    }

    protected void requestData(boolean isShowLoading, boolean isRefresh) {
        if (isShowLoading) {
            toggleShowLoading(true);
        }

        // Only a refresh rereads and trims the search box; load-more reuses the saved keyword even
        // if the box was edited since.
        if (isRefresh) {
            page = 1;
            keyword = editText.getText().toString().trim();
        }
        String s = "";
        // The name filter is added only for a non-empty keyword and is URL-encoded. For example,
        // page 2 with "north lake" gives "?page=2&size=20&schoolName=north%20lake".
        if(!TextUtils.isEmpty(keyword)){
            s = "&schoolName="+Uri.encode(keyword);
        }

        OkHttpClientManager.getAsyn("http://jobs.example/enterprise/auth/recruit/getSchoolList" + "?page=" + page
                + "&size=" + PAGE_SIZE + s,
                new OkHttpClientManager.ResultCallback<BaseResult<SchoolListResponse>>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        SchoolListActivity.this.onFailure(isShowLoading, isRefresh);
                    }


                    @Override
                    public void onResponse(BaseResult<SchoolListResponse> response) {
                        // A response without data or content is handled the same way as a network
                        // error.
                        if(response.getData() != null && response.getData().getContent() != null){
                            SchoolListActivity.this.onSuccess(response.getData().getContent(), isRefresh);
                        } else {
                            SchoolListActivity.this.onFailure(isShowLoading, isRefresh);
                        }

                    }

                }

        );
    }

    protected void onFailure(boolean isShowLoading, boolean isRefresh) {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.finishRefresh();
        }
        // page still holds the number of the failed request, so a value above 1 means a load-more
        // failed; a failed first page leaves the footer alone.
        if (page > 1) {
            mAdapter.loadMoreFail();
        }
        // The full error view, whose retry reloads from page 1, appears only when the request
        // showed the loading view.
        if(isShowLoading){
            toggleShowError(true, v -> requestData(true, true));
        }

    }

    protected void onSuccess(List list, boolean isRefresh) {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.finishRefresh();
        }
        toggleShowLoading(false);
        // Because the page advances only on success, a failed load-more asks for the same page
        // again.
        page++;
        setData(isRefresh, list);
    }

    @Override
    public void onStop() {
        super.onStop();
        // A load-more still spinning when the screen stops is completed, so the footer is not left
        // in its loading state.
        if(mAdapter.isLoading()){
            mAdapter.loadMoreComplete();
        }
    }

    private void setData(boolean isRefresh, List data) {
        mAdapter.setEnableLoadMore(true);
        // A null page counts as zero rows.
        int size = data == null ? 0 : data.size();
        if (isRefresh) {
            // A refresh replaces the rows even with an empty or null list, while a load-more
            // appends only a non-empty page.
            mAdapter.setNewData(data);
        } else {
            if (size > 0) {
                mAdapter.addData(data);
            }
        }
        // A short page ends paging. With PAGE_SIZE 20, a page of 20 rows leaves load-more open and
        // a page of 7 rows ends it.
        if (size < PAGE_SIZE) {
            mAdapter.loadMoreEnd(false);
        } else {
            mAdapter.loadMoreComplete();
        }
        if (!isMoreData()) {
            mAdapter.loadMoreEnd(false);
        }
    }

}
