/*
 * Binds a sectioned list of live recruitment sessions. Header rows show a label. Item rows use one
 * of two layouts: an upcoming-live card with a sign-up badge and countdown, or a replay card with
 * a sign-up count. convert picks the binder from the holder's view type, and every item row
 * registers its container as a child click target, so the host's item-child click listener
 * receives taps. The countdown text is coloured piece by piece with setSpan.
 */
package cn.symebex.job.business.main.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.symebex.common_base.utils.SymebexHelper;
import cn.symebex.common_base.utils.CommonDateUtils;
import cn.symebex.common_base.utils.ImageUtil;
import cn.symebex.job.R;
import cn.symebex.job.business.main.bean.SectionLiveListInfoData;
import cn.symebex.live.bean.LiveListInfoData;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseSectionMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class JobFairOnlineAdapter extends BaseSectionMultiItemQuickAdapter<SectionLiveListInfoData, BaseViewHolder> {

    //未开始直播
    public static final String STATUS_BEGIN = "1";
    //直播中
    public static final String STATUS_LIVE = "0";

    /**
     * The layout id passed to the base class is the section header layout; item layouts are
     * registered below by type.
     */
    public JobFairOnlineAdapter(int layoutResId, List<SectionLiveListInfoData> data) {
        super(layoutResId, data);

        // Type 1 uses the upcoming card and type 2 the replay card; convert switches on the same
        // two numbers.
        addItemType(1, R.layout.item_live_recruitment_begin);
        addItemType(2, R.layout.item_live_recruitment_replay);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, SectionLiveListInfoData item) {
        LinearLayout headLayout = helper.getView(R.id.ll_live_recreitment_head);
        // New params on each bind give the header full width, wrap-content height and a 16dp top
        // margin, replacing whatever the layout file set.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        if (helper.getLayoutPosition() == 0) {
            layoutParams.topMargin = SizeUtils.dp2px(16);
        } else {
            layoutParams.topMargin = SizeUtils.dp2px(16);
        }

        headLayout.setLayoutParams(layoutParams);

        helper.setText(R.id.tv_live_recruitment_lable, item.header);

    }

    @Override
    protected void convert(BaseViewHolder helper, SectionLiveListInfoData item) {
        // Registered before the type switch, so rows of any type, including unmatched ones, report
        // taps on this container.
        helper.addOnClickListener(R.id.ll_live_recreitment);
        switch (helper.getItemViewType()) {
            case 1:
                displayNewVideo(helper, item);
                break;

            case 2:
                displayOldVideo(helper, item);
                break;

            default:
                break;
        }

    }


    /**
     * 设置直播预告布局
     */
    private void displayNewVideo(BaseViewHolder helper, SectionLiveListInfoData item) {
        LiveListInfoData info = item.getListInfoData();
        ImageView signUpView = helper.getView(R.id.iv_sign_up);
        RoundedImageView coverImageView = helper.getView(R.id.riv_begin_cover);
        TextView timeText = helper.getView(R.id.time);

        // The badge is hidden only for exactly "0"; null or any other value shows it.
        if (TextUtils.equals("0", info.getSignUp())) {
            signUpView.setVisibility(View.GONE);
        } else {
            signUpView.setVisibility(View.VISIBLE);
        }

        if (TextUtils.equals(STATUS_BEGIN, info.getLiveStatus())) {
            timeText.setVisibility(View.VISIBLE);
            //直播未开始时，倒计时时间显示
            int timeVelue = (int) (CommonDateUtils.getTimeDifference(info.getStartTime()) / 1000);
            String time = SymebexHelper.parseDateToTime(timeVelue);
            if (!TextUtils.isEmpty(time)) {
                String liveTime = String.format("距离直播开始还有：%s", time);

                SpannableString ss = new SpannableString(liveTime);
                // Spans colour the numbers white between markers: after the colon up to 天, after 天
                // up to 小时, and after the two-character 小时 (hence +2) up to 分. For
                // "距离直播开始还有：1天2小时3分" the spans cover "1", "2" and "3". This relies on all three
                // markers appearing in that order.
                int xIndex = liveTime.indexOf("：");
                int dIndex = liveTime.indexOf("天");
                int hIndex = liveTime.indexOf("小时");
                int mIndex = liveTime.indexOf("分");

                setSpan(ss, xIndex + 1, dIndex);
                setSpan(ss, dIndex + 1, hIndex);
                setSpan(ss, hIndex + 2, mIndex);

                timeText.setText(ss);
            } else {
                timeText.setText("直播嘉宾暂未开始直播");
            }

        } else {
            // Statuses other than not-started, such as live, hide the countdown.
            timeText.setVisibility(View.GONE);
        }

        helper.setText(R.id.tv_begin_title, info.getFairName());
        helper.setText(R.id.num, String.format("%s人报名",info.getEntryNum()));
        ImageUtil.displayImage(mContext, coverImageView, info.getCoverUrl());

    }

    /**
     * 设置视频回看布局
     */
    private void displayOldVideo(BaseViewHolder helper, SectionLiveListInfoData item) {
        LiveListInfoData info = item.getListInfoData();
        ImageView signUpView = helper.getView(R.id.iv_sign_up);
        RoundedImageView coverImageView = helper.getView(R.id.riv_replay_cover);

        if (TextUtils.equals("0", info.getSignUp())) {
            signUpView.setVisibility(View.GONE);
        } else {
            signUpView.setVisibility(View.VISIBLE);
        }

        // The replay layout reuses the time view to show the sign-up count.
        helper.setText(R.id.time, String.format("%s人报名",info.getEntryNum()));
        helper.setText(R.id.tv_replay_title_2, info.getFairName());
        ImageUtil.displayImage(mContext, coverImageView, info.getCoverUrl());
    }

    /**
     * Colours the range s to e white. Exclusive-exclusive means text later inserted at either edge
     * is not coloured.
     */
    private void setSpan(SpannableString ss, int s, int e) {
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")),
                s,
                e,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

}
