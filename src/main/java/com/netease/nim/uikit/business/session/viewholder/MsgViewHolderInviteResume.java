/*
 * Renders a job card message from an InviteResumeAttachment. The job name, salary, city,
 * education, job nature, company and publish time are written into views of the item_job_im
 * layout. SymebexHelper turns the salary, education and job nature into display text.
 */
package com.netease.nim.uikit.business.session.viewholder;

import android.text.TextUtils;
import android.widget.TextView;

import cn.symebex.common_base.utils.SymebexHelper;
import cn.symebex.common_base.utils.L;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.extension.InviteResumeAttachment;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

/**
 * 	职位卡片
 */
public class MsgViewHolderInviteResume extends MsgViewHolderBase {


    private TextView nameTv;
    private TextView moneyTv;
    private TextView cityTv;
    private TextView eduTv;
    private TextView jobTv;
    private TextView companyTv;
    private TextView timeTv;

    public MsgViewHolderInviteResume(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.item_job_im;
    }

    @Override
    protected void inflateContentView() {
        // The field names differ from the layout ids. The job name goes to R.id.job, the job
        // nature to R.id.jobtime and the company to R.id.address.
        nameTv = view.findViewById(R.id.job);
        moneyTv = view.findViewById(R.id.money);
        cityTv = view.findViewById(R.id.loactiontv);
        eduTv = view.findViewById(R.id.education);
        jobTv = view.findViewById(R.id.jobtime);
        companyTv = view.findViewById(R.id.address);
        timeTv = view.findViewById(R.id.time);
    }

    @Override
    protected void bindContentView() {
        InviteResumeAttachment attachment = (InviteResumeAttachment) message.getAttachment();
        L.d("attachment="+attachment.toString());
        // A card with no salary is skipped entirely, so none of the views below are written.
        if(TextUtils.isEmpty(attachment.getSalary())){
            return;
        }
        nameTv.setText(attachment.getJobName());
        moneyTv.setText(SymebexHelper.getSalaryString(attachment.getSalary()));
        cityTv.setText(attachment.getCity());
        // Education is written only when present; otherwise the view keeps whatever text it had
        // before.
        if (!TextUtils.isEmpty(attachment.getEducation())) {
            eduTv.setText(SymebexHelper.getEduString(attachment.getEducation()));
        }
        jobTv.setText(SymebexHelper.getJobTypeString(attachment.getJobNature()));
        companyTv.setText(attachment.getCompany());
        timeTv.setText(attachment.getPublicTime());
    }

    @Override
    protected void onItemClick() {

    }
}
