/*
 * Row view for one job entry: it inflates fragment_position_item into itself and fills the name,
 * the salary and a combined info line from a JobList.
 */
package cn.symebex.job.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.symebex.common_base.utils.SymebexHelper;
import cn.symebex.job.R;
import cn.symebex.job.business.main.bean.JobList;

public class JobItemView extends RelativeLayout {

    TextView nameTv, salaryTv, infoTv;

    private onItemClickListener onItemClickListener;

    public void setListener(onItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public JobItemView(Context context) {
        super(context);
        initView();
    }

    public JobItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public JobItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public interface onItemClickListener {
        void onItemClickListener(int position);
    }

    private void initView() {
        // Passing this as the root attaches the layout directly under this view, so the returned
        // view is this one and the lookups search its children.
        View view = View.inflate(getContext(), R.layout.fragment_position_item, this);
        nameTv = (TextView) view.findViewById(R.id.name);
        salaryTv = (TextView) view.findViewById(R.id.salary);
        infoTv = (TextView) view.findViewById(R.id.info);
    }

    /**
     * Each info part is skipped when null, and edu and city keep a two-space gap after them. So an
     * entry with edu and city but no job key gives text like "edu  city  ", with trailing spaces.
     */
    public void setViewList(JobList list) {
        nameTv.setText(list.getJobName());
        salaryTv.setText(SymebexHelper.getSalaryString(list.getSalary()));
        StringBuffer sb = new StringBuffer();
        if (list.getEdu() != null) {
            sb.append(SymebexHelper.getEduString(list.getEdu()) + "  ");
        }
        if (list.getCity() != null) {
            sb.append(list.getCity() + "  ");
        }
        if (list.getJobKey() != null) {
            sb.append(list.getJobKey());
        }
        infoTv.setText(sb);
    }

}
