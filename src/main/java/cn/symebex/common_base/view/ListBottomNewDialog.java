/*
 * Bottom list dialog: a full-width window at the bottom lists the strings from the "list"
 * argument. A row tap marks and reports the row, then closes the dialog. Tapping the title view
 * closes the dialog without reporting anything. It uses the ChooseDialog2 style and shows over the
 * lock screen. The listener and the preselected position are plain fields and must be set before
 * showing.
 */
package cn.symebex.common_base.view;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import cn.symebex.common_base.R;
import cn.symebex.common_base.adapter.ListDialogAdapter;

import java.util.ArrayList;
import java.util.List;

public class ListBottomNewDialog extends DialogFragment {
    private TextView titleTv;
    private ListView itemLv;
    /**
     * Passed to the adapter when the view is built, so changing it later has no effect on the list
     * already shown.
     */
    private int checkPosition;
    private List<String> data = new ArrayList<>();
    private OnDialogClickListener onDialogClickListener;
    private ListDialogAdapter listDialogAdapter;

    public void setListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    public void setCheckPosition(int checkPosition) {
        this.checkPosition = checkPosition;
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // The width becomes the display width, e.g. 720 pixels on a 720-wide screen, and the
        // height stays as the window already has it.
        getDialog().getWindow().setLayout(displayMetrics.widthPixels, getDialog().getWindow().getAttributes().height);

        Window window = getDialog().getWindow();
        // 设置显示位置
        window.setGravity(Gravity.BOTTOM);
        // 设置动画
        window.setWindowAnimations(R.style.listDialog);
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL,R.style.ChooseDialog2);
        // Re-created by the system, the dialog has lost its listener: it closes rather than come
        // back with rows that report nothing.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //取消标题
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        //允许点击外部关闭
        getDialog().setCanceledOnTouchOutside(true);

        View v = inflater.inflate(R.layout.view_list_bottom_dialog_new, container, false);
        // Without arguments, the list stays the empty one from the field initialiser, so the
        // dialog opens with no rows.
        if (getArguments()!=null){
            data=getArguments().getStringArrayList("list");
        }
        itemLv = v.findViewById(R.id.view_list_bottom_dialog_itemLv);
        titleTv = v.findViewById(R.id.title);
        listDialogAdapter = new ListDialogAdapter(getContext(), checkPosition);
        listDialogAdapter.setListData(data);
        itemLv.setAdapter(listDialogAdapter);
        // The title view works as a close control here and never calls the listener.
        titleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        itemLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Without a listener the tap neither marks nor reports the row, but it still
                // closes the dialog.
                if(onDialogClickListener != null)
                {
                    listDialogAdapter.setCheckPosition(position);
                    onDialogClickListener.onItemClickListener(position, data.get(position));
                }
                // The state-loss variant avoids an exception when the tap arrives after the host
                // has saved its state.
                dismissAllowingStateLoss();
            }
        });
        return v;
    }

    /**
     * Same as setListener; both assign the one field.
     */
    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    public interface OnDialogClickListener{
        void onItemClickListener(int position, String content);
    }
}
