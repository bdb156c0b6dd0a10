/*
 * Binds job rows with the company logo and optional name, salary, education, city and benefits
 * fields; each field shows only when it has a value and is hidden otherwise.
 */
package cn.symebex.job.business.main.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import cn.symebex.common_base.utils.SymebexHelper;
import cn.symebex.common_base.utils.ImageUtil;
import cn.symebex.job.R;
import cn.symebex.job.business.main.bean.JobContent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class JobListAdapter extends BaseQuickAdapter<JobContent, BaseViewHolder> {

    public JobListAdapter(int layoutResId) {
        super(layoutResId, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, JobContent item) {
        ImageView pic=helper.getView(R.id.pic);
        ImageUtil.displayImage2(mContext,pic,item.getLogo());

        // Both branches set visibility because the holder is reused. setVisible(false) makes the
        // view invisible but keeps its space. Name, salary, edu and city test only for null, so an
        // empty string still shows an empty field.
        if(null!=item.getJobName()){
            helper.setVisible(R.id.name,true);
            helper.setText(R.id.name,item.getJobName());
        }else {
            helper.setVisible(R.id.name,false);
        }


        if(null!=item.getSalary()){
            helper.setVisible(R.id.salary,true);
            // Salary and education values are turned into display text by the shared helper.
            helper.setText(R.id.salary, SymebexHelper.getSalaryString(item.getSalary()));
        }else {
            helper.setVisible(R.id.salary,false);
        }

        if(null!=item.getEdu()){
            helper.setVisible(R.id.edu,true);
            helper.setText(R.id.edu, SymebexHelper.getEduString(item.getEdu()));
        }else {
            helper.setVisible(R.id.edu,false);
        }

        if(null!=item.getCity()){
            helper.setVisible(R.id.city,true);
            helper.setText(R.id.city,item.getCity());
        }else {
            helper.setVisible(R.id.city,false);
        }

        // Benefits use isEmpty, so both null and "" hide the field.
        if(!TextUtils.isEmpty(item.getJobKey())){
            helper.setVisible(R.id.benefits,true);
            helper.setText(R.id.benefits,item.getJobKey());
        }else {
            helper.setVisible(R.id.benefits,false);
        }
    }
}
