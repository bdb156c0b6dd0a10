/*
 * Binds the user's big job fairs with the theme, time span, address and an end marker.
 */
package cn.symebex.job.business.main.adapter;

import android.text.TextUtils;

import cn.symebex.job.R;
import cn.symebex.job.business.main.bean.JobFairCompanyContent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MyBigJobFairAdapter extends BaseQuickAdapter<JobFairCompanyContent, BaseViewHolder> {

    public MyBigJobFairAdapter(int layoutResId) {
        super(layoutResId,null);
    }

    /**
     * For any expire value other than "0", setVisible leaves the end marker invisible but still
     * taking its space.
     */
    @Override
    protected void convert(BaseViewHolder helper, JobFairCompanyContent item) {
        helper.setText(R.id.name,item.getJobFairTheme());
        // Start and end are joined as given, without the date reformatting the other fair adapters
        // apply.
        helper.setText(R.id.time,item.getStartTime()+" - "+item.getEndTime());
        helper.setText(R.id.address,item.getAddress());

        // expire "0" means the fair is over.
        helper.setVisible(R.id.end,TextUtils.equals(item.getExpire(),"0"));

    }
}
