/*
 * Shows one certificate as its name and an optional level in full-width parentheses. Tapping
 * anywhere on the row opens EditCertificateActivity with the element and curPage. setData must run
 * before the row responds to taps.
 */
package cn.symebex.job.business.main.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.symebex.job.R;
import cn.symebex.job.business.main.activity.resume.EditCertificateActivity;
import cn.symebex.job.business.main.bean.CertificatePoList;

import java.util.List;

public class ResumeCertificateView extends LinearLayout {
    private Context context;
    private TextView tv1, tv2;
    private View view;

    public ResumeCertificateView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public ResumeCertificateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public ResumeCertificateView(Context context, AttributeSet attrs, int defStyleAttr) {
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
     * curPage is passed through unchanged to the editor. position must be a valid index into info.
     */
    public void setData(List<CertificatePoList> info, int position,String curPage) {
        tv1.setText(info.get(position).getName());
        // The level text is set only when non-empty. Otherwise tv2 keeps whatever text it already
        // had, such as the layout's default.
        if(!TextUtils.isEmpty(info.get(position).getLevel())) {
            tv2.setText("（" + info.get(position).getLevel() + "）");
        }
        // The listener is set on the inflated root, so the whole row responds to taps.
        view.setOnClickListener(v-> EditCertificateActivity.start(context, info.get(position), curPage));
    }
}
