/*
 * Shows one professional skill as its name and a level label in full-width parentheses. The label
 * comes from SymebexHelper.getSkill. Tapping the row opens EditMajorActivity with the element and
 * resumeId.
 */
package cn.symebex.job.business.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.symebex.common_base.utils.SymebexHelper;
import cn.symebex.job.R;
import cn.symebex.job.business.main.activity.resume.EditMajorActivity;
import cn.symebex.job.business.main.bean.MajorSkillList;

import java.util.List;

public class ResumeSkillsView extends LinearLayout {
    private Context context;
    private TextView tv1, tv2;
    private View view;

    public ResumeSkillsView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public ResumeSkillsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public ResumeSkillsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        view = View.inflate(context, R.layout.item_resume_skills, this);
        tv1 = view.findViewById(R.id.tv1);
        tv2 = view.findViewById(R.id.tv2);
    }

    /**
     * position must be a valid index into info. Calling setData again rewrites both texts and
     * replaces the click listener.
     */
    public void setData(List<MajorSkillList> info, int position, String resumeId) {
        tv1.setText(info.get(position).getName());
        // The parentheses are added unconditionally, so they appear whatever getSkill returns.
        tv2.setText("（" + SymebexHelper.getSkill(info.get(position).getLevel()) + "）");
        // The listener is on the inflated root, and the element is looked up again when the row is
        // tapped.
        view.setOnClickListener(v -> EditMajorActivity.start(context, info.get(position), resumeId));
    }
}
