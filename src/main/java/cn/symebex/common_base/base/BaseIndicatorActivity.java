/*
 * Tabbed screen built on BaseActivity: a fixed layout holding a scroll indicator and a view pager,
 * with the title bar turned on. In initViewsAndEvents it styles the tabs and sliding bar, sets the
 * off-screen page limit, links indicator and pager through IndicatorViewPager with the subclass
 * adapter, and forwards page selection to pageSelected. requestData, onFailure and onSuccess map
 * request outcomes onto the page states inherited from BaseActivity, with the root layout as their
 * target.
 */
package cn.symebex.common_base.base;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.symebex.common_base.R;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.shizhefei.view.viewpager.SViewPager;

public abstract class BaseIndicatorActivity extends BaseActivity {
    @BindView(R.id.root)
    RelativeLayout rootRl;
    @BindView(R.id.indicator)
    protected ScrollIndicatorView moretabIndicator;
    @BindView(R.id.viewPagerx)
    protected SViewPager moretabViewPager;
    protected IndicatorViewPager indicatorViewPager;


    @Override
    protected int getLayoutResId() {
        // Returning a real layout makes BaseActivity set it and bind rootRl, moretabIndicator and
        // moretabViewPager before initViewsAndEvents runs.
        return R.layout.app_activity_base_indicator;
    }


    protected abstract int getOffscreenPageLimit();

    @Override
    protected void initTitleBar(ActionBar actionBar) {
        super.initTitleBar(actionBar);
    }

    protected abstract RelativeLayout getRootLayout();


    protected abstract ScrollIndicatorView getTabIndicator();

    @Override
    protected boolean showTitleBar() {
        // Returning true makes BaseActivity call initTitleBar with the action bar during onCreate.
        return true;
    }

    protected abstract SViewPager getTabViewPager();


    @Override
    protected View getLoadingTargetView() {
        // Page states cover the whole root layout, tabs included.
        return rootRl;
    }

    @Override
    protected void initViewsAndEvents() {
        // The fields are normally already bound from the layout; the abstract getters are only
        // used when binding left them null.
        if (moretabIndicator == null) {
            moretabIndicator = getTabIndicator();
        }
        if (moretabViewPager == null) {
            moretabViewPager = getTabViewPager();
        }
        if (rootRl == null) {
            rootRl = getRootLayout();
        }


        moretabIndicator.setOnTransitionListener(
                new OnTransitionTextListener().setColor(0xFF353535, 0xFF999999));
        //        设置滑动条
        ColorBar colorBar = new ColorBar(mContext, 0xFF2784FF, 5);
        // The bar width comes from the subclass, so it can match its own tab sizes.
        colorBar.setWidth(getColorBarWidth());
        moretabIndicator.setScrollBar(colorBar);

        moretabViewPager.setOffscreenPageLimit(getOffscreenPageLimit());
        indicatorViewPager = new IndicatorViewPager(moretabIndicator, moretabViewPager);
        // A null adapter leaves the indicator and pager without pages; getAdapter is called again
        // to set it, so it should return the same instance both times.
        if (getAdapter() != null) {
            indicatorViewPager.setAdapter(getAdapter());
        }
        moretabViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Only selection is forwarded; scroll progress and scroll state are ignored.
                pageSelected(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    protected void pageSelected(int page) {

    }

    protected abstract int getColorBarWidth();

    protected abstract BaseIndicatorViewpagerAdapter getAdapter();

    /**
     * With isContainPage true the full-page loading view covers the root; with false nothing is
     * shown here, leaving the request itself to the subclass.
     */
    protected void requestData(boolean isContainPage) {
        if (isContainPage) {
            toggleShowLoading(true);
        }
    }

    protected void onFailure(boolean isContainPage) {
        if (isContainPage) {
            // The error page's retry calls requestData(true), so a retry shows full-page loading
            // again.
            toggleShowError(true, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    requestData(true);
                }
            });
        } else {
            // When the page state is not in use, a failure just returns to the content view.
            toggleShowLoading(false);
        }
    }

    /**
     * 请求成功
     */
    protected void onSuccess() {
        toggleShowLoading(false);
    }

}
