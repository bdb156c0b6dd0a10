// Stand-in for ViewPagerIndicator (com.shizhefei.view): only what this app calls.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

/**
 * A horizontally scrolling strip of tabs (views from the adapter's getViewForTab). Tapping a tab
 * selects it and tells the item select listener (IndicatorViewPager then moves the pager); the
 * scroll bar is drawn under the selected tab and follows the pager while it scrolls; the
 * transition listener colours the tab texts. Tabs share out any spare width.
 */
public class ScrollIndicatorView extends HorizontalScrollView {

    public interface OnItemSelectedListener {
        void onItemSelected(View selectItemView, int select, int preSelect);
    }

    private final LinearLayout tabStrip;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private IndicatorViewPager.IndicatorFragmentPagerAdapter adapter;
    private OnTransitionTextListener transitionListener;
    private OnItemSelectedListener itemSelectedListener;
    private ColorBar scrollBar;
    private int currentItem;
    private int scrollPosition;
    private float scrollOffset;

    public ScrollIndicatorView(Context context) {
        this(context, null);
    }

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        tabStrip = new LinearLayout(context);
        tabStrip.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabStrip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        setWillNotDraw(false);
    }

    /** Builds one tab per adapter entry, reusing the previous tab views as convert views. */
    void setAdapter(IndicatorViewPager.IndicatorFragmentPagerAdapter adapter) {
        this.adapter = adapter;
        int count = adapter.getCount();
        View[] old = new View[tabStrip.getChildCount()];
        for (int i = 0; i < old.length; i++) {
            old[i] = tabStrip.getChildAt(i);
        }
        tabStrip.removeAllViews();
        for (int i = 0; i < count; i++) {
            View tab = adapter.getViewForTab(i, i < old.length ? old[i] : null, tabStrip);
            if (tab.getParent() instanceof ViewGroup) {
                ((ViewGroup) tab.getParent()).removeView(tab);
            }
            final int position = i;
            tab.setOnClickListener(v -> {
                int pre = currentItem;
                setCurrentItem(position, true);
                if (itemSelectedListener != null) {
                    itemSelectedListener.onItemSelected(v, position, pre);
                }
            });
            tabStrip.addView(tab, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        }
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        scrollPosition = currentItem;
        scrollOffset = 0f;
        updateTabs();
    }

    /**
     * This stub keeps the select listener package-private, so only IndicatorViewPager can set it;
     * the library's ScrollIndicatorView takes it through a public setter declared by its Indicator
     * interface.
     */
    void setOnItemSelectListener(OnItemSelectedListener listener) {
        this.itemSelectedListener = listener;
    }

    public void setOnTransitionListener(OnTransitionTextListener listener) {
        this.transitionListener = listener;
        updateTabs();
    }

    public void setScrollBar(ColorBar scrollBar) {
        this.scrollBar = scrollBar;
        invalidate();
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    /** Selects the tab (also before the tabs exist) and tells the select listener. */
    public void setCurrentItem(int item, boolean anim) {
        int count = getItemCount();
        if (count > 0) {
            item = Math.max(0, Math.min(item, count - 1));
        }
        int pre = currentItem;
        currentItem = item;
        scrollPosition = item;
        scrollOffset = 0f;
        updateTabs();
        if (pre != item && itemSelectedListener != null && count > 0) {
            itemSelectedListener.onItemSelected(getItemView(item), item, pre);
        }
        View tab = getItemView(item);
        if (tab != null) {
            int target = tab.getLeft() - (getWidth() - tab.getWidth()) / 2;
            if (anim) {
                smoothScrollTo(target, 0);
            } else {
                scrollTo(target, 0);
            }
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public int getItemCount() {
        return tabStrip.getChildCount();
    }

    public View getItemView(int position) {
        return position >= 0 && position < tabStrip.getChildCount() ? tabStrip.getChildAt(position) : null;
    }

    /** The pager is between position and position + 1 (offset 0..1). */
    void onPageScrolled(int position, float positionOffset) {
        scrollPosition = position;
        scrollOffset = positionOffset;
        if (transitionListener != null) {
            for (int i = 0; i < getItemCount(); i++) {
                float percent = 0f;
                if (i == position) {
                    percent = 1f - positionOffset;
                } else if (i == position + 1) {
                    percent = positionOffset;
                }
                transitionListener.onTransition(getItemView(i), i, percent);
            }
        }
        invalidate();
    }

    private void updateTabs() {
        for (int i = 0; i < getItemCount(); i++) {
            View tab = getItemView(i);
            tab.setSelected(i == currentItem);
            if (transitionListener != null) {
                transitionListener.onTransition(tab, i, i == currentItem ? 1f : 0f);
            }
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = getItemView(scrollPosition);
        if (scrollBar == null || tab == null) {
            return;
        }
        float center = tab.getLeft() + tab.getWidth() / 2f;
        float tabWidth = tab.getWidth();
        View next = getItemView(scrollPosition + 1);
        if (next != null && scrollOffset > 0f) {
            center += (next.getLeft() + next.getWidth() / 2f - center) * scrollOffset;
            tabWidth += (next.getWidth() - tabWidth) * scrollOffset;
        }
        float width = scrollBar.getWidth() > 0 ? scrollBar.getWidth() : tabWidth;
        barPaint.setColor(scrollBar.getColor());
        float bottom = getHeight() - getPaddingBottom();
        float left = tabStrip.getLeft() + center - width / 2f;
        canvas.drawRect(left, bottom - scrollBar.getHeight(), left + width, bottom, barPaint);
    }
}
