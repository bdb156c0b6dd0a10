/*
 * Bottom list dialog with a two-step choice: tapping a row only marks it, and the confirm button
 * reports the marked row and closes the dialog. An optional back icon calls onClickBack and closes
 * it. Data, context and the back flag come through the three-argument constructor. The no-argument
 * constructor leaves an empty list, a null context and a hidden back icon. setCheckPosition,
 * called before showing, sets the initial mark.
 */
package cn.symebex.common_base.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import cn.symebex.common_base.R;
import cn.symebex.common_base.adapter.ListDialogAdapter3;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({"NewApi", "ValidFragment"})
public class ListBottomDialog2 extends DialogFragment {
    private String title;
    private TextView titleTv;
    private TextView confirmTv;
    private ListView itemLv;
    // -1 means no row is chosen, and confirm reports nothing while it holds that value.
    private int checkPosition=-1;
    private boolean showBack;
    private List<String> data = new ArrayList<>();
    private OnDialogClickListener onDialogClickListener;
    private ListDialogAdapter3 listDialogAdapter;
    private ImageView backIv;
    // Comes from the constructor and is used for the adapter in place of getContext().
    private Context context;

    public ListBottomDialog2(){}
    public ListBottomDialog2(Context context,List<String> data,boolean showBack){
        this.context=context;
        this.data=data;
        this.showBack=showBack;
    }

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

        // Keeps the current height and stretches the width to the display, e.g. 1080 pixels on a
        // 1080-wide screen.
        getDialog().getWindow().setLayout(displayMetrics.widthPixels, getDialog().getWindow().getAttributes().height);

        Window window = getDialog().getWindow();
        // 设置显示位置
        window.setGravity(Gravity.BOTTOM);
        // 设置动画
        window.setWindowAnimations(R.style.listDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL,R.style.ChooseDialog);
        setCancelable(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //取消标题
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = inflater.inflate(R.layout.view_list_bottom_dialog2, container, false);

        titleTv = v.findViewById(R.id.title);
        itemLv = v.findViewById(R.id.view_list_bottom_dialog_itemLv);
        confirmTv = v.findViewById(R.id.confirm);
        backIv = v.findViewById(R.id.back);
        // INVISIBLE rather than GONE keeps the icon's space in the layout when it is hidden.
        backIv.setVisibility(showBack?View.VISIBLE:View.INVISIBLE);
        titleTv.setText(title);
        listDialogAdapter = new ListDialogAdapter3(context, checkPosition);
        listDialogAdapter.setListData(data);
        itemLv.setAdapter(listDialogAdapter);
        itemLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A row is marked only while a listener is set; without one, checkPosition keeps
                // its earlier value.
                if(onDialogClickListener != null)
                {
                    checkPosition=position;
                    listDialogAdapter.setCheckPosition(position);
                }
            }
        });

        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: marking row 2 then confirming calls onItemClickListener(2,
                // data.get(2)); with no mark, the dialog just closes.
                if (checkPosition!=-1){
                    if (onDialogClickListener!=null){
                        onDialogClickListener.onItemClickListener(checkPosition, data.get(checkPosition));
                    }
                }
                // Closes on every confirm tap, whether or not anything was reported; the
                // state-loss variant avoids an exception after the host has saved its state.
                dismissAllowingStateLoss();
            }
        });

        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDialogClickListener!=null){
                    onDialogClickListener.onClickBack();
                }
                dismissAllowingStateLoss();
            }
        });
        return v;
    }

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    // onClickBack fires only from the back icon; confirm and row taps never call it.
    public interface OnDialogClickListener{
        void onItemClickListener(int position, String content);
        void onClickBack();
    }
}
