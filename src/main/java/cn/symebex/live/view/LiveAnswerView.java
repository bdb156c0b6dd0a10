/*
 * Inflates the answer item layout into this LinearLayout and fills its single text view with the
 * answer text. The text is shown after a fixed prefix, and only that prefix is coloured.
 */
package cn.symebex.live.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.symebex.live.R;

public class LiveAnswerView extends LinearLayout {
    Context mContext;
    TextView answerTv;

    public LiveAnswerView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public LiveAnswerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public LiveAnswerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        // With attachToRoot true, inflate returns this layout itself, so the lookup below searches
        // the inflated children that now belong to this view.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_live_answer, this, true);
        answerTv = (TextView) view.findViewById(R.id.answer_content);
    }

    public void setView(String text){
        SpannableString str = new SpannableString("主讲人回答： " + text);
        // The span covers characters 0 to 7, which is exactly the prefix: five characters, the
        // full-width colon and the space. The text passed in stays uncoloured, so an empty text
        // leaves just the coloured prefix.
        str.setSpan(new ForegroundColorSpan(Color.parseColor("#7285BD")),0,7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        answerTv.setText(str);
    }
}
