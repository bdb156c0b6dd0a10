/*
 * Shows one job fair's positions as a paged list, with a search box and filters for city,
 * industry, nature and demand. Each filter module reports its choice through a listener method
 * here, which stores the value in a field, closes its panel, resets the top bar and starts a
 * refresh. requestData turns page, keyword and the stored filters into a JSON body and posts it.
 * setData then replaces or extends the list and decides whether more pages can load. refreshSeq
 * lets only the replies of the latest refresh reach the views; the city arrives through an
 * event-bus event.
 */
package cn.symebex.job.business.main.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.symebex.common_base.activity.JobSelectCity;
import cn.symebex.common_base.base.BaseFragment;
import cn.symebex.common_base.base.BaseResult;
import cn.symebex.common_base.bean.JobCity;
import cn.symebex.common_base.eventbus.EventCenter;
import cn.symebex.common_base.net.BaseObserver;
import cn.symebex.common_base.net.CustomSchedulers;
import cn.symebex.common_base.net.Urls;
import cn.symebex.common_base.utils.ToastUtil;
import cn.symebex.common_base.view.ClearEditText;
import cn.symebex.common_base.view.JobSelectModule;
import cn.symebex.common_base.view.SelectDemandModule2;
import cn.symebex.common_base.view.SelectIndustryModule;
import cn.symebex.common_base.view.SelectSingleNatureModule;
import cn.symebex.job.R;
import cn.symebex.job.api.ApiProvider;
import cn.symebex.job.business.main.activity.BusinessWebActivity;
import cn.symebex.job.business.main.activity.JobFairDoubleDetailsActivity;
import cn.symebex.job.business.main.adapter.PositionListAdapter;
import cn.symebex.job.business.main.bean.JobContent;
import cn.symebex.job.business.main.bean.JobResponse;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JobPositionFragment extends BaseFragment implements JobSelectModule.JobSelectListener, SelectIndustryModule.SelectIndustryListener, SelectSingleNatureModule.SelectNatureListener, SelectDemandModule2.SelectDemandListener {

    /**
     * Sent as "size" and compared in setData: a reply with fewer than 20 items is taken as the
     * last page.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * 1-based page asked for by the next request; set to 1 on refresh and raised only after a
     * successful reply, so after page 1 arrives the next load-more asks for page 2.
     */
    protected int page = 1;

    /**
     * Search text of the current list. It is taken from the box on refresh and kept for load-more.
     */
    private String keyword = "";

    @BindView(R.id.top_select_layout)
    LinearLayout selectLayout;
    @BindView(R.id.main_layout)
    RelativeLayout mainLayout;
    @BindView(R.id.condition_layout2)
    RelativeLayout industryLayout;
    @BindView(R.id.condition_layout4)
    RelativeLayout natureLayout;
    @BindView(R.id.condition_layout3)
    RelativeLayout moreLayout;
    @BindView(R.id.search_tv)
    TextView searchTv;
    @BindView(R.id.et)
    ClearEditText searchEt;

    /**
     * Panel codes kept in currentSelecting, where -1 means no panel is open; tapping the tab of
     * the open panel again closes it.
     */
    private static final int SELECTING_INDUSTRY = 2;
    private static final int SELECTING_DEMAND = 3;
    private static final int SELECTING_NATURE = 4;

    @BindView(R.id.rv_list)
    protected RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    protected SmartRefreshLayout mSwipeRefreshLayout;
    protected PositionListAdapter mAdapter;

    private JobSelectModule selectModule;
    private SelectIndustryModule selectIndustryModule;
    private SelectSingleNatureModule selectNatureModule;
    private SelectDemandModule2 selectDemandModule2;

    /**
     * Label shown in the top bar for the chosen city.
     */
    private String cityName;

    /**
     * Filter values stay null until a panel reports a choice; org.json's put with a null value
     * removes the key, so unset filters are left out of the request body.
     */
    private ArrayList<String> industryList;
    private String natureList;
    private String degreeList;
    private String salaryList;
    private ArrayList<String> jobType;
    private String expList;
    /**
     * City name sent as "address"; null means no city filter.
     */
    String address;
    private int currentSelecting = -1;
    /**
     * Counts refresh loads, so a load that started before the latest refresh is dropped.
     */
    private int refreshSeq;

    /**
     * The fair id is stored under "id"; requestData reads it back with getString, which works
     * because the stored value is a String.
     */
    public static JobPositionFragment newInstance(String id) {
        JobPositionFragment jobFairFragment = new JobPositionFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("id", id);
        jobFairFragment.setArguments(bundle);
        return jobFairFragment;
    }

    @Override
    protected View getLoadingTargetView() {
        return mSwipeRefreshLayout;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_job_position_list;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void initViewsAndEvents() {
        // The list and adapter are set up before the filter modules and the first load, because
        // requestData's callbacks use mAdapter.
        initViewsAndEvents2();

        selectModule = new JobSelectModule(selectLayout, mContext);
        selectModule.setListener(this);

        selectIndustryModule = new SelectIndustryModule(industryLayout, mContext);
        selectIndustryModule.setListener(this);

        selectNatureModule = new SelectSingleNatureModule(natureLayout, mContext);
        selectNatureModule.setListener(this);

        selectDemandModule2 = new SelectDemandModule2(moreLayout, mContext);
        selectDemandModule2.setListener(this);

        // First load, shown with the loading view over the refresh layout.
        requestData(true, true);
    }

    /**
     * The adapter is created only once and kept, but it is bound again to the current RecyclerView
     * each time this runs.
     */
    protected void initViewsAndEvents2() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        if (null == mAdapter) {
            mAdapter = new PositionListAdapter(R.layout.fragment_position_item);
        }
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mAdapter.setNotDoAnimationCount(3);

        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setHeaderAndEmpty(true);
        mAdapter.setEmptyView(R.layout.app_no_more_view);
        recyclerView.setLongClickable(true);
        setListener();

    }

    protected void setListener() {
        JobPositionFragment thisfragment = this;
        // Load-more is turned off while a pull-to-refresh is running, and turned back on by
        // setData or onError.
        mSwipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            mAdapter.setEnableLoadMore(false);
            requestData(false, true);
        });
        mAdapter.setOnLoadMoreListener(() -> requestData(false, false), recyclerView);

        // The host activity is cast to JobFairDoubleDetailsActivity. If the user is neither signed
        // up nor the fair expired, a toast asks them to sign up first. Otherwise the position
        // detail page opens with the item's jobId, its companyId and resumeFrom=2.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (thisfragment.getActivity() != null) {
                if (!((JobFairDoubleDetailsActivity) Objects.requireNonNull(thisfragment.getActivity())).isSignUp && !((JobFairDoubleDetailsActivity) Objects.requireNonNull(thisfragment.getActivity())).isExpired) {
                    ToastUtil.show("请先报名!");
                } else {
                    List data = adapter.getData();
                    BusinessWebActivity.start(thisfragment.mContext, Urls.StaticHtml.JOBDEATILS + ((JobContent) data.get(position)).getJobId() + "&companyId=" + ((JobContent) data.get(position)).getCompanyId() + "&resumeFrom=2", ((JobContent) data.get(position)).getJobId());
                }
            }
        });
        // A click listener makes each panel clickable, so taps on the panel background are
        // consumed by the panel itself.
        industryLayout.setOnClickListener(view -> {
        });
        natureLayout.setOnClickListener(view -> {
        });
        moreLayout.setOnClickListener(view -> {
        });

        // Searching is a refresh, so requestData takes the keyword from the box again.
        searchTv.setOnClickListener(v -> {
            requestData(false, true);
            KeyboardUtils.hideSoftInput(searchEt);
        });
    }

    /**
     * A refresh resets paging and takes the current search text; a load-more keeps both. Filters
     * are read from the fields at call time, so a filter change made before a load-more takes
     * effect on that page.
     */
    protected void requestData(boolean showLoadingDialog, final boolean isRefresh) {
        if (showLoadingDialog) {
            toggleShowLoading(true);
        }
        if (isRefresh) {
            page = 1;
            keyword = searchEt.getText().toString().trim();
            refreshSeq++;
        }
        // Each request keeps the refresh count from when it started. If refresh A runs with seq 1
        // and refresh B then makes it 2, A's reply sees 1 != 2 and is dropped. A load-more started
        // before a later refresh is dropped the same way.
        final int seq = refreshSeq;


        // Null or empty lists give empty arrays, and the length checks below then leave the
        // "industry" or "category" key out.
        JSONArray arrayIndustry = new JSONArray();
        if (industryList != null) {
            for (int i = 0; i < industryList.size(); i++) {
                arrayIndustry.put(industryList.get(i));
            }
        }

        JSONArray arrayJobType = new JSONArray();
        if (jobType != null) {
            for (int i = 0; i < jobType.size(); i++) {
                arrayJobType.put(jobType.get(i));
            }
        }

        JSONObject json = new JSONObject();
        try {
            // Page and size are sent as strings, not numbers.
            json.put("page", page + "");
            json.put("size", PAGE_SIZE + "");
            json.put("fairId", getArguments().getString("id"));
            json.put("searchContent", keyword);
            if (arrayIndustry.length() > 0) {
                json.put("industry", arrayIndustry);
            }
            if (arrayJobType.length() > 0) {
                json.put("category", arrayJobType);
            }
            json.put("workYear", expList);
            json.put("address", address);
            json.put("nature", natureList);
            json.put("salary", salaryList);
            json.put("education", degreeList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json.toString());

        // The request is bound to this fragment's lifecycle through the scheduler transformer.
        ApiProvider.getApiForPublic(mContext).getJobFairAllJob(body)
                .compose(CustomSchedulers.judgeOnlyBaseResultWithLife(this))
                .subscribe(new BaseObserver<BaseResult<JobResponse>>() {
                    @Override
                    protected void onSuccess(BaseResult<JobResponse> response) {
                        // The staleness check comes before any view is touched, so a dropped reply
                        // changes neither the refresh state nor the list.
                        if (seq != refreshSeq) {
                            return;
                        }
                        // The null check covers a reply that arrives after the views have been
                        // unbound.
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.finishRefresh();
                        }
                        toggleShowLoading(false);
                        // Only a successful result moves the page on; any other result ends the
                        // refresh and leaves the list as it was.
                        if (response.isSuccess()) {
                            page++;
                            setData(isRefresh, response.getData().getContent());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (seq != refreshSeq) {
                            return;
                        }
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.finishRefresh();
                        }
                        toggleShowLoading(false);
                        // A failed refresh turns load-more back on, since the refresh listener
                        // turned it off. A failed load-more shows the adapter's failed state
                        // instead, and page stays unchanged so a retry asks for the same page.
                        if (isRefresh) {
                            mAdapter.setEnableLoadMore(true);
                        } else {
                            mAdapter.loadMoreFail();
                        }
                    }
                });
    }

    /**
     * A null page counts as size 0. A refresh replaces the whole list, and a load-more appends
     * only non-empty pages. A full page of 20 calls loadMoreComplete so more can load; 7 items
     * call loadMoreEnd, which stops further load-more.
     */
    private void setData(boolean isRefresh, List<JobContent> data) {
        mAdapter.setEnableLoadMore(true);
        int size = data == null ? 0 : data.size();
        if (isRefresh) {
            mAdapter.setNewData(data);
        } else {
            if (size > 0) {
                mAdapter.addData(data);
            }
        }

        if (size < PAGE_SIZE) {
            mAdapter.loadMoreEnd(false);
        } else {
            mAdapter.loadMoreComplete();
        }
    }


    /**
     * Scrolls the host to the top, closes every panel and opens the city picker; the chosen city
     * comes back through onEventComming.
     */
    @Override
    public void onChoosePlace() {
        ((JobFairDoubleDetailsActivity) Objects.requireNonNull(getActivity())).scrollToTop();
        industryLayout.setVisibility(View.INVISIBLE);
        natureLayout.setVisibility(View.INVISIBLE);
        moreLayout.setVisibility(View.INVISIBLE);
        currentSelecting = -1;
        JobSelectCity.start(mContext);
    }

    /**
     * Hides the other two panels, then either opens the industry panel or, when it is already the
     * open one, closes it and resets the top bar.
     */
    @Override
    public void onChooseIndustry() {
        ((JobFairDoubleDetailsActivity) Objects.requireNonNull(getActivity())).scrollToTop();
        moreLayout.setVisibility(View.INVISIBLE);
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

    /**
     * Same toggle as onChooseIndustry, for the nature panel.
     */
    @Override
    public void onChooseNature() {
        ((JobFairDoubleDetailsActivity) Objects.requireNonNull(getActivity())).scrollToTop();
        moreLayout.setVisibility(View.INVISIBLE);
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

    /**
     * Same toggle, for the demand panel.
     */
    @Override
    public void onChooseDemand() {
        ((JobFairDoubleDetailsActivity) Objects.requireNonNull(getActivity())).scrollToTop();
        industryLayout.setVisibility(View.INVISIBLE);
        natureLayout.setVisibility(View.INVISIBLE);
        if (currentSelecting != SELECTING_DEMAND) {
            moreLayout.setVisibility(View.VISIBLE);
            currentSelecting = SELECTING_DEMAND;
        } else {
            currentSelecting = -1;
            moreLayout.setVisibility(View.INVISIBLE);
            selectModule.reset();
        }
    }

    /**
     * Stores all four demand filters together, so a null from the panel clears that filter in the
     * next request.
     */
    @Override
    public void onSelectDemand(String degreeList, String salaryList, ArrayList<String> jobType, String expList) {
        currentSelecting = -1;
        selectModule.reset();
        this.degreeList = degreeList;
        this.salaryList = salaryList;
        this.jobType = jobType;
        this.expList = expList;
        moreLayout.setVisibility(View.INVISIBLE);
        requestData(false, true);
    }

    @Override
    public void onSelectIndustry(ArrayList<String> industryList) {
        currentSelecting = -1;
        this.industryList = industryList;
        industryLayout.setVisibility(View.INVISIBLE);
        selectModule.reset();
        requestData(false, true);
    }

    @Override
    public void onSelectNature(String natureList) {
        currentSelecting = -1;
        this.natureList = natureList;
        natureLayout.setVisibility(View.INVISIBLE);
        selectModule.reset();
        requestData(false, true);
    }

    /**
     * Closes whichever panel is visible and clears the selection state, so the next tab tap opens
     * a panel rather than closing one.
     */
    @Override
    public void onDismiss() {
        if (industryLayout.getVisibility() == View.VISIBLE) {
            industryLayout.setVisibility(View.INVISIBLE);
        }
        if (moreLayout.getVisibility() == View.VISIBLE) {
            moreLayout.setVisibility(View.INVISIBLE);
        }
        if (natureLayout.getVisibility() == View.VISIBLE) {
            natureLayout.setVisibility(View.INVISIBLE);
        }
        currentSelecting = -1;
        selectModule.reset();
    }

    /**
     * Ends any pending load-more when the fragment stops, so the adapter is not left in its
     * loading state.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (mAdapter.isLoading()) {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        // 79: city selected
        if (eventCenter.getEventCode() == EventCenter.SELECT_JOB_CITY) {
            // A name containing 市 has every 市 removed before being sent, so "X市" is sent as "X".
            // 全国 clears the address filter and shows 城市 as the label. Any other name is sent
            // unchanged.
            cityName = ((JobCity) eventCenter.getData()).getCityName();
            if (cityName.indexOf("市") != -1) {
                address = cityName.replace("市", "");
            } else if (TextUtils.equals(cityName, "全国")) {
                address = null;
                cityName = "城市";
            } else {
                address = cityName;
            }
            // The top bar is reset before the new city label is set, and the list is then
            // refreshed with the new address.
            selectModule.reset();
            selectModule.setCity(cityName);
            requestData(false, true);
        }
    }
}
