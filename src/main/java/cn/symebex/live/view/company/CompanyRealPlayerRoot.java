/*
 * A RelativeLayout that sees every touch before its children do. On each ACTION_DOWN it records
 * the position, and if the press falls between 55 dp from the top and 60 dp above the bottom of
 * the screen height, it notifies the listener. The event is always passed on to normal dispatch,
 * so children still receive it.
 */
package cn.symebex.live.view.company;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;

public class CompanyRealPlayerRoot extends RelativeLayout {
    
    private float lastX, lastY;
    private boolean vertical = true;
    
    private RealPlayerRootLintener listener;
    
    public CompanyRealPlayerRoot(Context context) {
        super(context);
    }
    
    public CompanyRealPlayerRoot(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public CompanyRealPlayerRoot(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    
    public void setVertical(boolean vertical) {
        this.vertical = vertical;
    }
    
    /**
     * 设置点击播放器监听者
     */
    public void setListener(RealPlayerRootLintener listener) {
        this.listener = listener;
    }
    
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // As an example, at density 3 the bounds are 165 px and 180 px, so on a 2000 px tall
        // screen only downs with y between 165 and 1820 notify. The y value is relative to this
        // view but is compared against the screen height.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            lastX = ev.getX();
            lastY = ev.getY();
            
            // 点击区域在顶部55dp与底部60dp之间时通知监听者
            if (ev.getY() > SizeUtils.dp2px(55.0f)
                    && ev.getY() < ScreenUtils.getScreenHeight() - SizeUtils.dp2px(60.0f)
                    && listener != null) {
                listener.onPressPlayerRoot();
            }
        }
        
        // Always delegates, so notifying the listener never consumes the touch.
        return super.dispatchTouchEvent(ev);
    }
    
    
    /**
     * Single callback for a press inside the middle band.
     */
    public interface RealPlayerRootLintener {
        void onPressPlayerRoot();
    }
}
