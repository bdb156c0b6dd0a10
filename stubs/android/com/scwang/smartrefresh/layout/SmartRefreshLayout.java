// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): only what this app calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Wraps one content view. Pulling down when the content is at its top (or autoRefresh) shows the
 * header and calls the refresh listener; pulling up at the bottom (or autoLoadMore) calls the
 * load-more listener. finishRefresh / finishLoadMore close them again. Layout attributes
 * srlEnableRefresh and srlEnableLoadMore are read from the app namespace.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final String AUTO_NS_ATTR_REFRESH = "srlEnableRefresh";
    private static final String AUTO_NS_ATTR_LOAD_MORE = "srlEnableLoadMore";

    private View mContent;
    private final TextView mHeader;
    private final TextView mFooter;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    private boolean mRefreshing;
    private boolean mLoading;
    private boolean mNoMoreData;

    /** Content offset in pixels: positive shows the header, negative the footer. */
    private int mOffset;
    private float mDownY;
    private boolean mDragging;
    private final int mTouchSlop;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Header and footer are plain text views with fixed captions; the real layout uses
        // replaceable, animated header and footer views.
        mHeader = makeIndicator(context, "下拉刷新");
        mFooter = makeIndicator(context, "上拉加载更多");
        // Attributes are matched by bare name in any namespace and read as literal booleans,
        // unlike the real layout, which reads them through its declared styleable, so values from
        // styles or themes are not seen here.
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if (AUTO_NS_ATTR_REFRESH.equals(name)) {
                    mEnableRefresh = attrs.getAttributeBooleanValue(i, true);
                } else if (AUTO_NS_ATTR_LOAD_MORE.equals(name)) {
                    mEnableLoadMore = attrs.getAttributeBooleanValue(i, true);
                }
            }
        }
    }

    private TextView makeIndicator(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.GRAY);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        view.setPadding(0, pad, 0, pad);
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findContent();
        addIndicators();
    }

    private void findContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeader && child != mFooter) {
                mContent = child;
                return;
            }
        }
    }

    private void addIndicators() {
        if (mHeader.getParent() == null) {
            addViewInLayout(mHeader, -1, mHeader.getLayoutParams(), true);
        }
        if (mFooter.getParent() == null) {
            addViewInLayout(mFooter, -1, mFooter.getLayoutParams(), true);
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child != mHeader && child != mFooter && mContent == null) {
            mContent = child;
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (child == mContent) {
            mContent = null;
            findContent();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        addIndicators();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int innerW = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int innerH = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        int wSpec = MeasureSpec.makeMeasureSpec(innerW, MeasureSpec.EXACTLY);
        int contentH = 0;
        if (mContent != null && mContent.getVisibility() != GONE) {
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
                mContent.measure(wSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            } else {
                mContent.measure(wSpec, MeasureSpec.makeMeasureSpec(innerH, MeasureSpec.EXACTLY));
            }
            contentH = mContent.getMeasuredHeight();
        }
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        mHeader.measure(wSpec, unspecified);
        mFooter.measure(wSpec, unspecified);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            height = contentH + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop() + mOffset;
        int contentH = 0;
        if (mContent != null) {
            contentH = mContent.getMeasuredHeight();
            mContent.layout(left, top, left + mContent.getMeasuredWidth(), top + contentH);
        }
        mHeader.layout(left, top - mHeader.getMeasuredHeight(), left + mHeader.getMeasuredWidth(), top);
        mFooter.layout(left, top + contentH, left + mFooter.getMeasuredWidth(), top + contentH + mFooter.getMeasuredHeight());
    }

    private void setOffset(int offset) {
        if (mOffset != offset) {
            mOffset = offset;
            requestLayout();
        }
    }

    // ---------------------------------------------------------------- touch

    private boolean canPullDown() {
        return mEnableRefresh && mRefreshListener != null && !mRefreshing && !mLoading
                && mContent != null && !mContent.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        return mEnableLoadMore && mLoadMoreListener != null && !mNoMoreData && !mRefreshing && !mLoading
                && mContent != null && !mContent.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if ((dy > mTouchSlop && canPullDown()) || (dy < -mTouchSlop && canPullUp())) {
                    mDragging = true;
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return canPullDown() || canPullUp();
            case MotionEvent.ACTION_MOVE: {
                float dy = (ev.getY() - mDownY) / 2f;
                if (dy > 0 && canPullDown()) {
                    mHeader.setText(dy >= mHeader.getMeasuredHeight() ? "释放立即刷新" : "下拉刷新");
                    // The offset follows half the finger travel, capped at twice the indicator
                    // height, and jumps without animation, unlike the real layout's damped drag
                    // and animated rebound.
                    setOffset((int) Math.min(dy, mHeader.getMeasuredHeight() * 2f));
                } else if (dy < 0 && canPullUp()) {
                    setOffset((int) Math.max(dy, -mFooter.getMeasuredHeight() * 2f));
                } else {
                    setOffset(0);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                mDragging = false;
                boolean release = ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (release && mOffset > 0 && mOffset >= mHeader.getMeasuredHeight()) {
                    autoRefresh();
                } else if (release && mOffset < 0 && -mOffset >= mFooter.getMeasuredHeight() / 2) {
                    autoLoadMore();
                } else {
                    setOffset(0);
                }
                return true;
            }
            default:
                return super.onTouchEvent(ev);
        }
    }

    // ---------------------------------------------------------------- API

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mEnableLoadMore = mEnableLoadMore || listener != null;
        return this;
    }

    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadMoreListener(listener);
    }

    /** Shows the refreshing header and calls the refresh listener. */
    @Override
    public boolean autoRefresh() {
        if (!mEnableRefresh || mRefreshing || mLoading) {
            setOffset(0);
            return false;
        }
        mRefreshing = true;
        mHeader.setText("正在刷新...");
        measureIndicatorsIfNeeded();
        setOffset(mHeader.getMeasuredHeight());
        if (mRefreshListener != null) {
            // The listener runs at once, inside this call, while the real layout first animates
            // the header open.
            mRefreshListener.onRefresh(this);
        }
        return true;
    }

    /** Shows the loading footer and calls the load-more listener. */
    @Override
    public boolean autoLoadMore() {
        if (!mEnableLoadMore || mNoMoreData || mRefreshing || mLoading) {
            setOffset(0);
            return false;
        }
        mLoading = true;
        mFooter.setText("正在加载...");
        measureIndicatorsIfNeeded();
        setOffset(-mFooter.getMeasuredHeight());
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
        return true;
    }

    private void measureIndicatorsIfNeeded() {
        if (mHeader.getMeasuredHeight() == 0) {
            int spec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            mHeader.measure(spec, spec);
            mFooter.measure(spec, spec);
        }
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    @Override
    public SmartRefreshLayout finishRefresh(int delayed) {
        postDelayed(() -> finishRefresh(true), Math.max(0, delayed));
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh(boolean success) {
        // The header closes on the spot, where the real layout shows the result and animates back.
        mRefreshing = false;
        mHeader.setText(success ? "刷新完成" : "刷新失败");
        if (mOffset > 0) {
            setOffset(0);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    @Override
    public SmartRefreshLayout finishLoadMore(int delayed) {
        postDelayed(() -> finishLoadMore(true), Math.max(0, delayed));
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore(boolean success) {
        mLoading = false;
        mFooter.setText(success ? "上拉加载更多" : "加载失败");
        if (mOffset < 0) {
            setOffset(0);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore(true);
        return setNoMoreData(true);
    }

    @Override
    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        mFooter.setText(noMoreData ? "没有更多数据了" : "上拉加载更多");
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public boolean isRefreshing() {
        return mRefreshing;
    }

    @Override
    public boolean isLoading() {
        return mLoading;
    }
}
