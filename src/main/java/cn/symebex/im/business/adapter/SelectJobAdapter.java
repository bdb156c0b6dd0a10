/*
 * Binds each JobListResponse to a list row of the given layout: job name, salary, city, education
 * and publish time, with salary and education turned into display text through SymebexHelper.
 */
package cn.symebex.im.business.adapter;

import cn.symebex.common_base.utils.SymebexHelper;
import cn.symebex.im.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.business.bean.JobListResponse;

/**
 * A job the chat can be about: name, salary, city, education and when it was published.
 */
public class SelectJobAdapter extends BaseQuickAdapter<JobListResponse, BaseViewHolder> {

    public SelectJobAdapter(int layoutResId) {
        // Starts with no data; rows come from the adapter's data setters.
        super(layoutResId, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, JobListResponse item) {
        helper.setText(R.id.name, item.getJobName());
        helper.setText(R.id.salary, SymebexHelper.getSalaryString(item.getSalary()));
        helper.setText(R.id.city, item.getCity());
        helper.setText(R.id.edu, SymebexHelper.getEduString(item.getEdu()));
        // The formatted publish time is shown when present, else the raw publicTime value.
        helper.setText(R.id.time, item.getPublicTimeStr() != null ? item.getPublicTimeStr() : item.getPublicTime());
    }
}
