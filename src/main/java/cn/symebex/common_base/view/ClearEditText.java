/*
 * Puts a tappable clear icon in the end compound-drawable slot of an edit box. The constructor
 * picks the icon, hides it, and adds a focus listener and a text watcher that share the hasFocus
 * flag; between them they show the icon while the box is focused and non-empty. onTouchEvent tests
 * a finger-up against the icon's horizontal band. A hit empties the text and notifies the
 * listener; any other touch goes to the normal edit handling.
 */
package cn.symebex.common_base.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import cn.symebex.common_base.R;

/**
 * An edit box with a clear icon at its end: shown while the box has focus and text, a tap on it
 * empties the box and tells the listener.
 */
public class ClearEditText extends AppCompatEditText {

    private Drawable clearDrawable;
    /**
     * Set by the focus listener and read by the text watcher, so typing only changes the icon
     * while the box is focused.
     */
    private boolean hasFocus;
    private OnClearListener listener;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Slot 2 of the relative drawables is the end slot, so an end drawable given in the layout
        // becomes the clear icon.
        clearDrawable = getCompoundDrawablesRelative()[2];
        if (clearDrawable == null) {
            clearDrawable = ContextCompat.getDrawable(context, R.drawable.common_edit_clear);
        }
        // setCompoundDrawablesRelative draws with the drawable's own bounds, so without these the
        // icon would have zero size.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        setClearIconVisible(false);
        // A view holds one focus listener, so a later setOnFocusChangeListener call replaces this
        // one and stops the icon from following focus.
        setOnFocusChangeListener((v, focus) -> {
            hasFocus = focus;
            setClearIconVisible(focus && length() > 0);
        });
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text set while unfocused, for example from code, leaves the icon as it is.
                if (hasFocus) {
                    setClearIconVisible(s.length() > 0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setListener(OnClearListener listener) {
        this.listener = listener;
    }

    public void setClearIconVisible(boolean visible) {
        Drawable[] d = getCompoundDrawablesRelative();
        // Only the end slot changes; the start, top and bottom drawables are passed back
        // unchanged.
        setCompoundDrawablesRelative(d[0], d[1], visible ? clearDrawable : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawablesRelative()[2] != null) {
            int right = getWidth() - getPaddingEnd();
            // Example: width 600, end padding 30, icon 48 wide gives right = 570, so a hit is any
            // x between 522 and 600, which includes the padding strip.
            boolean onIcon = event.getX() > right - clearDrawable.getIntrinsicWidth() && event.getX() < getWidth();
            if (onIcon) {
                setText("");
                if (listener != null) {
                    listener.onClear();
                }
                // Consuming the finger-up keeps the default handling from also placing the cursor
                // under the icon.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    public interface OnClearListener {
        void onClear();
    }
}
