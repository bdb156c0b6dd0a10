/*
 * Builds a question-list header: a count text and two sort tabs inflated from a layout. Tapping a
 * tab darkens its text, lightens the other one and reports a type code to the listener: "0" for
 * the new tab and "1" for the hot tab. setData sets the count text.
 */
package cn.symebex.live.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.symebex.live.R;

public class LiveQuestionHead extends LinearLayout {

    private Context context;

    /**
     * Can be set at any time. Until it is set, taps only change the tab colours.
     */
    public void setListener(OnContentClickListener listener) {
        this.listener = listener;
    }

    private View view;

    private TextView numTv;
    private TextView newTv;
    private TextView hotTv;
    private OnContentClickListener listener;

    public LiveQuestionHead(Context context) {
        super(context);
        this.context = context;
        initHead();
    }

    public LiveQuestionHead(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initHead();
    }
    public LiveQuestionHead(Context context, AttributeSet attrs,int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initHead();
    }

    private void initHead(){
        // Passing this as the root attaches the layout to this view and returns this view, so the
        // lookups below find its children.
        view = View.inflate(context, R.layout.live_questions_top, this);
        numTv = view.findViewById(R.id.num);
        newTv = view.findViewById(R.id.newTv);
        hotTv = view.findViewById(R.id.hotTv);

        // The tapped tab gets the darker colour and the other gets the lighter one. The starting
        // colours come from the layout, since nothing is set here before the first tap.
        newTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                newTv.setTextColor(Color.parseColor("#ff333333"));
                hotTv.setTextColor(Color.parseColor("#ff666666"));
                if (listener != null){
                    listener.onClick("0");
                }
            }
        });

        // Mirrors the new tab, with the colours swapped, and reports "1".
        hotTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hotTv.setTextColor(Color.parseColor("#ff333333"));
                newTv.setTextColor(Color.parseColor("#ff666666"));
                if (listener != null){
                    listener.onClick("1");
                }
            }
        });
    }

    /**
     * Sets the count text as given, with no formatting.
     */
    public void setData(String str){
        numTv.setText(str);
    }

    /**
     * type is "0" for the new tab and "1" for the hot tab.
     */
    public interface OnContentClickListener{
        void onClick(String type);
    }
}
