/*
 * Bottom-sheet list dialog: a full-width window pinned to the bottom shows a title and the strings
 * stored under "list" in the arguments. A row tap reports that row's position and text, then
 * closes the dialog. The title, the preselected position and the listener live only in fields, so
 * they must be set before showing. onCreate applies the ChooseDialog style, and onCreateView
 * builds the list. onStart runs once the dialog window exists, then sizes and places it.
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

public class ListBottomDialog extends DialogFragment {
    private String title;
    private TextView titleTv;
    private ListView itemLv;
    private int checkPosition;
    private List<String> data = new ArrayList<>();
    private OnDialogClickListener onDialogClickListener;
    private ListDialogAdapter listDialogAdapter;

    public void setTitle(String title) {
        this.title = title;
    }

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

        // Only the width changes: on a 1080-pixel-wide display the window becomes 1080 wide, while
        // the height passed back is the window's current one.
        getDialog().getWindow().setLayout(displayMetrics.widthPixels, getDialog().getWindow().getAttributes().height);

        Window window = getDialog().getWindow();
        // 设置显示位置
        window.setGravity(Gravity.BOTTOM);
        // 设置动画
        window.setWindowAnimations(R.style.listDialog);
        // Lets the dialog appear over the lock screen.
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL,R.style.ChooseDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //取消标题
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        //允许点击外部关闭
        getDialog().setCanceledOnTouchOutside(true);

        View v = inflater.inflate(R.layout.view_list_bottom_dialog, container, false);
        // Callers must supply arguments holding a string ArrayList under "list"; the same list
        // backs both the adapter and the click lookup.
        data=getArguments().getStringArrayList("list");
        titleTv = v.findViewById(R.id.title);
        itemLv = v.findViewById(R.id.view_list_bottom_dialog_itemLv);
        titleTv.setText(title);
        listDialogAdapter = new ListDialogAdapter(getContext(), checkPosition);
        listDialogAdapter.setListData(data);
        itemLv.setAdapter(listDialogAdapter);
        itemLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(onDialogClickListener != null)
                {
                    // The check mark moves and the callback fires only when a listener is set;
                    // without one, the tap just closes the dialog.
                    listDialogAdapter.setCheckPosition(position);
                    onDialogClickListener.onItemClickListener(position, data.get(position));
                }
                // The state-loss variant avoids an exception if the tap lands after the host has
                // saved its state.
                dismissAllowingStateLoss();
            }
        });
        return v;
    }

    /**
     * Same effect as setListener; both write the one listener field.
     */
    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    public interface OnDialogClickListener{
        void onItemClickListener(int position, String content);
    }
}
