/*
 * Placeholder view whose only content is the app_no_more_view layout. Each of the three
 * constructors stores the context and runs the same inflation, so it works whether built in code
 * or from XML.
 */
package cn.symebex.common_base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.symebex.common_base.R;

public class EmptyView extends RelativeLayout {
    Context mContext;
    TextView answerTv;
    public EmptyView(Context context) {
        super(context);
        mContext=context;
        initView();
    }
    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext=context;
        initView();
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext=context;
        initView();
    }

    private void initView(){
        // Passing this with attach set to true adds the layout's views as this view's own
        // children.
        LayoutInflater.from(getContext()).inflate(R.layout.app_no_more_view,this,true);
    }
}
