/*
 * Shows the paged list of companies at one job fair, filtered by search text, city, industry,
 * nature and scale, and lets the user open company or job pages or start a chat. Setup builds the
 * adapter and its listeners first, then the four filter modules, then runs the first load. Every
 * search, filter change and pull-to-refresh goes through requestData with isRefresh true, which
 * restarts at page 1, re-reads the search box and bumps refreshSeq. Load-more reuses the stored
 * page and keyword. Filter values sit in fields that each request reads, and currentSelecting
 * tracks which dropdown panel is open so that opening one hides the others.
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
import cn.symebex.common_base.view.SelectIndustryModule;
import cn.symebex.common_base.view.SelectNatureModule;
import cn.symebex.common_base.view.SelectScaleModule;
import cn.symebex.im.business.utils.ImHelper;
import cn.symebex.job.R;
import cn.symebex.job.api.ApiProvider;
import cn.symebex.job.business.main.activity.BusinessWebActivity;
import cn.symebex.job.business.main.activity.JobFairDoubleDetailsActivity;
import cn.symebex.job.business.main.adapter.CompanyListAdapter;
import cn.symebex.job.business.main.bean.JobFairCompanyContent;
import cn.symebex.job.business.main.bean.JobFairCompanyResponse;
import cn.symebex.job.business.main.bean.JobList;
import cn.symebex.job.business.main.bean.RecentResumeDelivery;

import com.blankj.utilcode.util.KeyboardUtils;
import com.netease.nim.uikit.business.bean.InterviewState;
import com.netease.nim.uikit.business.bean.JobListResponse;
import com.netease.nim.uikit.business.preference.Preferences;
import com.netease.nim.uikit.business.session.InterviewP2PExtras;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The host must be a JobFairDoubleDetailsActivity: the click handlers and the onChoose callbacks
 * cast getActivity() to it to read isSignUp and isExpired and to call scrollToTop.
 */
public class JobCompanyFragment extends BaseFragment implements JobSelectModule.JobSelectListener, SelectIndustryModule.SelectIndustryListener, SelectNatureModule.SelectNatureListener, SelectScaleModule.SelectScaleListener {
    @BindView(R.id.top_select_layout)
    LinearLayout selectLayout;
    private JobSelectModule selectModule;
    private SelectIndustryModule selectIndustryModule;
    @BindView(R.id.main_layout)
    RelativeLayout mainLayout;
    //筛选弹框
    @BindView(R.id.condition_layout2)
    RelativeLayout industryLayout;
    @BindView(R.id.condition_layout4)
    RelativeLayout natureLayout;
    @BindView(R.id.condition_layout3)
    RelativeLayout scaleLayout;
    @BindView(R.id.search_tv)
    TextView searchTv;
    @BindView(R.id.et)
    ClearEditText searchEt;


    /**
     * Chosen filter values. While a list is null its key is left out of the request; once set, the
     * list is joined with commas.
     */
    private ArrayList<String> industryList;
    private ArrayList<String> natureList;
    private ArrayList<String> scaleist;

    /**
     * Codes for the dropdown that is open, stored in currentSelecting, where -1 means none is
     * open. SELECTING_DEMAND goes with the scale panel.
     */
    private static final int SELECTING_INDUSTRY = 2;
    private static final int SELECTING_DEMAND = 3;
    private static final int SELECTING_NATURE = 4;
    private int currentSelecting = -1;
    /**
     * Counts refresh loads, so a load that started before the latest refresh is dropped.
     */
    private int refreshSeq;
    /**
     * Sent as the request size and also used by setData to treat a shorter page as the last one.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Next page to request. It is reset to 1 on refresh and incremented only after a successful
     * response that is not stale.
     */
    protected int page = 1;

    /**
     * Search text of the current list. It is taken from the box on refresh and kept for load-more.
     */
    private String keyword = "";

    /**
     * Stores the fair id under "id". It is read back with getString, which works because the
     * stored value is a String. Every request and every detail URL uses it.
     */
    public static JobCompanyFragment newInstance(String fairId) {
        JobCompanyFragment fragment = new JobCompanyFragment();
        Bundle args = new Bundle();
        args.putSerializable("id", fairId);
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.rv_list)
    protected RecyclerView recyclerView;

    protected CompanyListAdapter mAdapter;

