/*
 * A DialogFragment whose texts and listener are set through plain setters before it is shown, then
 * bound to the inflated layout in onCreateView. The fields hold that state only in memory, which
 * is why onCreate closes a re-created instance. A null or empty title hides the title view. The
 * buttons keep the field defaults unless setButtons replaces both, nulls included.
 */
package cn.symebex.common_base.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import cn.symebex.common_base.R;

/**
 * The app's confirm dialog: an optional title, a message, and a positive and a negative button.
 * Either button reports to the listener, then closes the dialog.
 */
public class AlertDialog extends DialogFragment {

    private String title;
    private String message;
    private String positiveText = "确定";
    private String negativeText = "取消";
    /**
     * Not saved with the fragment, so it is gone after re-creation.
     */
    private OnChooseClickListener listener;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setButtons(String positiveText, String negativeText) {
        this.positiveText = positiveText;
        this.negativeText = negativeText;
    }

    public void setListener(OnChooseClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Re-created by the system, the dialog has lost its texts and its listener: it closes
        // rather than come back blank with buttons that report nothing.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getDialog is null when the fragment is shown as a plain embedded view, so the window
        // changes are skipped then.
        if (getDialog() != null) {
            // Requesting no title has to happen before the dialog's content is set, which
            // DialogFragment does after onCreateView.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (getDialog().getWindow() != null) {
                // A transparent window background lets the layout draw its own background.
                getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        View view = inflater.inflate(R.layout.view_common_alert_dialog, container, false);
        TextView titleTv = view.findViewById(R.id.alert_title);
        TextView messageTv = view.findViewById(R.id.alert_message);
        TextView positiveTv = view.findViewById(R.id.alert_positive);
        TextView negativeTv = view.findViewById(R.id.alert_negative);
        if (TextUtils.isEmpty(title)) {
            titleTv.setVisibility(View.GONE);
        } else {
            titleTv.setText(title);
        }
        // A null message shows an empty text.
        messageTv.setText(message);
        positiveTv.setText(positiveText);
        negativeTv.setText(negativeText);
        // The listener runs before dismissal, so it is called while the fragment is still added.
        positiveTv.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPositiveClick();
            }
            // Dismissing while allowing state loss avoids an exception when the click arrives
            // after the host has saved its state.
            dismissAllowingStateLoss();
        });
        negativeTv.setOnClickListener(v -> {
            if (listener != null) {
                listener.onNegativeClick();
            }
            dismissAllowingStateLoss();
        });
        return view;
    }

    public interface OnChooseClickListener {
        void onPositiveClick();

        void onNegativeClick();
    }
}
