/*
 * One timeline row for a resume track. It shows a stage name, a time, an optional address and an
 * icon between top and bottom connector lines. setViewList fills the row and hides connectors so
 * the top row has no line above and the bottom row none below.
 */
package cn.symebex.job.views;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.symebex.common_base.utils.SymebexHelper;
import cn.symebex.common_base.utils.L;
import cn.symebex.job.R;
import cn.symebex.job.business.main.bean.ResumeTrack;

import com.blankj.utilcode.util.SizeUtils;

public class ResumeTrackItemView extends RelativeLayout {

    TextView nameTv, timeTv, locationTv;
    ImageView logoIv;
    RelativeLayout locationLayout;
    View top, bottom;

    public ResumeTrackItemView(Context context) {
        super(context);
        initView();
    }

    public ResumeTrackItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ResumeTrackItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View view = View.inflate(getContext(), R.layout.resume_track_item, this);
        nameTv = (TextView) view.findViewById(R.id.name);
        timeTv = (TextView) view.findViewById(R.id.time);
        logoIv = (ImageView) view.findViewById(R.id.logo);
        locationTv = (TextView) view.findViewById(R.id.location);
        locationLayout = (RelativeLayout) view.findViewById(R.id.location_layout);
        top = view.findViewById(R.id.top);
        bottom = view.findViewById(R.id.bottom);
    }

    public void setViewList(ResumeTrack resumeTrack, int position, boolean isLast) {
        L.d("resumeTrack.getStage()=" + resumeTrack.getStage());
        nameTv.setText(SymebexHelper.getResume(resumeTrack.getStage()));
        timeTv.setText(resumeTrack.getTime());
        // An empty address or the literal text "null" hides the address row. Otherwise the bottom
        // connector is lengthened past the address to 32 dp plus the row's measured height; on a
        // 2x screen with a 40 px row that gives 64 + 40 = 104 px.
        if (TextUtils.isEmpty(resumeTrack.getViewAddress()) || TextUtils.equals(resumeTrack.getViewAddress(), "null")) {
            locationLayout.setVisibility(GONE);
        } else {
            locationTv.setText(resumeTrack.getViewAddress());
            ViewGroup.LayoutParams layoutParams = bottom.getLayoutParams();
            layoutParams.height = SizeUtils.dp2px(32) + SizeUtils.getMeasuredHeight(locationLayout);
            bottom.setLayoutParams(layoutParams);
        }
        // The last track in the list is shown at the top of the dialog, so it loses its upper line
        // and gets the blue icon and darker text.
        if (isLast) {
            top.setVisibility(INVISIBLE);
            logoIv.setImageResource(R.drawable.icon_timeline_blue);
            nameTv.setTextColor(Color.parseColor("#333333"));
            timeTv.setTextColor(Color.parseColor("#333333"));
        }
        // Position 0 is the bottom row, so its lower line is hidden; a single-track list hits both
        // branches and shows no connectors.
        if (position == 0) {
            bottom.setVisibility(INVISIBLE);
        }

    }


}
