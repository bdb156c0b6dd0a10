/*
 * Shows the notice that a user has applied for a job. The sentence is built around the
 * attachment's job name, which is colored and underlined. Tapping the text opens the job details
 * page through ARouter, with a URL built from the job id, company id and job type.
 */
package com.netease.nim.uikit.business.session.viewholder;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import cn.symebex.common_base.net.Urls;
import cn.symebex.common_base.utils.L;

import com.alibaba.android.arouter.launcher.ARouter;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.preference.Preferences;
import com.netease.nim.uikit.business.session.extension.InviteDeliveryNoticeAttachment;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

/**
 * 	用户已投递职位
 */
public class MsgViewHolderInviteDeliveryNotice extends MsgViewHolderBase {

    private TextView jobTv;

    public MsgViewHolderInviteDeliveryNotice(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.item_job_invite_base;
    }

    @Override
    protected void inflateContentView() {
        jobTv = view.findViewById(R.id.job);
    }

    @Override
    protected void bindContentView() {
        InviteDeliveryNoticeAttachment attachment = (InviteDeliveryNoticeAttachment) message.getAttachment();
        L.d("attachment=" + attachment.toString());
        // These are the fallbacks for an empty company id. In that case the text color stays as
        // the layout sets it, and the highlight keeps this default.
        String color = "#000000";
        String colorSearch = "#000000";
        if (!TextUtils.isEmpty(attachment.getCompanyId())) {
            // True when the logged-in account sent this message, so the sender's and the
            // receiver's bubbles get different color pairs.
            boolean isFromMe = TextUtils.equals(Preferences.getUserAccount(), message.getFromAccount());
            color = isFromMe ? "#FFFFFF" : "#333333";
            colorSearch = isFromMe ? "#F2D649" : "#0965FF";
            jobTv.setTextColor(Color.parseColor(color));
        }
        String content = "用户已投递" + attachment.getJobName() + "职位";
        SpannableString spannableString = new SpannableString(content);
        // The span starts at 5, the length of the fixed prefix "用户已投递". For the job name "Java" it
        // covers [5, 9). The job name must be non-null because its length sets where the span
        // ends.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(colorSearch)), 5, 5 + attachment.getJobName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new UnderlineSpan(), 5, 5 + attachment.getJobName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        jobTv.setText(spannableString);
        jobTv.setOnClickListener(v -> {
            // resumeFrom is "1" only when the job type equals "0"; any other value, including
            // null, gives "2".
            String url = Urls.StaticHtml.JOBDEATILS + attachment.getJobId()
                    + "&companyId=" + attachment.getCompanyId()
                    + "&resumeFrom=" + (TextUtils.equals(attachment.getJobType(), "0") ? "1" : "2")
                    + "&visibility=" + "1";
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            bundle.putString("id", attachment.getJobId());
            // The listener is replaced on every bind, so a reused holder opens the job of the
            // message it currently shows.
            ARouter.getInstance().build("/web/BusinessWebActivity").with(bundle).navigation();
        });
    }

    @Override
    protected void onItemClick() {
    }
}
