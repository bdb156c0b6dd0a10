/*
 * Loading dialog fragment that keeps its text in a field, so setLoadingText works both before and
 * after the view exists. onCreateView removes the dialog's title and background, blocks outside
 * taps, and inflates the layout with the stored text.
 */
package cn.symebex.common_base.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import cn.symebex.common_base.R;

/**
 * The blocking "loading" dialog: a spinner with a line of text ("加载中..." unless set).
 */
public class CustomTextLoading extends DialogFragment {

    private String loadingText = "加载中...";

    public void setLoadingText(String text) {
        loadingText = text;
        View root = getView();
        // Before onCreateView runs getView is null; the stored text is applied when the layout is
        // inflated.
        if (root != null) {
            ((TextView) root.findViewById(R.id.tv_loading_text)).setText(text);
        }
    }

    public String getLoadingText() {
        return loadingText;
    }

    /** Shows the dialog even when the host's state is already saved. */
    public void showLoading(FragmentManager manager, String tag) {
        // A plain commit throws once the host has saved its state; this commit goes through
        // instead, at the cost of the add being lost if that state is restored.
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getDialog is null when the fragment is not shown as a dialog, and the window set-up is
        // then skipped.
        if (getDialog() != null) {
            // The title feature has to be requested before the dialog gets its content, which is
            // why this runs here in onCreateView.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            getDialog().setCanceledOnTouchOutside(false);
            Window window = getDialog().getWindow();
            if (window != null) {
                // A transparent window leaves only the layout's own background visible.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        View view = inflater.inflate(R.layout.dialog_custom_text_loading, container, false);
        ((TextView) view.findViewById(R.id.tv_loading_text)).setText(loadingText);
        return view;
    }
}
