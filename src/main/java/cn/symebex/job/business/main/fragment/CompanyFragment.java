/*
 * Shows one company's page at a fair. The fair and company ids arrive as fragment arguments, and a
 * header with the company's details is added above a job list that the base list fragment pages.
 * On setup two requests start together: getCompanyApplyDetails fills the header and jobVacancy
 * loads a page of jobs. Neither waits for the other, so either may answer first. Tapping a job
 * opens its detail web page with the job and company ids in the URL.
 */
package cn.symebex.job.business.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.symebex.common_base.base.BaseListFragment;
import cn.symebex.common_base.base.BaseResult;
import cn.symebex.common_base.net.BaseObserver;
import cn.symebex.common_base.net.CustomSchedulers;
import cn.symebex.common_base.net.Urls;
import cn.symebex.common_base.utils.ImageUtil;
import cn.symebex.common_base.utils.SymebexHelper;
import cn.symebex.job.R;
import cn.symebex.job.api.ApiProvider;
import cn.symebex.job.business.main.activity.BusinessWebActivity;
import cn.symebex.job.business.main.adapter.JobListAdapter;
import cn.symebex.job.business.main.bean.Company;
import cn.symebex.job.business.main.bean.JobContent;
import cn.symebex.job.business.main.bean.JobResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.netease.nim.uikit.business.preference.Preferences;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * A company at a fair: its details (getCompanyApplyDetails) above the paged list of the jobs it
 * offers there (jobVacancy). A job opens its detail page.
 */
public class CompanyFragment extends BaseListFragment {

    /**
     * Stores both ids in the arguments bundle so they survive the fragment being recreated;
     * initViewsAndEvents reads them back under the same two keys.
     */
    public static CompanyFragment newInstance(String fairId, String companyId) {
        CompanyFragment fragment = new CompanyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("fairId", fairId);
        bundle.putString("companyId", companyId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Read from the arguments in initViewsAndEvents and sent in both requests; they stay null when
     * the fragment has no arguments, and Gson then writes them as JSON null.
     */
    private String fairId;
    private String companyId;

    /**
     * Header views, looked up once when the header is inflated; setCompany only writes into them.
     */
    private ImageView logoIv;
    private TextView nameTv, infoTv, addressTv, introductionTv;

    @Override
    protected BaseQuickAdapter getListAdapter() {
        return new JobListAdapter(R.layout.fragment_job_item);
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
        if (getArguments() != null) {
            fairId = getArguments().getString("fairId");
            companyId = getArguments().getString("companyId");
        }
        // Inflated against the list's RecyclerView with attachToRoot false, so its layout params
        // come from that parent while the adapter, not the inflater, puts it into the list.
        View header = LayoutInflater.from(mContext).inflate(R.layout.app_company_header, recyclerView, false);
        logoIv = header.findViewById(R.id.pic);
        nameTv = header.findViewById(R.id.company_name);
        infoTv = header.findViewById(R.id.company_info);
        addressTv = header.findViewById(R.id.address);
        introductionTv = header.findViewById(R.id.introduction);
        mAdapter.addHeaderView(header);
        // The header request's observer has no onError of its own, so a failed header load leaves
        // the header as inflated and never touches the job list.
        requestCompany();
        requestData(true, true);
    }

    private void requestCompany() {
        JsonObject body = new JsonObject();
        body.addProperty("fairId", fairId);
        body.addProperty("companyId", companyId);
        body.addProperty("userId", Preferences.getUserAccount());
        ApiProvider.getApiForPublic(mContext).getCompanyApplyDetails(body)
                .compose(CustomSchedulers.judgeOnlyBaseResultWithLife(this))
                .subscribe(new BaseObserver<BaseResult<Company>>() {
                    @Override
                    protected void onSuccess(BaseResult<Company> result) {
                        // A successful answer without data leaves the header views unchanged.
                        if (result.getData() != null) {
                            setCompany(result.getData());
                        }
                    }
                });
    }

    private void setCompany(Company company) {
        ImageUtil.displayImage2(mContext, logoIv, company.getLogo());
        nameTv.setText(company.getCompanyName());
        // Industry, city, nature and scale, separated by two spaces, as on the fair's company list.
        infoTv.setText(SymebexHelper.getIndustries(company.getIndustry()) + "  " + company.getCity() + "  "
                + SymebexHelper.getNature(company.getNature()) + "  " + SymebexHelper.getScale(company.getSize()));
        addressTv.setText(company.getAddress());
        introductionTv.setText(company.getIntroduction());
    }

    @Override
    protected void requestData(boolean isShowLoading, boolean isRefresh) {
        super.requestData(isShowLoading, isRefresh);
        JsonObject body = new JsonObject();
        // This endpoint takes the fair id under specialFairId, while the company request sends the
        // same id as fairId.
        body.addProperty("specialFairId", fairId);
        body.addProperty("companyId", companyId);
        // page and PAGE_SIZE belong to the base list fragment; they are read after the super call,
        // so the body carries the page as it stands once that call returns.
        body.addProperty("page", page);
        body.addProperty("size", PAGE_SIZE);
        ApiProvider.getApiForPublic(mContext).jobVacancy(body)
                .compose(CustomSchedulers.judgeOnlyBaseResultWithLife(this))
                .subscribe(new BaseObserver<BaseResult<JobResponse>>() {
                    @Override
                    protected void onSuccess(BaseResult<JobResponse> response) {
                        // A response without data hands null to the base onSuccess as the page
                        // content, so the base handles an empty or missing page.
                        CompanyFragment.this.onSuccess(response, response.getData() != null ? response.getData().getContent() : null, isRefresh);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Both original flags are passed on so the base knows whether a
                        // shown-loading refresh or a further page failed.
                        CompanyFragment.this.onFailure(isShowLoading, isRefresh);
                    }
                });
    }

    @Override
    protected void OnItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.OnItemClick(adapter, view, position);
        List<JobContent> data = adapter.getData();
        // adapter.getData() holds only the jobs; the header view is not part of this list.
        JobContent job = data.get(position);
        // The URL is the static detail-page prefix followed by the job id, then companyId and
        // resumeFrom=2 as further query parameters; for job j1 of company c9 it ends in
        // j1&companyId=c9&resumeFrom=2.
        BusinessWebActivity.start(mContext, Urls.StaticHtml.JOBDEATILS + job.getJobId() + "&companyId=" + job.getCompanyId() + "&resumeFrom=2", job.getJobId());
    }
}
