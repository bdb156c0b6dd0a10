/*
 * Chat message view holder for invite-resume attachments. It looks up four text views in the
 * item_job_im content. On binding it casts the message's attachment to InviteResumeAttachment and
 * logs it, returning early when the salary is empty.
 */
package com.netease.nim.uikit.business.session.viewholder;

import android.text.TextUtils;
import android.widget.TextView;

import cn.symebex.common_base.utils.L;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.extension.InviteResumeAttachment;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

public class MsgViewHolderInvite extends MsgViewHolderBase {

    private TextView jobTv;
    private TextView typeTv;
    private TextView addressTv;
    private TextView timeTv;

    public MsgViewHolderInvite(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.item_job_im;
    }

    @Override
    protected void inflateContentView() {
        jobTv = view.findViewById(R.id.job);
        typeTv = view.findViewById(R.id.type);
        addressTv = view.findViewById(R.id.address);
        timeTv = view.findViewById(R.id.time);
    }

    @Override
    protected void bindContentView() {
        // The message's attachment must be an InviteResumeAttachment, or this cast throws
        // ClassCastException.
        InviteResumeAttachment attachment = (InviteResumeAttachment) message.getAttachment();
        L.d("attachment="+attachment.toString());
        if(TextUtils.isEmpty(attachment.getSalary())){
            return;
        }

    }
    /**
     * Tapping this item triggers no action.
     */
    @Override
    protected void onItemClick() {
    }
}
