package cn.symebex.job.business.main.adapter;

import android.text.TextUtils;

import cn.symebex.job.R;
import cn.symebex.job.business.main.bean.JobFairCompanyContent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 我的宣讲会: one offline session the user takes part in, with its time and place and an "ended"
 * mark.
 */
public class MyJobFairOfflineSessionAdapter extends BaseQuickAdapter<JobFairCompanyContent, BaseViewHolder> {

    public MyJobFairOfflineSessionAdapter(int layoutResId) {
        super(layoutResId, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, JobFairCompanyContent item) {
        helper.setText(R.id.name, item.getJobFairTheme());
        helper.setText(R.id.time, item.getStartTime() + " - " + item.getEndTime());
        helper.setText(R.id.address, item.getAddress());
        // expire "0" means the session is over.
        helper.setVisible(R.id.end, TextUtils.equals(item.getExpire(), "0"));
    }
}
