package cn.symebex.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;

/**
 * Full-screen root of the real-time live screens. A press between the top bar (55dp) and the
 * bottom bar (60dp) is reported to the listener; the event still reaches the children.
 */
public class RealPlayerRoot extends RelativeLayout {

    private RealPlayerRootLintener listener;

    public RealPlayerRoot(Context context) {
        super(context);
    }

    public RealPlayerRoot(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RealPlayerRoot(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setListener(RealPlayerRootLintener listener) {
        this.listener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN
                && ev.getY() > SizeUtils.dp2px(55.0f)
                && ev.getY() < ScreenUtils.getScreenHeight() - SizeUtils.dp2px(60.0f)
                && listener != null) {
            listener.onPressPlayerRoot();
        }
        return super.dispatchTouchEvent(ev);
    }

    public interface RealPlayerRootLintener {
        void onPressPlayerRoot();
    }
}
