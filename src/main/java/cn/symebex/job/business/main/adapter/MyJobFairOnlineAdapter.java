/*
 * Fills one row of the user's online fair list from a LiveListInfoData. It sets the fair name, a
 * sign-up count, the start time and a text for the live status, and loads the cover image. The
 * status text is chosen by comparing the item's live status with the constants kept in
 * JobFairOnlineAdapter.
 */
package cn.symebex.job.business.main.adapter;

import android.text.TextUtils;

import cn.symebex.common_base.utils.ImageUtil;
import cn.symebex.job.R;
import cn.symebex.live.bean.LiveListInfoData;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 我的线上招聘会: one live fair the user signed up for, with its cover, name, sign-up count and live
 * state.
 */
public class MyJobFairOnlineAdapter extends BaseQuickAdapter<LiveListInfoData, BaseViewHolder> {

    public MyJobFairOnlineAdapter(int layoutResId) {
        // Starts with no items; rows appear once data is supplied to the adapter.
        super(layoutResId, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveListInfoData item) {
        helper.setText(R.id.title, item.getFairName());
        // Example: entryNum "35" shows "35人报名"; a null or empty entryNum shows "0人报名".
        helper.setText(R.id.num, String.format("%s人报名", TextUtils.isEmpty(item.getEntryNum()) ? "0" : item.getEntryNum()));
        helper.setText(R.id.time, item.getStartTime());
        // Live status: "1" not started, "0" live now, anything else a replay.
        String status;
        // TextUtils.equals accepts null, so a null live status matches neither constant and shows
        // "回看".
        if (TextUtils.equals(JobFairOnlineAdapter.STATUS_BEGIN, item.getLiveStatus())) {
            status = "未开始";
        } else if (TextUtils.equals(JobFairOnlineAdapter.STATUS_LIVE, item.getLiveStatus())) {
            status = "直播中";
        } else {
            status = "回看";
        }
        helper.setText(R.id.type, status);
        RoundedImageView cover = helper.getView(R.id.image);
        // The cover URL is passed to ImageUtil unchecked.
        ImageUtil.displayImage(mContext, cover, item.getCoverUrl());
    }
}
