package cn.symebex.live.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import cn.symebex.live.R;

/**
 * Root of the player area on the replay screen. A press on it is reported to the listener; in
 * landscape a press outside the job list also asks for that list to be dismissed. The event still
 * reaches the children.
 */
public class PlayerRoot extends RelativeLayout {

    private boolean vertical = true;
    private PlayerRootLintener listener;

    public PlayerRoot(Context context) {
        super(context);
    }

    public PlayerRoot(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayerRoot(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * True in portrait (the small player), false in landscape (full screen).
     */
    public void setVertical(boolean vertical) {
        this.vertical = vertical;
    }

    public void setListener(PlayerRootLintener listener) {
        this.listener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN && listener != null) {
            boolean onJobList = isOnVisibleChild(R.id.job_list, ev);
            if (!vertical && !onJobList) {
                listener.onDismissJobListView();
            }
            if (!onJobList) {
                listener.onPressPlayerRoot();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isOnVisibleChild(int id, MotionEvent ev) {
        View child = findViewById(id);
        if (child == null || child.getVisibility() != View.VISIBLE) {
            return false;
        }
        Rect rect = new Rect();
        child.getDrawingRect(rect);
        offsetDescendantRectToMyCoords(child, rect);
        return rect.contains((int) ev.getX(), (int) ev.getY());
    }

    public interface PlayerRootLintener {
        void onPressPlayerRoot();

        void onDismissJobListView();
    }
}
