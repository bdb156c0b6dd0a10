/*
 * Binds fair session rows with a status label whose left icon comes from the expire code, the
 * theme, the address, a cover from the item's url field, and a start–end range reformatted from
 * dashed to dotted dates.
 */
package cn.symebex.job.business.main.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.TextView;

import cn.symebex.common_base.utils.ImageUtil;
import cn.symebex.job.R;
import cn.symebex.job.business.main.bean.JobFairOfflineContent;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class JobFairSessionListAdapter extends BaseQuickAdapter<JobFairOfflineContent, BaseViewHolder> {

    public JobFairSessionListAdapter(int layoutResId) {
        super(layoutResId,null);
    }

    @Override
    protected void convert(BaseViewHolder helper, JobFairOfflineContent item) {
        TextView type=helper.getView(R.id.type);
        Drawable drawable=null;
        // Codes "0", "1" and "2" each set a label and their own shape drawable. Any other code
        // leaves the label text as it was and passes a null drawable, which removes the icon.
        switch (item.getExpire()){
            case "0":
                type.setText("已结束");
                drawable=mContext.getResources().getDrawable(R.drawable.shape_ff4d4d);
                break;

            case "1":
                type.setText("未开始");
                drawable=mContext.getResources().getDrawable(R.drawable.shape_ff9e02);
                break;

            case "2":
                type.setText("进行中");
                drawable=mContext.getResources().getDrawable(R.drawable.shape_00d600);
                break;
        }
        type.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
        // Gap between the icon and the label, in pixels.
        type.setCompoundDrawablePadding(4);

        helper.setText(R.id.title,item.getJobFairTheme());
        helper.setText(R.id.address,item.getAddress());

        RoundedImageView img=helper.getView(R.id.image);
        ImageUtil.displayImage(mContext,img,item.getUrl());

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault());

        // An empty start or end becomes blank, but " - " is always written, so a row missing both
        // shows " - ".
        helper.setText(R.id.time,(TextUtils.isEmpty(item.getStartTime())?"":TimeUtils.millis2String(TimeUtils.string2Millis(item.getStartTime(),sdf),sdf1))+" - "+ (TextUtils.isEmpty(item.getEndTime())?"":TimeUtils.millis2String(TimeUtils.string2Millis(item.getEndTime(),sdf),sdf1)));

    }
}
