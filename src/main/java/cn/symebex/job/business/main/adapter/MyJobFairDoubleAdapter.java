package cn.symebex.job.business.main.adapter;

import android.text.TextUtils;

import cn.symebex.job.R;
import cn.symebex.job.business.main.bean.JobFairCompanyContent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 我的双选会: one double-choice fair the user takes part in, with its time, place, company and job
 * counts, and an "ended" mark.
 */
public class MyJobFairDoubleAdapter extends BaseQuickAdapter<JobFairCompanyContent, BaseViewHolder> {

    public MyJobFairDoubleAdapter(int layoutResId) {
        super(layoutResId, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, JobFairCompanyContent item) {
        helper.setText(R.id.name, item.getJobFairTheme());
        helper.setText(R.id.time, item.getStartTime() + " - " + item.getEndTime());
        helper.setText(R.id.address, item.getAddress());
        // A null or empty count shows as 0.
        helper.setText(R.id.company, (TextUtils.isEmpty(item.getCompanyNum()) ? "0" : item.getCompanyNum()) + "家企业");
        helper.setText(R.id.job, (TextUtils.isEmpty(item.getJobNum()) ? "0" : item.getJobNum()) + "个职位");
        // expire "0" means the fair is over.
        helper.setVisible(R.id.end, TextUtils.equals(item.getExpire(), "0"));
    }
}
