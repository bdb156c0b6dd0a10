/*
 * Notice dialog with one button, an optional title and a body text. The caller sets the texts and
 * listener before showing it, because onCreateView copies them into the views only once. The
 * dialog cannot be cancelled, so pressing the button is the only way to close it; the press
 * notifies the listener and then dismisses. onStart sizes the window to the screen width minus a
 * margin and centres it.
 */
package cn.symebex.common_base.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.symebex.common_base.R;

import com.blankj.utilcode.util.SizeUtils;

public class SingleDialog extends DialogFragment {

    private TextView contentTv, cancelTv;
    private OnChooseClickListener listener;
    private TextView titleTv;

    public void setListener(OnChooseClickListener listener) {
        this.listener = listener;
    }

    private String content;
    private boolean isVisibility;
    /**
     * Off by default; the title view is changed only after setShowTitle is called.
     */
    private boolean isShowTitle;

    /**
     * positiveStr is the button label and content is the body. Both are read in onCreateView, so
     * calling this after the view exists does not change the visible dialog.
     */
    public void setString(String positiveStr, String content) {
        this.positiveStr = positiveStr;
        this.content = content;
    }

    /**
     * Used only when setShowTitle has been called; setTitleText replaces it.
     */
    private String titleText = "提示：";

    private String positiveStr;
    public void setVisibility() {
        this.isVisibility = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        android.util.DisplayMetrics dm = new android.util.DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        android.view.Window window = getDialog().getWindow();
        // Width is the screen width minus 100dp, and the height keeps the window's current value.
        // Example: 1080px wide at density 3 gives 1080 − 300 = 780px.
        window.setLayout(dm.widthPixels - SizeUtils.dp2px(100), getDialog().getWindow().getAttributes().height);
        window.setGravity(Gravity.CENTER);
    }

    public void setShowTitle() {
        this.isShowTitle = true;
    }

    public void setTitleText(String text) {
        this.titleText = text;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Re-created by the system, the dialog has lost its texts and its listener: it closes
        // rather than come back blank with a button that reports nothing.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Back presses and outside taps cannot close the dialog, so the listener is reached only
        // through the button.
        setCancelable(false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.view_money_dialog_layout, container, false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        contentTv = view.findViewById(R.id.content);
        cancelTv = view.findViewById(R.id.cancel);
        titleTv = view.findViewById(R.id.title);
        cancelTv.setText(positiveStr);
        contentTv.setText(content);
        // The layout's title view is shown with titleText only on request; without the request it
        // stays as the layout defines it.
        if (isShowTitle) {
            titleTv.setText(titleText);
            titleTv.setVisibility(View.VISIBLE);
        }
        cancelTv.setOnClickListener(v -> {
            if (listener != null)
                listener.onPositiveClick();
            // Dismisses after the callback and allows state loss, so a press that arrives after
            // the host saved its state does not throw.
            dismissAllowingStateLoss();
        });
        return view;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    public interface OnChooseClickListener {
        void onPositiveClick();
    }
}
