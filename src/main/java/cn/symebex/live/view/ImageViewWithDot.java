package cn.symebex.live.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that can draw a small red dot near its top-right corner, switched on and off with
 * setShowDot.
 */
public class ImageViewWithDot extends AppCompatImageView {

    private boolean showDot = false;

    public ImageViewWithDot(Context context) {
        super(context);
    }

    public ImageViewWithDot(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageViewWithDot(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setShowDot(boolean showDot){
        this.showDot = showDot;
        // Redraws the view so onDraw picks up the new flag.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(showDot){
            Paint mPaint = new Paint();
            mPaint.setColor(Color.RED);
            mPaint.setStyle(Paint.Style.FILL);
            // Centre sits at 4/5 of the width and 1/4 of the height, radius 12 px. A 100×80 view
            // gives centre (80, 20). The dot is drawn after super.onDraw, so it shows over the
            // image.
            canvas.drawCircle(getWidth() - getWidth()/5, getHeight()/4,12, mPaint);
        }
    }
}
