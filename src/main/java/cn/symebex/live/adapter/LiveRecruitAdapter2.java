/*
 * Fills each list row's job text view with the entry's job name; the constructor passes null data,
 * so the adapter begins with no items.
 */
package cn.symebex.live.adapter;

import cn.symebex.live.R;
import cn.symebex.live.bean.JobListContent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class LiveRecruitAdapter2 extends BaseQuickAdapter<JobListContent, BaseViewHolder> {

    public LiveRecruitAdapter2(int layoutResId) {
        super(layoutResId, null);
    }

    @Override
    public void convert(BaseViewHolder helper, JobListContent item) {
        helper.setText(R.id.job, item.getJobName());
    }
}
