/*
 * Hosts a tabbed job screen: a scrolling indicator above a view pager, with each page a job list
 * fragment, plus a search button that opens job search. Tab titles come from getAdapter. The
 * adapter builds the page for each position by passing that position to
 * JobListFragment.newInstance, so the tab order decides which list each page loads.
 */
package cn.symebex.job.business.main.fragment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.symebex.common_base.base.BaseFragment;
import cn.symebex.common_base.base.BaseIndicatorFragment;
import cn.symebex.common_base.base.BaseIndicatorViewpagerAdapter;
import cn.symebex.job.R;
import cn.symebex.job.business.main.activity.SearchJobActivity;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 招聘
 */

public class JobFragment extends BaseIndicatorFragment {
    @BindView(R.id.search)
    ImageView searchIv;
    @BindView(R.id.indicator)
    protected ScrollIndicatorView moretabIndicator;
    @BindView(R.id.viewPagerx)
    protected ViewPager moretabViewPager;
    @BindView(R.id.root)
    protected RelativeLayout rootRl;
    protected IndicatorViewPager indicatorViewPager;

    @Override
    protected BaseIndicatorViewpagerAdapter getAdapter() {
        // Title order must match JobListFragment's type values: index 0 is newest, 1 is overall
        // and 2 is school. For example, the third tab becomes newInstance(2), which requests
        // school recommendations.
        List<String> list = new ArrayList<>();
        list.add("最新招聘");
        list.add("综合推荐");
        list.add("学校推荐");
        return new MyAdapter(getChildFragmentManager(), mContext, list);
    }

    @Override
    protected View getLoadingTargetView() {
        return rootRl;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.app_activity_job;
    }

    private class MyAdapter extends BaseIndicatorViewpagerAdapter {

        public MyAdapter(FragmentManager fragmentManager, Context context, List<String> list) {
            super(fragmentManager, context, list);
        }

        @Override
        public BaseFragment getFragmentForPage(int position) {
            return JobListFragment.newInstance(position);
        }
    }

    @Override
    protected int getColorBarWidth() {
        return 80;
    }

    @Override
    protected int getOffscreenPageLimit() {
        // With three tabs, a limit of 3 keeps every page alive while switching between them.
        return 3;
    }

    @Override
    protected void initViewsAndEvents() {
        // Does not call the base initViewsAndEvents; it does its own tab setup before wiring the
        // search click.
        initViewsAndEvents2();
        searchIv.setOnClickListener(view -> SearchJobActivity.start(mContext));
    }

    protected void initViewsAndEvents2() {
        //设置切换监听，滑动时渐变
        moretabIndicator.setOnTransitionListener(new OnTransitionTextListener()
                .setColor(0xFF353535, 0xFF999999));
        // The indicator bar is blue, 5 units thick and as wide as getColorBarWidth.
        ColorBar colorBar = new ColorBar(getContext(), 0xFF2784FF, 5);
        colorBar.setWidth(getColorBarWidth());
        moretabIndicator.setScrollBar(colorBar);

        moretabViewPager.setOffscreenPageLimit(getOffscreenPageLimit());

        indicatorViewPager = new IndicatorViewPager(moretabIndicator, moretabViewPager);
        // The adapter is attached only when getAdapter returns one; here getAdapter always builds
        // a new three-tab adapter.
        if (getAdapter() != null)
            indicatorViewPager.setAdapter(getAdapter());
    }

    /**
     * Only delegates to the base class; each tab page loads its own data.
     */
    @Override
    protected void requestData(boolean showLoading) {
        super.requestData(showLoading);
    }
}
