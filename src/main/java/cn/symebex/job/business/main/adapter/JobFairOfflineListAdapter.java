/*
 * Binds offline fair rows with the theme, address, cover image and a start–end range whose
 * dash-separated times are redisplayed with dots.
 */
package cn.symebex.job.business.main.adapter;

import android.text.TextUtils;

import cn.symebex.common_base.utils.ImageUtil;
import cn.symebex.job.R;
import cn.symebex.job.business.main.bean.JobFairOfflineContent;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class JobFairOfflineListAdapter extends BaseQuickAdapter<JobFairOfflineContent, BaseViewHolder> {

    public JobFairOfflineListAdapter(int layoutResId) {
        super(layoutResId, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, JobFairOfflineContent item) {
        helper.setText(R.id.title,item.getJobFairTheme());
        helper.setText(R.id.position,item.getAddress());


        RoundedImageView img=helper.getView(R.id.image);
        ImageUtil.displayImage(mContext,img,item.getFairPicture());

        // Both formatters are built on each bind; the first must match the incoming "yyyy-MM-dd
        // HH:mm" strings for parsing to work.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault());

        // Each side is converted only when non-empty, and an empty side becomes blank text. The "
        // - " separator is always written, so a row with only a start time shows "start - ".
        helper.setText(R.id.time,(TextUtils.isEmpty(item.getStartTime())?"":TimeUtils.millis2String(TimeUtils.string2Millis(item.getStartTime(),sdf),sdf1))+" - "+ (TextUtils.isEmpty(item.getEndTime())?"":TimeUtils.millis2String(TimeUtils.string2Millis(item.getEndTime(),sdf),sdf1)));

    }
}
