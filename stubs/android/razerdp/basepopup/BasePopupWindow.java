// Stand-in for BasePopup 2.x (razerdp.basepopup): only what this app calls.
package razerdp.basepopup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * A popup over android.widget.PopupWindow. The subclass builds its content in
 * onCreateContentView, which runs in this constructor (so the subclass's views are bound right
 * after construction). showPopupWindow(anchor) shows it below the anchor and plays
 * onCreateShowAnimation; dismiss closes it at once. A tap outside closes it too.
 */
public abstract class BasePopupWindow {

    private final Context context;
    private final PopupWindow popupWindow;
    private final View contentView;

    public BasePopupWindow(Context context) {
        this.context = context;
        this.contentView = onCreateContentView();
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    public abstract View onCreateContentView();

    /** Inflates a layout for onCreateContentView. */
    public View createPopupById(int layoutId) {
        if (layoutId == 0) {
            return null;
        }
        // A throwaway parent lets the layout's root keep its layout_* attributes.
        return LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
    }

    public Context getContext() {
        return context;
    }

    protected Animation onCreateShowAnimation() {
        return null;
    }

    protected Animation onCreateDismissAnimation() {
        return null;
    }

    /** A scale animation from (in) or to (out) nothing, around the centre. */
    protected Animation getDefaultScaleAnimation(boolean in) {
        ScaleAnimation animation = in
                ? new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
                : new ScaleAnimation(1f, 0f, 1f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        return animation;
    }

    /** Background drawn behind the content inside the popup. */
    public BasePopupWindow setBackgroundColor(int color) {
        popupWindow.setBackgroundDrawable(new ColorDrawable(color));
        return this;
    }

    public View getContentView() {
        return contentView;
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    /** Shows the popup below anchor. */
    public void showPopupWindow(View anchor) {
        if (isShowing()) {
            return;
        }
        popupWindow.showAsDropDown(anchor);
        Animation show = onCreateShowAnimation();
        if (show != null && contentView != null) {
            contentView.startAnimation(show);
        }
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dismiss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