    @BindView(R.id.swipeLayout)
    protected SmartRefreshLayout mSwipeRefreshLayout;

    @Override
    protected View getLoadingTargetView() {
        return mSwipeRefreshLayout;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_job_company_list;
    }

    /**
     * Turns on EventBus delivery, so onEventComming receives the SELECT_JOB_CITY event.
     */
    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    /**
     * The order matters: initViewsAndEvents2 must create mAdapter before setListener wires it up,
     * and the first load runs last with the loading view shown.
     */
    @Override
    protected void initViewsAndEvents() {
        initViewsAndEvents2();

        selectModule = new JobSelectModule(selectLayout, mContext);
        selectModule.setListener(this);

        selectIndustryModule = new SelectIndustryModule(industryLayout, mContext);
        selectIndustryModule.setListener(this);

        selectNatureModule = new SelectNatureModule(natureLayout, mContext);
        selectNatureModule.setListener(this);

        selectScaleModule = new SelectScaleModule(scaleLayout, mContext);
        selectScaleModule.setListener(this);

        // The search box's own action refreshes with the loading view shown, and the refresh
        // re-reads the keyword.
        searchEt.setListener(() -> {
            requestData(true, true);
        });

        requestData(true, true);
    }

    /**
     * For SELECT_JOB_CITY, cityName is the label shown in the selector and address is the value
     * sent to the server. "X市" gives address "X". "全国" sets address to null, so the key is
     * omitted, and resets the label to "城市". Any other name is sent unchanged. A refresh then runs
     * without the loading view.
     */
    @Override
    protected void onEventComming(EventCenter eventCenter) {
        if (eventCenter.getEventCode() == EventCenter.SELECT_JOB_CITY) {
            cityName = ((JobCity) eventCenter.getData()).getCityName();
            //传给后台的地点不需要中文的市
            if (cityName.indexOf("市") != -1) {
                // replace removes every occurrence of the character, not only a trailing one.
                String s = cityName.replace("市", "");
                address = s;
            } else {
                if (TextUtils.equals(cityName, "全国")) {
                    address = null;
                    cityName = "城市";
                } else {
                    address = cityName;
                }
            }
            selectModule.reset();
            selectModule.setCity(cityName);
            requestData(false, true);
        }
    }

    /**
     * The adapter is created only once and reused if the views are rebuilt. It is given the fair
     * id from the arguments.
     */
    protected void initViewsAndEvents2() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        if (mAdapter == null) {
            mAdapter = new CompanyListAdapter(R.layout.fragment_company_item, getArguments().getString("id"));
        }

