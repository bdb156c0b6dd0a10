/*
 * A ViewPager whose swiping is turned on or off by setScroll. While it is off, touches are neither
 * intercepted from child views nor used to change pages.
 */
package cn.symebex.common_base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {

    /**
     * This starts false, so swiping stays off until setScroll(true) is called.
     */
    private boolean isScroll;

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollViewPager(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    /**
     * 是否可以滑动
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isScroll)
            return super.onInterceptTouchEvent(ev);
        else
            return false;
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning true consumes the touch, so it goes no further up the view tree, yet no paging
        // happens.
        if (isScroll)
            return super.onTouchEvent(ev);
        else
            return true;
    }

    /**
     * 设置viewPager是否可以滑动
     */
    public void setScroll(boolean scroll) {
        isScroll = scroll;
    }
}
