/*
 * Renders one work-experience entry in a resume timeline on the shared item_jobv layout. setData
 * shows the job title, a start-to-end period, the company and the description, then installs the
 * click handler. A tap opens EditJobActivity only when isMe is true at tap time. setGoIvVisible
 * and setBottomGone adjust the arrow, text collapse and bottom divider.
 */
package cn.symebex.job.business.main.view;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.symebex.common_base.view.ExpandableTextView;
import cn.symebex.job.R;
import cn.symebex.job.business.main.activity.resume.EditJobActivity;
import cn.symebex.job.business.main.bean.PracticePOList;

import java.util.List;

public class MyJobView extends LinearLayout {
    private Context context;
    private View view;
    private TextView projectTv, jobTv, timeTv;
    private ExpandableTextView contentTv;
    private ImageView goIv;
    private RelativeLayout rl;
    private View xian, bottom;

    public MyJobView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public MyJobView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public MyJobView(Context context, AttributeSet attrs, int defStyleAttr) {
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
     * The three-line cap is applied at once. setVGone is posted 50 ms later on a Handler tied to
     * the calling thread's Looper.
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
     * Checked inside the click handler, so its value at tap time decides whether the editor opens.
     */
    boolean isMe;

    public void setIsMe(boolean isMe) {
        this.isMe = isMe;
    }

    public void setData(List<PracticePOList> info, final int position, String resumeId) {
        // The first entry hides its upper connector, and nothing here restores it for other
        // positions.
        if (position == 0) {
            xian.setVisibility(INVISIBLE);
        }
        projectTv.setText(info.get(position).getJob());
        String stime = info.get(position).getStartTime();
        String etime = "";
        // An empty end time, or one already equal to 至今, shows 至今. Otherwise the stored end time
        // is used, so start "S" and end "E" give "S  -  E".
        if (!TextUtils.isEmpty(info.get(position).getEndTime()) && !TextUtils.equals(info.get(position).getEndTime(), "至今")) {
            etime = info.get(position).getEndTime();
        } else {
            etime = "至今";
        }
        timeTv.setText(stime + "  -  " + etime);
        jobTv.setText(info.get(position).getCompany());
        contentTv.setText(info.get(position).getDescription());

        rl.setOnClickListener(view -> {
            if (!isMe) {
                return;
            }
            // The element is fetched from the list at click time and sent to the editor with
            // resumeId.
            EditJobActivity.start(context, info.get(position), resumeId);
        });
    }
}
