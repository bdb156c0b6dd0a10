/*
 * Binds an interview reminder attachment into the item_job_invite layout. The job name, address
 * and time go straight into text views, and the status view gets a label chosen from the resume
 * status.
 */
package com.netease.nim.uikit.business.session.viewholder;

import android.text.TextUtils;
import android.widget.TextView;

import cn.symebex.common_base.utils.L;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.extension.InviteNoticeAttachment;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

/**
 * 	面试提醒
 */
public class MsgViewHolderInviteNotice extends MsgViewHolderBase {

    private TextView jobTv;
    private TextView statusTv;
    private TextView addressTv;
    private TextView timeTv;
    public MsgViewHolderInviteNotice(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.item_job_invite;
    }

    @Override
    protected void inflateContentView() {
        statusTv = view.findViewById(R.id.type);
        jobTv = view.findViewById(R.id.job);
        addressTv = view.findViewById(R.id.address);
        timeTv = view.findViewById(R.id.time);
    }

    @Override
    protected void bindContentView() {
        // Requires an InviteNoticeAttachment; any other attachment type fails this cast.
        InviteNoticeAttachment attachment = (InviteNoticeAttachment) message.getAttachment();
        L.d("attachment="+attachment.toString());
        // An empty job name skips all the binding below, so the four views are left untouched.
        if(TextUtils.isEmpty(attachment.getJobName())){
            return;
        }
        jobTv.setText(attachment.getJobName());
        addressTv.setText(attachment.getViewAddress());
        timeTv.setText(attachment.getViewTime());
        // Status "3" selects the written-test label "笔试", and any other status gets the interview
        // label "面试". The resume status must be non-null here.
        if (attachment.getResumeStatus().equals("3")){
            statusTv.setText("笔试");
        }else {
            statusTv.setText("面试");
        }
    }
    @Override
    protected void onItemClick() {
    }
}
