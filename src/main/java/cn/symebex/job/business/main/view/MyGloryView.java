/*
 * Renders one award entry in a resume timeline on the shared item_jobv layout. setData shows the
 * award name, one time value with no range, the school and the description. A tap opens
 * EditGloryActivity only when isMe is set. The arrow and collapse behaviour in setGoIvVisible
 * matches the other timeline rows.
 */
package cn.symebex.job.business.main.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.symebex.common_base.view.ExpandableTextView;
import cn.symebex.job.R;
import cn.symebex.job.business.main.activity.resume.EditGloryActivity;
import cn.symebex.job.business.main.bean.SchoolRewardPOList;

import java.util.List;

public class MyGloryView extends LinearLayout {
    private Context context;
    private View view;
    private TextView projectTv, jobTv, timeTv;
    private ExpandableTextView contentTv;
    private ImageView goIv;
    private RelativeLayout rl;
    private View xian, bottom;

    public MyGloryView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public MyGloryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public MyGloryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        view = View.inflate(context, R.layout.item_jobv, this);
        projectTv = view.findViewById(R.id.project);
        xian = view.findViewById(R.id.xians);
        timeTv = view.findViewById(R.id.time);
        bottom = view.findViewById(R.id.bottom);
        jobTv = view.findViewById(R.id.job);
        contentTv = view.findViewById(R.id.content);
        goIv = view.findViewById(R.id.jiani);
        rl = view.findViewById(R.id.rl);
    }

    /**
     * Showing the arrow caps the description at three lines and schedules setVGone 50 ms later on
     * the calling thread's Looper. Hiding only makes the arrow invisible, keeping its space.
     */
    public void setGoIvVisible(boolean isv) {
        if (isv) {
            goIv.setVisibility(VISIBLE);
            contentTv.setMaxLines(3);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    contentTv.setVGone();
                }
            }, 50);
        } else {
            goIv.setVisibility(INVISIBLE);
        }
    }

    public void setBottomGone() {
        bottom.setVisibility(INVISIBLE);
    }

    /**
     * Read on each tap, so it may be set before or after setData.
     */
    boolean isMe;

    public void setIsMe(boolean isMe) {
        this.isMe = isMe;
    }

    public void setData(List<SchoolRewardPOList> info, final int position, String resumeId) {
        // Only position 0 hides the upper connecting line, and no branch shows it again.
        if (position == 0) {
            xian.setVisibility(INVISIBLE);
        }
        projectTv.setText(info.get(position).getName());
        // Unlike the other timeline rows, only the start time is shown, without a range or
        // fallback text.
        timeTv.setText(info.get(position).getStartTime());
        jobTv.setText(info.get(position).getSchool());
        contentTv.setText(info.get(position).getDescription());

        rl.setOnClickListener(view -> {
            if(!isMe){
                return;
            }
            // The entry is read from the list when tapped and passed with resumeId to the edit
            // screen.
            EditGloryActivity.start(context, info.get(position), resumeId);
        });
    }
}
