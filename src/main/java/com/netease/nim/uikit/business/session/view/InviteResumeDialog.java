/*
 * Shows a centered dialog with no title bar for one job. It fills in the position name, the city
 * and the formatted salary from the JobInfo passed to setJob, and reports the user's choice
 * through OnChooseClickListener. Callers must call setJob before the dialog is shown, because
 * onCreateView reads the job at once; setListener is optional. Either button notifies the
 * listener, if one is set, and then dismisses the dialog.
 */
package com.netease.nim.uikit.business.session.view;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import cn.symebex.common_base.utils.SymebexHelper;

import com.blankj.utilcode.util.SizeUtils;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.bean.JobInfo;

public class InviteResumeDialog extends DialogFragment {

    private TextView confirmTv;
    private TextView cancelTv;
    private TextView positionNameTv;
    private TextView cityTv;
    private TextView salaryTv;

    private OnChooseClickListener listener;
    /**
     * Must be set before the view is created, since onCreateView reads it directly; the positive
     * callback hands this same object back.
     */
    private JobInfo job;

    public void setJob(JobInfo job) {
        this.job = job;
    }

    public void setListener(OnChooseClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        Window dialogWindow = getDialog().getWindow();
        // The width is the screen width minus 40dp of total margin, and the height keeps the
        // window's current value. For example, a 1080px-wide screen at density 3 gives 1080 - 120
        // = 960px.
        dialogWindow.setLayout(dm.widthPixels  - SizeUtils.dp2px(40), getDialog().getWindow().getAttributes().height);
        dialogWindow.setGravity(Gravity.CENTER);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This runs before the view is returned because a window feature has to be requested
        // before the dialog's content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.view_invite_resume_dialog_layout, container, false);
        confirmTv = (TextView) view.findViewById(R.id.comfirm);
        cancelTv = (TextView) view.findViewById(R.id.cancel);
        positionNameTv = (TextView)view.findViewById(R.id.position_name);
        cityTv = (TextView)view.findViewById(R.id.city_name);
        salaryTv = (TextView)view.findViewById(R.id.salary);
        positionNameTv.setText(job.getJobName());
        cityTv.setText(job.getCity());
        salaryTv.setText(SymebexHelper.getSalaryString(job.getSalary()));
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onPositiveClick(job);
                }
                // The dialog closes even when no listener is set. The state-loss variant avoids an
                // exception if the host's state has already been saved.
                dismissAllowingStateLoss();
            }
        });
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onNegativeClick();
                }
                dismissAllowingStateLoss();
            }
        });

        return view;
    }

    /**
     * onPositiveClick receives the job given to setJob; onNegativeClick carries no data.
     */
    public interface OnChooseClickListener{
        void onPositiveClick(JobInfo job);
        void onNegativeClick();
    }


}
