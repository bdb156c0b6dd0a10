/*
 * Binds each job entry to a row by putting its job name into the job text view; the list starts
 * empty because the base adapter gets null data.
 */
package cn.symebex.live.adapter;

import cn.symebex.live.R;
import cn.symebex.live.bean.JobListContent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class LiveRecruitAdapter extends BaseQuickAdapter<JobListContent, BaseViewHolder> {

    public LiveRecruitAdapter(int layoutResId) {
        super(layoutResId, null);
    }

    @Override
    public void convert(BaseViewHolder helper, JobListContent item) {
        helper.setText(R.id.job, item.getJobName());
    }
}
