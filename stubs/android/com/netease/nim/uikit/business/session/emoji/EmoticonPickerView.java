// Stand-in for NetEase UIKit (stock class, not served): a panel of emoticons and a delete key; a tap reports the
// emoticon's tag (or "/DEL") to the listener given to show().
package com.netease.nim.uikit.business.session.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EmoticonPickerView extends LinearLayout {

    private static final int COLUMNS = 7;

    private IEmoticonSelectedListener listener;

    public EmoticonPickerView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public EmoticonPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public EmoticonPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    /** Fills the panel (once) and sends later taps to listener. */
    public void show(IEmoticonSelectedListener listener) {
        this.listener = listener;
        if (getChildCount() > 0) {
            return;
        }
        // In this stub each emoticon is a text cell, laid out in one panel of fixed rows of seven.
        // The UIKit panel pages emoji images and also offers sticker tabs.
        List<String[]> keys = new ArrayList<>();
        for (Map.Entry<String, String> e : MoonUtil.EMOTICONS.entrySet()) {
            keys.add(new String[]{e.getKey(), e.getValue()});
        }
        keys.add(new String[]{"/DEL", getContext().getString(R.string.nim_delete)});
        LinearLayout row = null;
        for (int i = 0; i < keys.size(); i++) {
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            String key = keys.get(i)[0];
            TextView cell = new TextView(getContext());
            cell.setText(keys.get(i)[1]);
            cell.setTextSize(22);
            cell.setGravity(Gravity.CENTER);
            cell.setPadding(0, 12, 0, 12);
            cell.setContentDescription(key);
            cell.setOnClickListener(v -> {
                if (this.listener != null) {
                    this.listener.onEmojiSelected(key);
                }
            });
            row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
