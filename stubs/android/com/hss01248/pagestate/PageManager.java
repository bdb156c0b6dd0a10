// Stand-in for PageStateManager (com.hss01248.pagestate): only what this app calls.
package com.hss01248.pagestate;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Switches a target view between its content and loading / empty / error pages. A plain layout
 * target gets the state pages as its last child, the other children hidden while a page shows;
 * any other target inside a parent is replaced there by a frame holding the target and the state
 * pages (a layout is never swapped out: a fragment's root in a ViewPager must stay the pager's
 * child, or the pager never lays that page out). The state is tracked (getState) even where neither is possible.
 */
public class PageManager {

    public static final int STATE_CONTENT = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_EMPTY = 2;
    public static final int STATE_ERROR = 3;

    public LoadingAndRetryLayout mLoadingAndRetryLayout;

    private final List<View> contentViews = new ArrayList<>();
    private final List<Integer> savedVisibility = new ArrayList<>();
    private final ViewGroup host;
    private int state = STATE_CONTENT;

    /**
     * @param target           the view whose area shows the states
     * @param showLoadingFirst show the loading page at once
     * @param listener         told of retry taps; may be null
     */
    public static PageManager generate(View target, boolean showLoadingFirst, PageListener listener) {
        PageManager manager = new PageManager(target, listener);
        if (showLoadingFirst) {
            manager.showLoading();
        }
        return manager;
    }

    private PageManager(View target, final PageListener listener) {
        mLoadingAndRetryLayout = new LoadingAndRetryLayout(target.getContext());
        if (listener != null) {
            mLoadingAndRetryLayout.getRetryView().setOnClickListener(listener::onRetry);
        }
        ViewGroup.LayoutParams match = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (canHostPages(target)) {
            ViewGroup group = (ViewGroup) target;
            for (int i = 0; i < group.getChildCount(); i++) {
                contentViews.add(group.getChildAt(i));
            }
            ViewGroup.LayoutParams lp;
            if (group instanceof RelativeLayout) {
                lp = new RelativeLayout.LayoutParams(match);
            } else if (group instanceof LinearLayout) {
                lp = new LinearLayout.LayoutParams(match);
            } else {
                lp = new FrameLayout.LayoutParams(match);
            }
            group.addView(mLoadingAndRetryLayout, lp);
            host = group;
        } else if (target.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) target.getParent();
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams lp = target.getLayoutParams();
            parent.removeViewAt(index);
            FrameLayout frame = new LoadingFrame(target);
            frame.addView(target, new FrameLayout.LayoutParams(match));
            frame.addView(mLoadingAndRetryLayout, new FrameLayout.LayoutParams(match));
            parent.addView(frame, index, lp);
            contentViews.add(target);
            host = frame;
        } else {
            host = null;
        }
    }

    /** The frame that takes the target's place in its parent. */
    private static final class LoadingFrame extends FrameLayout {
        LoadingFrame(View target) {
            super(target.getContext());
        }
    }

    private static boolean canHostPages(View target) {
        if (target instanceof ScrollView || target instanceof HorizontalScrollView
                || target instanceof NestedScrollView) {
            return false;
        }
        return target instanceof FrameLayout || target instanceof RelativeLayout
                || target instanceof LinearLayout;
    }

    public void showLoading() {
        show(STATE_LOADING, mLoadingAndRetryLayout.getLoadingView());
    }

    public void showEmpty() {
        show(STATE_EMPTY, mLoadingAndRetryLayout.getEmptyView());
    }

    public void showError() {
        show(STATE_ERROR, mLoadingAndRetryLayout.getErrorView());
    }

    public void showContent() {
        show(STATE_CONTENT, null);
    }

    public int getState() {
        return state;
    }

    private void show(int newState, View page) {
        boolean wasContent = state == STATE_CONTENT;
        state = newState;
        if (host == null) {
            return;
        }
        if (page != null && wasContent) {
            savedVisibility.clear();
            for (View v : contentViews) {
                savedVisibility.add(v.getVisibility());
                // In a frame the target just hides; inside the target, children give up their space.
                v.setVisibility(host instanceof LoadingFrame ? View.INVISIBLE : View.GONE);
            }
        } else if (page == null && !wasContent) {
            for (int i = 0; i < contentViews.size() && i < savedVisibility.size(); i++) {
                contentViews.get(i).setVisibility(savedVisibility.get(i));
            }
        }
        mLoadingAndRetryLayout.show(page);
        if (page != null) {
            mLoadingAndRetryLayout.bringToFront();
        }
    }
}
