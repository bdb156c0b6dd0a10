/*
 * Bottom sheet that lists a resume's tracking stages as a timeline. The tracks come in through the
 * constructor and are also copied into the arguments bundle. onCreate reads them back from there,
 * so a dialog the system rebuilds with the empty constructor still has them. onStart stretches the
 * window to screen width at the bottom, and onCreateView adds one ResumeTrackItemView per track
 * with the last track at the top.
 */
package cn.symebex.job.views;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import cn.symebex.common_base.utils.L;
import cn.symebex.job.R;
import cn.symebex.job.business.main.bean.ResumeTrack;

import java.util.ArrayList;
import java.util.List;

public class ResumeTrackDialog extends DialogFragment {
    private ImageView closeIv;
    private LinearLayout layout;
    List<ResumeTrack> values;

    public ResumeTrackDialog() {
    }

    /**
     * The ArrayList copy makes the list serializable for the Bundle whatever List type the caller
     * passes.
     */
    public ResumeTrackDialog(List<ResumeTrack> values) {
        this.values = values;
        Bundle bundle = new Bundle();
        bundle.putSerializable("values", new ArrayList<>(values));
        setArguments(bundle);
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Width becomes the full screen width taken from the display metrics; height stays at
        // whatever the window attributes already hold.
        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
        // 获取Dialog的Window
        Window window = getDialog().getWindow();
        // 设置Dialog在底部
        window.setGravity(Gravity.BOTTOM);
        // 设置window的style
        window.setWindowAnimations(R.style.listDialog);
        // 锁屏时也可显示
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.ChooseDialog2);
        // A dialog the system re-creates gets its tracks back from the arguments.
        values = (List<ResumeTrack>) getArguments().getSerializable("values");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Tapping outside the sheet dismisses it, just as the close icon does.
        getDialog().setCanceledOnTouchOutside(true);
        View rootView = inflater.inflate(R.layout.resume_track_bottom_dialog, container, false);

        closeIv = (ImageView) rootView.findViewById(R.id.close);
        closeIv.setOnClickListener(v -> {
            dismiss();
        });
        layout = rootView.findViewById(R.id.layout);

        // Walks the list backwards so the last track is added first. With three tracks, index 2
        // goes on top and is flagged as last, then index 1, then index 0 at the bottom, whose
        // lower connector the item view hides.
        for (int i = values.size() - 1; i >= 0; i--) {
            L.d("i=" + i);
            ResumeTrackItemView resumeTrackItemView = new ResumeTrackItemView(getContext());
            resumeTrackItemView.setViewList(values.get(i), i, i == values.size() - 1);
            layout.addView(resumeTrackItemView);
        }
        return rootView;
    }
}