        mAdapter.openLoadAnimation(1);
        mAdapter.setNotDoAnimationCount(3);
        // setEmptyView with a layout id inflates against the bound RecyclerView, so
        // bindToRecyclerView has to come before it.
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setHeaderAndEmpty(true);
        mAdapter.setEmptyView(R.layout.app_no_more_view);
        recyclerView.setLongClickable(true);
        setListener();
    }

    protected void setListener() {
        // Pull-to-refresh turns load-more off while the first page reloads. setData or onError
        // turns it back on.
        mSwipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            mAdapter.setEnableLoadMore(false);
            requestData(false, true);
        });

        // Load-more keeps the page and keyword of the last refresh, so each appended page matches
        // the filters of the list already shown.
        mAdapter.setOnLoadMoreListener(() -> {
            requestData(false, false);
        }, recyclerView);

        industryLayout.setOnClickListener(view -> {
        });

        natureLayout.setOnClickListener(view -> {
        });

        scaleLayout.setOnClickListener(view -> {
        });

        // The search button refreshes without the loading view and then hides the keyboard.
        searchTv.setOnClickListener(view -> {
            requestData(false, true);
            //隐藏软键盘
            KeyboardUtils.hideSoftInput(searchEt);
        });

        // Each click shows the "请先报名!" toast only when the user has not signed up and the fair is
        // not expired. In every other case it opens its target.
        mAdapter.setListener(new CompanyListAdapter.onClickListener() {
            @Override
            public void onCompany(JobFairCompanyContent jobFairCompanyContent) {
                if (getActivity() != null) {
                    if (!((JobFairDoubleDetailsActivity) Objects.requireNonNull(getActivity())).isSignUp && !((JobFairDoubleDetailsActivity) Objects.requireNonNull(getActivity())).isExpired) {
                        ToastUtil.show("请先报名!");
                    } else {
                    // Company details get the company id, the fair id and resumeFrom=8. onAllJob
                    // opens the same URL.
                    String uurl = Urls.StaticHtml.COMPANYDETAILS + jobFairCompanyContent.getCompanyId() + "&fairId=" + getArguments().getString("id") + "&resumeFrom=8";
                    BusinessWebActivity.start(mContext, uurl);
                    }
                }
            }

            @Override
            public void onAllJob(JobFairCompanyContent jobFairCompanyContent) {
                if (getActivity() != null) {
                    if (!((JobFairDoubleDetailsActivity) Objects.requireNonNull(getActivity())).isSignUp && !((JobFairDoubleDetailsActivity) Objects.requireNonNull(getActivity())).isExpired) {
                        ToastUtil.show("请先报名!");
                    } else {
                        String uUrl = Urls.StaticHtml.COMPANYDETAILS + jobFairCompanyContent.getCompanyId() + "&fairId=" + getArguments().getString("id") + "&resumeFrom=8";
                        BusinessWebActivity.start(mContext, uUrl);
                    }
                }
            }

            @Override
            public void onJob(JobList job, String companyId) {
                if (getActivity() != null) {
                    if (!((JobFairDoubleDetailsActivity) Objects.requireNonNull(getActivity())).isSignUp && !((JobFairDoubleDetailsActivity) Objects.requireNonNull(getActivity())).isExpired) {
                        ToastUtil.show("请先报名!");
                    } else {
                        // Job details use resumeFrom=2 and also pass the job id to the web
                        // activity.
                        String url = Urls.StaticHtml.JOBDEATILS + job.getJobId() + "&companyId=" + companyId + "&resumeFrom=2";
                        BusinessWebActivity.start(mContext, url, job.getJobId());
                    }
                }
            }

            // Opens a P2P chat with the company and then sends a tip message naming the job being
            // discussed.
            @Override
            public void onChat(JobFairCompanyContent jobFairCompanyContent) {
                if (getActivity() != null) {
                    if (!((JobFairDoubleDetailsActivity) Objects.requireNonNull(getActivity())).isSignUp && !((JobFairDoubleDetailsActivity) Objects.requireNonNull(getActivity())).isExpired) {
                        ToastUtil.show("请先报名!");
                    } else {
                        InterviewP2PExtras extras = new InterviewP2PExtras();
                        extras.isCompany = Preferences.getIsCompany();
                        List<InterviewState> list = new ArrayList<>();
                        InterviewState interview = new InterviewState();
                        // A recent resume delivery supplies the status, resume id and job type.
                        // Its job id and name fall back to the first listed job when they are
                        // empty.
                        if (jobFairCompanyContent.getRecentResumeDelivery() != null) {
                            RecentResumeDelivery rrd = jobFairCompanyContent.getRecentResumeDelivery();
                            interview.setJobId(!TextUtils.isEmpty(rrd.getJobId()) ? rrd.getJobId() : jobFairCompanyContent.getJobList().get(0).getJobId());
                            interview.setJobName(!TextUtils.isEmpty(rrd.getJobName()) ? rrd.getJobName() : jobFairCompanyContent.getJobList().get(0).getJobName());
                            interview.setUserId(jobFairCompanyContent.getCompanyId());
                            interview.setResumeStatus(rrd.getResumeStatus());
                            interview.setResumeId(rrd.getResumeId());
                            interview.setJobType(rrd.getJobType());
                        } else {
                            // Without a delivery, the first listed job is used and the status is
                            // set to "-1". The resume id and job type stay unset.
                            interview.setJobId(jobFairCompanyContent.getJobList().get(0).getJobId());
                            interview.setJobName(jobFairCompanyContent.getJobList().get(0).getJobName());
                            interview.setUserId(jobFairCompanyContent.getCompanyId());
                            interview.setResumeStatus("-1");
                        }
                        list.add(interview);
                        // The company id is the chat peer and the list holds just this one
                        // interview state.
                        ImHelper.startChat2(mContext, list, interview.getUserId(), "", extras.isCompany);

                        JobListResponse jobListResponse = new JobListResponse();
                        jobListResponse.setJobId(interview.getJobId());
                        jobListResponse.setJobType(interview.getJobType());
                        jobListResponse.setJobName(interview.getJobName());
                        jobListResponse.setCompanyName(jobFairCompanyContent.getCompanyName());
                        //用来更新应聘职位
                        IMMessage message = MessageBuilder.createTipMessage(interview.getUserId(), SessionTypeEnum.P2P);
                        // The text carries the job name, and the remote extension tip=updateJob
                        // tags the message's purpose for the receiving side.
                        message.setContent("正在沟通：" + jobListResponse.getJobName());
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("tip", "updateJob");
                        message.setRemoteExtension(map);
                        NIMClient.getService(MsgService.class).sendMessage(message, true);
                    }
                }
            }
        });
    }

    /**
     * Builds a JSON body from the page, PAGE_SIZE, fair id, user account, keyword and any filters
     * that are set, posts it, and passes the returned content to setData. A refresh resets the
     * page, re-reads the box and bumps refreshSeq. A load-more changes none of the three.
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
        // Captured so the callbacks can tell whether a newer refresh began in the meantime. For
        // example, a load-more starts with seq 3, then the user pulls to refresh and refreshSeq
        // becomes 4. The load-more's response sees 3 != 4 and is dropped.
        final int seq = refreshSeq;
        JSONObject jsonObject = new JSONObject();
        RequestBody body;
        try {
            // Numbers are sent as strings, and type is always "2".
            jsonObject.put("page", page + "");
            jsonObject.put("size", PAGE_SIZE + "");
            jsonObject.put("type", "2");
            jsonObject.put("fairId", getArguments().getString("id"));
            jsonObject.put("userId", Preferences.getUserAccount());
            jsonObject.put("companyName", keyword);

            // A list ["a","b","c"] is sent as "a,b,c". An empty list sends an empty string rather
            // than leaving the key out.
            if (industryList != null) {
                StringBuffer industry = new StringBuffer();
                for (int i = 0; i < industryList.size(); i++) {
                    industry.append(industryList.get(i));
                    if (i != industryList.size() - 1) {
                        industry.append(",");
                    }
                }
                jsonObject.put("industry", industry);
            }

            // address is null when no city is chosen or after "全国", and then the key is left out.
            if (address != null) {
                jsonObject.put("address", address);
            }

            if (natureList != null) {
                StringBuffer natureIds = new StringBuffer();
                for (int i = 0; i < natureList.size(); i++) {
                    natureIds.append(natureList.get(i));
                    if (i != natureList.size() - 1) {
                        natureIds.append(",");
                    }
                }
                jsonObject.put("nature", natureIds);
            }

            if (scaleist != null) {
                StringBuffer scale = new StringBuffer();
                for (int i = 0; i < scaleist.size(); i++) {
                    scale.append(scaleist.get(i));
                    if (i != scaleist.size() - 1) {
                        scale.append(",");
                    }
                }
                jsonObject.put("comSize", scale);
            }

        } catch (JSONException e) {
            // A JSON error is only logged. The request still goes out with whatever keys were
            // already added.
            e.printStackTrace();
        }
        body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonObject.toString());

        ApiProvider.getApiForPublic(mContext).exhibitorOnline(body)
                .compose(CustomSchedulers.judgeOnlyBaseResultWithLife(this))
                .subscribe(new BaseObserver<BaseResult<JobFairCompanyResponse>>() {
                    @Override
                    protected void onSuccess(BaseResult<JobFairCompanyResponse> result) {
                        // A stale response changes nothing: the refresh spinner, the loading view,
                        // the page and the list are left for the newer request.
                        if (seq != refreshSeq) {
                            return;
                        }
                        if (mSwipeRefreshLayout != null)
                            mSwipeRefreshLayout.finishRefresh();
                        toggleShowLoading(false);
                        // page advances only when the result reports success, and only then does
                        // setData run.
                        if (result.isSuccess()) {
                            page++;
                            setData(isRefresh, result.getData().getContent());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (seq != refreshSeq) {
                            return;
                        }
                        if (mSwipeRefreshLayout != null)
                            mSwipeRefreshLayout.finishRefresh();
                        toggleShowLoading(false);
                        // Turns load-more back on after pull-to-refresh turned it off. A failed
                        // load-more is also marked failed on the adapter, while a failed refresh
                        // keeps the items already shown.
                        mAdapter.setEnableLoadMore(true);
                        if (!isRefresh) {
                            mAdapter.loadMoreFail();
                        }
                    }
                });
    }

    /**
     * A refresh replaces the items; a load-more appends a page only if it is non-empty. A page
     * shorter than PAGE_SIZE ends load-more. For example, 20 items call loadMoreComplete so more
     * can load, while 7 items or a null list call loadMoreEnd(false).
     */
    private void setData(boolean isRefresh, List<JobFairCompanyContent> data) {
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
     * Closes every dropdown and opens the city picker. The list refreshes when SELECT_JOB_CITY is
     * handled, not here.
     */
    @Override
    public void onChoosePlace() {
        ((JobFairDoubleDetailsActivity) Objects.requireNonNull(getActivity())).scrollToTop();
        industryLayout.setVisibility(View.INVISIBLE);
        natureLayout.setVisibility(View.INVISIBLE);
        scaleLayout.setVisibility(View.INVISIBLE);
        currentSelecting = -1;
        JobSelectCity.start(mContext);
    }

    /**
     * Toggles the industry panel after scrolling the host to the top. The other panels close, and
     * a second tap on the same option closes the panel and resets the top selector.
     */
    @Override
    public void onChooseIndustry() {
        ((JobFairDoubleDetailsActivity) Objects.requireNonNull(getActivity())).scrollToTop();
        scaleLayout.setVisibility(View.INVISIBLE);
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
     * Works the same way as onChooseIndustry, but for the nature panel.
     */
    @Override
    public void onChooseNature() {
        ((JobFairDoubleDetailsActivity) Objects.requireNonNull(getActivity())).scrollToTop();
        scaleLayout.setVisibility(View.INVISIBLE);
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
     * Works the same way for the scale panel, which is tracked as SELECTING_DEMAND.
     */
    @Override
    public void onChooseDemand() {
        ((JobFairDoubleDetailsActivity) Objects.requireNonNull(getActivity())).scrollToTop();
        industryLayout.setVisibility(View.INVISIBLE);
        natureLayout.setVisibility(View.INVISIBLE);
        if (currentSelecting != SELECTING_DEMAND) {
            scaleLayout.setVisibility(View.VISIBLE);
            currentSelecting = SELECTING_DEMAND;
        } else {
            currentSelecting = -1;
            scaleLayout.setVisibility(View.INVISIBLE);
            selectModule.reset();
        }
    }

    /**
     * Stores the chosen scales, closes the panel, resets the selector and refreshes from page 1
     * with the new filter. The industry and nature callbacks below do the same for their lists.
     */
    @Override
    public void onSelectScale(ArrayList<String> list) {
        scaleist = list;
        scaleLayout.setVisibility(View.INVISIBLE);
        currentSelecting = -1;
        selectModule.reset();
        requestData(false, true);
    }

    @Override
    public void onSelectIndustry(ArrayList<String> list) {
        industryList = list;
        industryLayout.setVisibility(View.INVISIBLE);
        currentSelecting = -1;
        selectModule.reset();
        requestData(false, true);
    }

    @Override
    public void onSelectNature(ArrayList<String> list) {
        natureList = list;
        natureLayout.setVisibility(View.INVISIBLE);
        currentSelecting = -1;
        selectModule.reset();
        requestData(false, true);
    }

    /**
     * Closes any open panel and clears currentSelecting, so the next option tap opens a panel
     * instead of closing one.
     */
    @Override
    public void onDismiss() {
        if (industryLayout.getVisibility() == View.VISIBLE) {
            industryLayout.setVisibility(View.INVISIBLE);
        }

        if (scaleLayout.getVisibility() == View.VISIBLE) {
            scaleLayout.setVisibility(View.INVISIBLE);
        }

        if (natureLayout.getVisibility() == View.VISIBLE) {
            natureLayout.setVisibility(View.INVISIBLE);
        }
        currentSelecting = -1;
        selectModule.reset();
    }

    /**
     * A load-more still marked as loading is completed, so the adapter does not stay in its
     * loading state once the fragment stops.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (mAdapter.isLoading()) {
            mAdapter.loadMoreComplete();
        }
    }

    /**
     * cityName is the selector label. address is the value sent to the server and is null when no
     * city filter applies.
     */
    private String cityName;
    String address;
    private SelectNatureModule selectNatureModule;
    private SelectScaleModule selectScaleModule;
}
