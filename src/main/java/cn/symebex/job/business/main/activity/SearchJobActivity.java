/*
 * Runs a job-search screen with a search box, saved search-history tags, filter panels and a paged
 * job list. Each new search path calls requestData with isRefresh true: the search button, a
 * history tag, pull-to-refresh, a filter pick, a city event and the first load. That call resets
 * the page and reads the keyword from the box, and load-more then reuses the stored keyword and
 * page. Filter choices from the three panel callbacks are kept in fields and sent with every
 * request. currentSelecting records which panel is open, so a second tap on the same filter closes
 * it.
 */
package cn.symebex.job.business.main.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.symebex.common_base.activity.JobSelectCity;
import cn.symebex.common_base.base.BaseActivity;
import cn.symebex.common_base.base.BaseResult;
import cn.symebex.common_base.bean.JobCity;
import cn.symebex.common_base.eventbus.EventCenter;
import cn.symebex.common_base.net.BaseObserver;
import cn.symebex.common_base.net.CustomSchedulers;
import cn.symebex.common_base.net.Urls;
import cn.symebex.common_base.utils.ACache;
import cn.symebex.common_base.utils.SymebexHelper;
import cn.symebex.common_base.utils.DialogUtil;
import cn.symebex.common_base.utils.ToastUtil;
import cn.symebex.common_base.view.AlertDialog;
import cn.symebex.common_base.view.ClearEditText;
import cn.symebex.common_base.view.JobSelectModule;
import cn.symebex.common_base.view.SelectCategoryModule;
import cn.symebex.common_base.view.SelectDemandModule;
import cn.symebex.common_base.view.SelectIndustryModule;
import cn.symebex.job.R;
import cn.symebex.job.api.ApiProvider;
import cn.symebex.job.business.main.adapter.JobListAdapter;
import cn.symebex.job.business.main.bean.JobContent;
import cn.symebex.job.business.main.bean.JobResponse;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.business.preference.Preferences;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchJobActivity extends BaseActivity implements JobSelectModule.JobSelectListener,
        SelectIndustryModule.SelectIndustryListener,SelectCategoryModule.SelectNatureListener,SelectDemandModule.SelectDemandListener {

    /**
     * Rows asked for per request; a page shorter than this is taken as the last one.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Values of currentSelecting for the open filter panel; -1 means no panel is open.
     */
    private static final int SELECTING_INDUSTRY = 2;
    private static final int SELECTING_DEMAND = 3;
    private static final int SELECTING_NATURE = 4;

    @BindView(R.id.top_select_layout)
    LinearLayout selectLayout;
    @BindView(R.id.main_layout)
    RelativeLayout mainLayout;
    @BindView(R.id.condition_layout2)
    RelativeLayout industryLayout;
    @BindView(R.id.condition_layout4)
    RelativeLayout natureLayout;
    @BindView(R.id.condition_layout3)
    RelativeLayout demandLayout;
    @BindView(R.id.search_tv)
    TextView searchTv;
    @BindView(R.id.et)
    ClearEditText searchEt;
    @BindView(R.id.back)
    ImageView backIv;
    @BindView(R.id.history_flow_layout)
    TagFlowLayout historyFlowLayout;
    @BindView(R.id.history_tv)
    RelativeLayout historyTv;
    @BindView(R.id.history_layout)
    LinearLayout historyLayout;
    @BindView(R.id.laji)
    ImageView clearIv;
    @BindView(R.id.rv_list)
    protected RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    protected SmartRefreshLayout mSwipeRefreshLayout;
    /**
     * Created in initViewsAndEvents2 only when still null, so a subclass may set its own adapter
     * first.
     */
    protected BaseQuickAdapter mAdapter;

    /**
     * Next page number to request; a refresh sets it to 1 and each successful response adds one.
     */
    protected int page = 1;

    /**
     * Search text of the current list. It is taken from the box on refresh and kept for load-more.
     */
    private String keyword = "";
    /**
     * Label shown on the city selector, while address is the value sent as the city in requests.
     */
    private String cityName;
    String address;
    private JobSelectModule selectModule;
    private SelectIndustryModule selectIndustryModule;
    private SelectCategoryModule selectCategoryModule;
    private SelectDemandModule selectDemandModule;
    /**
     * Filter selections from the panel callbacks, passed as they are into every request; they stay
     * null until the matching panel reports a choice.
     */
    private ArrayList<String> industryList, degreeList, jobType, expList, natureList, categoryType;
    private String salaryList;
    /**
     * Holds -1 or one of the SELECTING_ constants; the onChoose callbacks compare against it to
     * toggle a panel open or closed.
     */
    private int currentSelecting = -1;
    /**
     * Counts refresh loads, so a load that started before the latest refresh is dropped.
     */
    private int refreshSeq;

    /**
     * Launches this screen from any Context with a plain explicit Intent.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SearchJobActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected View getLoadingTargetView() {
        // The refresh layout is handed to BaseActivity as the view to cover while loading.
        return mSwipeRefreshLayout;
    }

    @Override
    protected void initViewsAndEvents() {
        // The adapter and listeners are set up before the filter modules, and the first request
        // goes out last, so its response always finds a bound adapter.
        initViewsAndEvents2();
        selectModule = new JobSelectModule(selectLayout, mContext);
        selectModule.setListener(this);
        selectIndustryModule = new SelectIndustryModule(industryLayout,mContext);
        selectIndustryModule.setListener(this);
        selectCategoryModule = new SelectCategoryModule(natureLayout,mContext);
        selectCategoryModule.setListener(this);
        selectDemandModule = new SelectDemandModule(demandLayout,mContext);
        selectDemandModule.setListener(this);

        // With no stored history, the history header is hidden and the tag flow keeps its layout
        // default.
        if (SymebexHelper.getSearchAllKey(mContext) != null) {
            showHistory(SymebexHelper.getSearchAllKey(mContext));
        } else {
            historyTv.setVisibility(View.GONE);
        }
        // The first load shows the loading state; later refreshes rely on the refresh layout's own
        // indicator.
        requestData(true,true);
    }

    protected void initViewsAndEvents2() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        if (mAdapter == null) {
            mAdapter = new JobListAdapter(R.layout.fragment_job_item);
        }
        mAdapter.openLoadAnimation(1);
        mAdapter.setNotDoAnimationCount(3);
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setHeaderAndEmpty(true);
        mAdapter.setEmptyView(R.layout.app_no_more_view_job);
        recyclerView.setLongClickable(true);
        historyLayout.setVisibility(View.VISIBLE);
        setListener();
    }

    protected void setListener() {
        // Re-reads the stored history and takes the entry at the tapped position. That entry is
        // put into the box, and the refresh reads it from there as the keyword.
        historyFlowLayout.setOnTagClickListener((view, position, parent) -> {
            String[] searchHistory = SymebexHelper.getSearchAllKey(mContext);
            searchEt.setText(searchHistory[position]);
            historyLayout.setVisibility(View.INVISIBLE);
            requestData(false, true);
            return false;
        });
        mSwipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Load-more is turned off while the refresh runs so both cannot fetch at once; setData
            // or onError turns it back on.
            page = 1;
            mAdapter.setEnableLoadMore(false);
            requestData(false, true);
        });

        // Load-more passes isRefresh false, so it keeps the current keyword and page rather than
        // re-reading the box.
        mAdapter.setOnLoadMoreListener(() -> {
            requestData(false, false);
        }, recyclerView);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<JobContent> mlist = adapter.getData();
            // The detail URL is built from the row's job id and company id, with resumeFrom fixed
            // at 1.
            BusinessWebActivity.start(mContext,
                    Urls.StaticHtml.JOBDEATILS + mlist.get(position).getJobId()+"&companyId="+mlist.get(position).getCompanyId()+ "&resumeFrom=1",
                    mlist.get(position).getJobId());

        });

        industryLayout.setOnClickListener(v -> {

        });

        natureLayout.setOnClickListener(v -> {

        });

        demandLayout.setOnClickListener(v -> {

        });

        searchTv.setOnClickListener(view -> {
            // requestData reads the box text synchronously, so the query is fixed before the same
            // text is saved to history.
            requestData(false, true);
            historyLayout.setVisibility(View.INVISIBLE);
            SymebexHelper.saveAllSearchKey(mContext, searchEt.getText().toString());
            KeyboardUtils.hideSoftInput(SearchJobActivity.this);
        });

        backIv.setOnClickListener(view -> {
            finish();
        });

        clearIv.setOnClickListener(v -> {
            // Does nothing when no history is stored, so no confirm dialog appears.
            if(SymebexHelper.getSearchAllKey(mContext) == null) return;
            DialogUtil.showAlertDialog(getSupportFragmentManager().beginTransaction(),
                    "确定要删除历史记录吗？", "确定", "取消", new AlertDialog.OnChooseClickListener() {
                        @Override
                        public void onPositiveClick() {
                            // Removes the stored history from the cache, then passes an empty
                            // array so showHistory hides the tag flow and its header.
                            ACache.get(mContext).remove("search_all_history");
                            showHistory(new String[0]);
                            ToastUtil.show("清除成功");
                        }

                        @Override
                        public void onNegativeClick() {

                        }
                    });
        });
    }

    protected void showHistory(String[] historyArray) {
        // A null or empty array hides both the tags and the header; otherwise a new TagAdapter
        // replaces the old one, inflating one text tag per entry.
        if (historyArray == null || historyArray.length == 0) {
            historyFlowLayout.setVisibility(View.GONE);
            historyTv.setVisibility(View.GONE);
        } else {
            historyFlowLayout.setVisibility(View.VISIBLE);
            historyTv.setVisibility(View.VISIBLE);
            historyFlowLayout.setAdapter(new TagAdapter<String>(historyArray) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tag_normal_tv2,
                            historyFlowLayout,
                            false);
                    tv.setText(s);
                    return tv;
                }
            });
        }
    }

    /**
     * isShowLoading only chooses whether the loading state is shown. isRefresh resets page to 1,
     * captures the trimmed keyword and bumps refreshSeq, and a load-more reuses the current seq.
     * For example, a load-more starts under seq 1, the user refreshes (seq 2), and the old
     * response arrives: 1 ≠ 2, so it is ignored and neither page nor the list changes.
     */
    protected void requestData(boolean isShowLoading, boolean isRefresh) {
        if (isShowLoading) {
            toggleShowLoading(true);
        }
        if (isRefresh) {
            page = 1;
            keyword = searchEt.getText().toString().trim();
            refreshSeq++;
        }
        final int seq = refreshSeq;
        ApiProvider.getApiForPublic(mContext).getRecent2(page, PAGE_SIZE, Preferences.getUserAccount(),
                keyword,industryList,address,categoryType,
                jobType,salaryList,degreeList, expList, natureList
                ).compose(CustomSchedulers.judgeOnlyBaseResultWithLife(this))
                .subscribe(new BaseObserver<BaseResult<JobResponse>>() {
                    @Override
                    protected void onSuccess(BaseResult<JobResponse> objectBaseResult) {
                        // Stale responses return before touching the refresh layout or page, so
                        // they cannot end a newer refresh early or skip a page.
                        if (seq != refreshSeq) {
                            return;
                        }
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.finishRefresh();
                        }
                        toggleShowLoading(false);
                        // page advances only when the result reports success; after a refresh at
                        // page 1, it becomes 2 for the next load-more.
                        if (objectBaseResult.isSuccess()) {
                            page++;
                            List<JobContent> jobList = objectBaseResult.getData().getContent();
                            setData(isRefresh, jobList);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (seq != refreshSeq) {
                            return;
                        }
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.finishRefresh();
                        }
                        toggleShowLoading(false);
                        // Load-more is enabled again on failure, because a refresh turned it off.
                        // Only a failed load-more is marked failed in the adapter.
                        mAdapter.setEnableLoadMore(true);
                        if (!isRefresh) {
                            mAdapter.loadMoreFail();
                        }
                    }
                });
    }

    /**
     * A refresh replaces the list, even with null or empty data. A load-more appends only a
     * non-empty list. The end state is set by size: 20 rows gives loadMoreComplete, while 7 rows
     * or a null list (size 0) gives loadMoreEnd, which stops further load-more calls.
     */
    private void setData(boolean isRefresh, List<JobContent> jobList) {
        mAdapter.setEnableLoadMore(true);
        int size = jobList == null ? 0 : jobList.size();
        if (isRefresh) {
            mAdapter.setNewData(jobList);
        } else {
            if (size > 0) {
                mAdapter.addData(jobList);
            }
        }

        if (size < PAGE_SIZE) {
            mAdapter.loadMoreEnd(false);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onChoosePlace() {
        industryLayout.setVisibility(View.INVISIBLE);
        natureLayout.setVisibility(View.INVISIBLE);
        demandLayout.setVisibility(View.INVISIBLE);
        currentSelecting = -1;
        JobSelectCity.start(mContext);
    }

    @Override
    public void onChooseIndustry() {
        demandLayout.setVisibility(View.INVISIBLE);
        natureLayout.setVisibility(View.INVISIBLE);
        if (currentSelecting != SELECTING_INDUSTRY) {
            industryLayout.setVisibility(View.VISIBLE);
            currentSelecting = SELECTING_INDUSTRY;
        } else {
            currentSelecting = -1;
            industryLayout.setVisibility(View.INVISIBLE);
            selectModule.reset();
        }
    }

    @Override
    public void onChooseNature() {
        demandLayout.setVisibility(View.INVISIBLE);
        industryLayout.setVisibility(View.INVISIBLE);
        if (currentSelecting != SELECTING_NATURE) {
            natureLayout.setVisibility(View.VISIBLE);
            currentSelecting = SELECTING_NATURE;
        } else {
            currentSelecting = -1;
            natureLayout.setVisibility(View.INVISIBLE);
            selectModule.reset();
        }
    }

    @Override
    public void onChooseDemand() {
        industryLayout.setVisibility(View.INVISIBLE);
        natureLayout.setVisibility(View.INVISIBLE);
        if (currentSelecting != SELECTING_DEMAND) {
            demandLayout.setVisibility(View.VISIBLE);
            currentSelecting = SELECTING_DEMAND;
        } else {
            currentSelecting = -1;
            demandLayout.setVisibility(View.INVISIBLE);
            selectModule.reset();
        }
    }

    @Override
    public void onSelectDemand(ArrayList<String> text1, String text2, ArrayList<String> text3, ArrayList<String> text4,
                               ArrayList<String> text5) {
        currentSelecting = -1;
        selectModule.reset();
        degreeList = text1;
        salaryList = text2;
        jobType = text3;
        expList = text4;
        categoryType = text5;
        demandLayout.setVisibility(View.INVISIBLE);
        requestData(false, true);

    }

    @Override
    public void onSelectIndustry(ArrayList<String> selectIndustryList) {
        currentSelecting = -1;
        industryList = selectIndustryList;
        industryLayout.setVisibility(View.INVISIBLE);
        selectModule.reset();
        requestData(false, true);
    }

    @Override
    public void onSelectNature(ArrayList<String> selectNatureList) {
        currentSelecting = -1;
        natureList = selectNatureList;
        natureLayout.setVisibility(View.INVISIBLE);
        selectModule.reset();
        requestData(false, true);
    }

    @Override
    public void onDismiss() {
        if(industryLayout.getVisibility() == View.VISIBLE) industryLayout.setVisibility(View.INVISIBLE);
        if(demandLayout.getVisibility() == View.VISIBLE) demandLayout.setVisibility(View.INVISIBLE);
        if(natureLayout.getVisibility() == View.VISIBLE) natureLayout.setVisibility(View.INVISIBLE);
        currentSelecting = -1;
        selectModule.reset();
    }


    @Override
    public void onStop() {
        super.onStop();
        // A load-more still pending when the screen stops is marked complete, so the adapter does
        // not stay in its loading state.
        if (mAdapter.isLoading()) {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        // Registers this screen for EventBus, which is needed to receive the city-picked event.
        return true;
    }

    @Override
    protected void onEventComming(EventCenter ec) {
        // 79: a city was picked in JobSelectCity
        if (ec.getEventCode() == EventCenter.SELECT_JOB_CITY) {
            JobCity data = (JobCity) ec.getData();
            cityName = data.getCityName();
            // A name containing "市" is sent with that character removed. The special "全国" choice
            // sets address to null and puts back the default "城市" label. Any other name is sent
            // unchanged.
            if (cityName.indexOf("市") != -1) {
                address = cityName.replace("市", "");
            } else if (TextUtils.equals(cityName, "全国")) {
                address = null;
                cityName = "城市";
            } else {
                address = cityName;
            }
            // The selector bar is reset before the new label is set, and then the list reloads for
            // the city.
            selectModule.reset();
            selectModule.setCity(cityName);
            requestData(false, true);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_job_list;
    }
}
