package cn.symebex.job.business.main.adapter;

import android.widget.ImageView;

import cn.symebex.common_base.utils.ImageUtil;
import cn.symebex.common_base.utils.SymebexHelper;
import cn.symebex.job.R;
import cn.symebex.job.business.main.bean.JobContent;
import cn.symebex.job.business.main.bean.RecentResumeDelivery;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 最近联系人: a company the student delivered a resume to at this fair, with the job of the latest
 * delivery and its resume state.
 */
public class RecentContactAdapter extends BaseQuickAdapter<JobContent, BaseViewHolder> {

    public RecentContactAdapter(int layoutResId) {
        super(layoutResId, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, JobContent item) {
        ImageView pic = helper.getView(R.id.pic);
        ImageUtil.displayImageCircleCrop(mContext, pic, item.getLogo());
        helper.setText(R.id.company_name, item.getCompanyName());
        RecentResumeDelivery delivery = item.getRecentResumeDelivery();
        // Without a delivery the row shows the job itself and no state.
        helper.setText(R.id.job_name, delivery != null ? delivery.getJobName() : item.getJobName());
        helper.setText(R.id.status, delivery != null ? SymebexHelper.getResumeStatusString(delivery.getResumeStatus()) : "");
    }
}
