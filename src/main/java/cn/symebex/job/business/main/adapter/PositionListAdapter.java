package cn.symebex.job.business.main.adapter;

import cn.symebex.common_base.utils.SymebexHelper;
import cn.symebex.job.R;
import cn.symebex.job.business.main.bean.JobContent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 招聘会职位: one job offered at a fair, in the same row as the company cards' jobs (JobItemView):
 * name, salary, and an info line of education, city and job key.
 */
public class PositionListAdapter extends BaseQuickAdapter<JobContent, BaseViewHolder> {

    public PositionListAdapter(int layoutResId) {
        super(layoutResId, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, JobContent item) {
        helper.setText(R.id.name, item.getJobName());
        helper.setText(R.id.salary, SymebexHelper.getSalaryString(item.getSalary()));
        // Null fields are skipped; the parts are separated by two spaces.
        StringBuilder sb = new StringBuilder();
        if (item.getEdu() != null) {
            sb.append(SymebexHelper.getEduString(item.getEdu())).append("  ");
        }
        if (item.getCity() != null) {
            sb.append(item.getCity()).append("  ");
        }
        if (item.getJobKey() != null) {
            sb.append(item.getJobKey());
        }
        helper.setText(R.id.info, sb);
    }
}
