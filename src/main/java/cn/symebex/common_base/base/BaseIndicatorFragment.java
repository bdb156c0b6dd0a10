/*
 * Tabbed fragment built on BaseFragment and the same indicator layout as the activity version.
 * initViewsAndEvents, called after the views are bound, styles the tabs and sliding bar, sets the
 * off-screen page limit and connects indicator and pager through IndicatorViewPager with the
 * subclass adapter. requestData, onFailure and onSuccess drive the inherited page states over the
 * root layout.
 */
package cn.symebex.common_base.base;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.symebex.common_base.R;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

public abstract class BaseIndicatorFragment extends BaseFragment {
    @BindView(R.id.root)
    protected RelativeLayout rootRl;
    @BindView(R.id.indicator)
    protected ScrollIndicatorView moretabIndicator;
    @BindView(R.id.viewPagerx)
    protected ViewPager moretabViewPager;
    protected IndicatorViewPager indicatorViewPager;


    @Override
    protected int getLayoutResId() {
        return R.layout.app_activity_base_indicator;
    }

    protected abstract int getOffscreenPageLimit();



    @Override
    protected View getLoadingTargetView() {
        return rootRl;
    }

    @Override
    protected void initViewsAndEvents() {


        // Runs after ButterKnife binding in onViewCreated; unlike the activity version there is no
        // fallback, so the layout must contain all three views.
        moretabIndicator.setOnTransitionListener(
                new OnTransitionTextListener().setColor(0xFF353535, 0xFF999999));
        //        设置滑动条
        ColorBar colorBar = new ColorBar(getContext(), 0xFF2784FF, 5);
        colorBar.setWidth(getColorBarWidth());
        moretabIndicator.setScrollBar(colorBar);

        moretabViewPager.setOffscreenPageLimit(getOffscreenPageLimit());
        indicatorViewPager = new IndicatorViewPager(moretabIndicator, moretabViewPager);
        // getAdapter is called twice, so it should return the same instance, or the pager gets a
        // different adapter from the one that was checked.
        if (getAdapter() != null) {
            indicatorViewPager.setAdapter(getAdapter());
        }

    }

    protected abstract int getColorBarWidth();

    protected abstract BaseIndicatorViewpagerAdapter getAdapter();

    protected void requestData(boolean isContainPage) {
        if (isContainPage) {
            toggleShowLoading(true);
        }
    }

    protected void onFailure(boolean isContainPage) {
        if (isContainPage) {
            // Retry re-runs requestData(true), which shows full-page loading again.
            toggleShowError(true, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    requestData(true);
                }
            });
        } else {
            // Without the page state, failure only returns to the content view.
            toggleShowLoading(false);
        }
    }

    /**
     * 请求成功时候，主要用于控制多而加载状态的显示
     */
    protected void onSuccess() {
        toggleShowLoading(false);
    }


}
