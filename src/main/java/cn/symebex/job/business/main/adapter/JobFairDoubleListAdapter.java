/*
 * Binds offline double-selection fair rows. Each row gets a status label with a left icon chosen
 * from the expire code, the theme, company, position and sign-up counts, a cover image, and a
 * start–end time range reformatted for display.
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

/**
 * 双选会
 */
public class JobFairDoubleListAdapter extends BaseQuickAdapter<JobFairOfflineContent, BaseViewHolder> {

    public JobFairDoubleListAdapter(int layoutResId) {
        super(layoutResId, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, JobFairOfflineContent item) {
        TextView type=helper.getView(R.id.type);
        Drawable drawable=null;
        // Codes "0", "1" and "2" each set a label and their own shape drawable. Any other code
        // sets no text and leaves drawable null, so the call below removes the icon.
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
        // The drawable sits at the left at its intrinsic size; the padding of 4 is in pixels.
        type.setCompoundDrawablePadding(4);

        helper.setText(R.id.title,item.getJobFairTheme());
        // An empty count falls back to "0" before the suffix, so an empty companyNum shows "0家企业".
        helper.setText(R.id.company,(TextUtils.isEmpty(item.getCompanyNum())?"0":item.getCompanyNum())+"家企业");
        helper.setText(R.id.job,(TextUtils.isEmpty(item.getPositionNum())?"0":item.getPositionNum())+"个职位");
        helper.setText(R.id.num,(TextUtils.isEmpty(item.getStudentNum())?"0":item.getStudentNum())+"人报名");

        RoundedImageView img=helper.getView(R.id.image);
        ImageUtil.displayImage(mContext,img,item.getFairPicture());

        // Incoming times are parsed with the dash pattern and shown with the dot pattern, so only
        // the date separators change.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault());

        // An empty start or end leaves that side blank, but " - " is always written, so two empty
        // values show " - ".
        helper.setText(R.id.time,(TextUtils.isEmpty(item.getStartTime())?"":TimeUtils.millis2String(TimeUtils.string2Millis(item.getStartTime(),sdf),sdf1))+" - "+ (TextUtils.isEmpty(item.getEndTime())?"":TimeUtils.millis2String(TimeUtils.string2Millis(item.getEndTime(),sdf),sdf1)));

    }
}
