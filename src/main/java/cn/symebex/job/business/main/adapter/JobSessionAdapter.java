/*
 * Binds job rows for a session list with the same optional fields as the main job list but no
 * logo: name, salary, education, city and benefits each show only when present.
 */
package cn.symebex.job.business.main.adapter;

import android.text.TextUtils;

import cn.symebex.common_base.utils.SymebexHelper;
import cn.symebex.job.R;
import cn.symebex.job.business.main.bean.JobContent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class JobSessionAdapter extends BaseQuickAdapter<JobContent, BaseViewHolder> {

    public JobSessionAdapter(int layoutResId) {
        super(layoutResId, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, JobContent item) {
        // Visibility is set in both branches because the holder is reused. A null check alone
        // means an empty string still shows.
        if (null != item.getJobName()) {
            helper.setVisible(R.id.name, true);
            helper.setText(R.id.name, item.getJobName());
        } else {
            helper.setVisible(R.id.name, false);
        }


        if (null != item.getSalary()) {
            helper.setVisible(R.id.salary, true);
            helper.setText(R.id.salary, SymebexHelper.getSalaryString(item.getSalary()));
        } else {
            helper.setVisible(R.id.salary, false);
        }

        if (null != item.getEdu()) {
            helper.setVisible(R.id.edu, true);
            helper.setText(R.id.edu, SymebexHelper.getEduString(item.getEdu()));
        } else {
            helper.setVisible(R.id.edu, false);
        }

        if (null != item.getCity()) {
            helper.setVisible(R.id.city, true);
            helper.setText(R.id.city, item.getCity());
        } else {
            helper.setVisible(R.id.city, false);
        }

        // isEmpty treats null and "" alike, so either one hides benefits; hidden views stay
        // invisible and keep their space.
        if (!TextUtils.isEmpty(item.getJobKey())) {
            helper.setVisible(R.id.benefits, true);
            helper.setText(R.id.benefits, item.getJobKey());
        } else {
            helper.setVisible(R.id.benefits, false);
        }
    }
}
