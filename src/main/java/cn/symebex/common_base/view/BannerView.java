/*
 * A FrameLayout wrapping a ViewPager whose adapter builds one ImageView for each URL in the shared
 * urls list. A main-thread Runnable moves to the next page and reschedules itself. It is started
 * only while the view is attached and has more than one page, and setViewList, attach and detach
 * each cancel it and reschedule it as needed. onMeasure sets the height from the width.
 */
package cn.symebex.common_base.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.symebex.common_base.utils.ImageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The home page's picture banner: one page an image URL, turning every few seconds; a tap reports
 * the page's position. Its height is 2/5 of its width.
 */
public class BannerView extends FrameLayout {

    /**
     * Delay between turns, and also before the first turn after a restart.
     */
    private static final long TURN_MS = 4000;

    private final ViewPager pager;
    private final List<String> urls = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnBannerClickListener listener;

    /**
     * Wraps from the last page to the first, e.g. with 3 URLs: 0, 1, 2, 0. With one page it still
     * reschedules itself but does not move.
     */
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (urls.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % urls.size(), true);
            }
            // Reposting here keeps the loop going until removeCallbacks cancels it.
            handler.postDelayed(this, TURN_MS);
        }
    };

    public BannerView(Context context) {
        super(context);
        pager = new ViewPager(context);
        pager.setAdapter(new BannerAdapter());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Shows these image URLs, one page each. */
    public void setViewList(List<String> list) {
        urls.clear();
        if (list != null) {
            urls.addAll(list);
        }
        // Because getItemPosition returns POSITION_NONE, this rebuilds every page, so new URLs
        // replace the old images.
        pager.getAdapter().notifyDataSetChanged();
        // Without animation, so a new list starts at its first page.
        pager.setCurrentItem(0, false);
        restartTurning();
    }

    public void setListener(OnBannerClickListener listener) {
        this.listener = listener;
    }

    private void restartTurning() {
        // Removing first ensures that only one turn is queued, however many times this runs.
        handler.removeCallbacks(turn);
        // When the view is not attached, turning waits, because onAttachedToWindow calls this
        // again.
        if (isAttachedToWindow() && urls.size() > 1) {
            handler.postDelayed(turn, TURN_MS);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartTurning();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop so the handler does not keep turning a detached view.
        handler.removeCallbacks(turn);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height is 2/5 of the given width in every measure mode, e.g. 1080 px wide gives 432
        // px.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(width * 2 / 5, MeasureSpec.EXACTLY));
    }

    public interface OnBannerClickListener {
        void onClick(int position);
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Forces the pager to drop and re-create every page on notifyDataSetChanged.
            return POSITION_NONE;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView iv = new ImageView(container.getContext());
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The load uses the banner's own context, so ImageUtil skips it when that activity is
            // destroyed.
            ImageUtil.displayImage(getContext(), iv, urls.get(position));
            iv.setOnClickListener(v -> {
                if (listener != null) {
                    // Reports the position captured when the page was built.
                    listener.onClick(position);
                }
            });
            container.addView(iv);
            return iv;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
