// Stand-in for PageStateManager (com.hss01248.pagestate): only what this app calls.
package com.hss01248.pagestate;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The state pages laid over the target view: loading (spinner), empty (a message) and error (a
 * message and the retry view). At most one is visible.
 */
public class LoadingAndRetryLayout extends FrameLayout {

    private final View mLoadingView;
    private final View mEmptyView;
    private final View mErrorView;
    private final Button mRetryView;

    public LoadingAndRetryLayout(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
        // Taps on a state page must not reach the hidden content below.
        setClickable(true);

        LinearLayout loading = column(context);
        loading.addView(new ProgressBar(context));
        loading.addView(label(context, "加载中..."));
        mLoadingView = loading;

        LinearLayout empty = column(context);
        empty.addView(label(context, "暂无数据"));
        mEmptyView = empty;

        LinearLayout error = column(context);
        error.addView(label(context, "加载失败"));
        mRetryView = new Button(context);
        mRetryView.setText("重试");
        error.addView(mRetryView);
        mErrorView = error;

        addView(mLoadingView);
        addView(mEmptyView);
        addView(mErrorView);
        setVisibility(GONE);
    }

    private static LinearLayout column(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return layout;
    }

    private static TextView label(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.DKGRAY);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    /** Shows the given state page, or none (null). */
    void show(View page) {
        mLoadingView.setVisibility(page == mLoadingView ? VISIBLE : GONE);
        mEmptyView.setVisibility(page == mEmptyView ? VISIBLE : GONE);
        mErrorView.setVisibility(page == mErrorView ? VISIBLE : GONE);
        setVisibility(page == null ? GONE : VISIBLE);
    }

    public View getLoadingView() {
        return mLoadingView;
    }

    public View getEmptyView() {
        return mEmptyView;
    }

    public View getErrorView() {
        return mErrorView;
    }

    /** The view that starts a retry on the error page. */
    public View getRetryView() {
        return mRetryView;
    }
}
