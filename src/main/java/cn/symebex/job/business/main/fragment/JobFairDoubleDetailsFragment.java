/*
 * Shows a job fair's name, time range and description, taken from a response object passed in
 * through the fragment arguments. newInstance stores the object under "response", and
 * initViewsAndEvents reads it back after calling the base setup. No loading view is used.
 */
package cn.symebex.job.business.main.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.symebex.common_base.base.BaseFragment;
import cn.symebex.common_base.utils.L;
import cn.symebex.job.R;
import cn.symebex.job.business.main.bean.JobFairOfflineDetailsResponse;

public class JobFairDoubleDetailsFragment extends BaseFragment {

    @BindView(R.id.title)
    TextView titleTv;

    @BindView(R.id.time)
    TextView timeTv;

    @BindView(R.id.details)
    TextView detailsTv;

    public static JobFairDoubleDetailsFragment newInstance(JobFairOfflineDetailsResponse jobFairOfflineDetailsResponse) {
        JobFairDoubleDetailsFragment fragment = new JobFairDoubleDetailsFragment();
        Bundle args = new Bundle();
        args.putSerializable("response", jobFairOfflineDetailsResponse);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_detail;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();

        // Requires the argument set by newInstance. The fields below are read from it without a
        // null check.
        JobFairOfflineDetailsResponse jobFairOfflineDetailsResponse = (JobFairOfflineDetailsResponse)getArguments().getSerializable("response");
        L.d(" response= " + jobFairOfflineDetailsResponse);

        titleTv.setText(jobFairOfflineDetailsResponse.getFairName());
        // Start and end are joined as they are, so "A" and "B" show as "A - B".
        timeTv.setText(String.format("%s - %s", jobFairOfflineDetailsResponse.getStartTime(), jobFairOfflineDetailsResponse.getEndTime()));
        detailsTv.setText(jobFairOfflineDetailsResponse.getContent());
    }
}
