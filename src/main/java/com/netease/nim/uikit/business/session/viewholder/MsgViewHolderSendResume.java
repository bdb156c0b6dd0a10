/*
 * Shows a chat message whose attachment carries a resume summary as a card with name, salary,
 * city, education, position, major and a round avatar. The layout id comes from getContentResId.
 * inflateContentView looks up the card's views into fields, and bindContentView fills them from
 * the current message, so inflation must run before binding.
 */
package com.netease.nim.uikit.business.session.viewholder;

import android.text.TextUtils;
import android.widget.TextView;

import cn.symebex.common_base.utils.SymebexHelper;
import cn.symebex.common_base.utils.ImageUtil;
import cn.symebex.common_base.utils.L;

import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.extension.SendResumeAttachment;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

public class MsgViewHolderSendResume extends MsgViewHolderBase {
    private TextView nameTv,cityTv,eduTv,jobTv,moneyTv,majorTv;
    RoundedImageView headIv;


    public MsgViewHolderSendResume(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.item_resume_im;
    }

    @Override
    protected void inflateContentView() {
        nameTv = view.findViewById(R.id.name);
        moneyTv = view.findViewById(R.id.money);
        cityTv = view.findViewById(R.id.city);
        eduTv = view.findViewById(R.id.edu);
        jobTv = view.findViewById(R.id.job);
        majorTv = view.findViewById(R.id.major);
        headIv = view.findViewById(R.id.head);
    }

    @Override
    protected void bindContentView() {
        // The cast assumes every message routed here holds a SendResumeAttachment; any other
        // attachment type throws ClassCastException.
        SendResumeAttachment mailAttachment = (SendResumeAttachment) message.getAttachment();
        L.d("attachment=" + mailAttachment.toString());
        // With a null or empty resume id, nothing is set, so the views keep whatever they showed
        // before.
        if (TextUtils.isEmpty(mailAttachment.getResumeId()))
            return;

        nameTv.setText(mailAttachment.getName());
        // Salary, city, education and position are each written only when non-empty; otherwise
        // that field keeps its earlier text.
        if (!TextUtils.isEmpty(mailAttachment.getDesSalary()))
            moneyTv.setText("期望薪资：" + SymebexHelper.getSalaryString(mailAttachment.getDesSalary()));
        if (!TextUtils.isEmpty(mailAttachment.getDesCity()))
            cityTv.setText("期望城市：" + mailAttachment.getDesCity());
        if (!TextUtils.isEmpty(mailAttachment.getEducation()))
            eduTv.setText(SymebexHelper.getEduString(mailAttachment.getEducation()));
        if (!TextUtils.isEmpty(mailAttachment.getDesPosition()))
            jobTv.setText(mailAttachment.getDesPosition());
        // Major is set unconditionally, unlike the fields above.
        majorTv.setText("专 业：" + mailAttachment.getMajor());
        ImageUtil.displayImageCircleCrop(context,headIv,mailAttachment.getPicUrl());
    }


    @Override
    protected void onItemClick() {

    }
}
