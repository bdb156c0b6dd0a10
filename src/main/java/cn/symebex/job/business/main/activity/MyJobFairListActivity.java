/*
 * Lists the user's job fairs in four swipeable tabs with a colored bar under the selected tab.
 * getAdapter supplies the tab titles, and the adapter's getFragmentForPage supplies the page for
 * each index, so the two lists must stay in the same order. The class itself only provides titles,
 * fragments, layout and bar styling.
 */
package cn.symebex.job.business.main.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cn.symebex.common_base.base.BaseIndicatorActivity;
import cn.symebex.common_base.base.BaseIndicatorViewpagerAdapter;
import cn.symebex.job.R;
import cn.symebex.job.business.main.fragment.MyBigJobFairFragment;
import cn.symebex.job.business.main.fragment.MyJobFairDoubleFragment;
import cn.symebex.job.business.main.fragment.MyJobFairOfflineSessionFragment;
import cn.symebex.job.business.main.fragment.MyJobFairOnlineFragment;

import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.viewpager.SViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 *  @description 我的招聘会列表
 */
public class MyJobFairListActivity extends BaseIndicatorActivity {

    public static void start(Context context) {
        Intent starter = new Intent(context, MyJobFairListActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected boolean showTitleBar() {
        return true;
    }

    @Override
    protected void initTitleBar(ActionBar titleBar) {
            setTitleBar("我的招聘会");
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        // The bar color is an opaque ARGB value. moretabIndicator is inherited and used right
        // after the super call, so the base setup must have assigned it by then.
        ColorBar colorBar = new ColorBar(mContext, 0xFF0965FF, 9);
        colorBar.setWidth(90);
        moretabIndicator.setScrollBar(colorBar);
    }

    @Override
    protected BaseIndicatorViewpagerAdapter getAdapter() {
        // Titles 0 to 3 line up with cases 0 to 3 in getFragmentForPage. The spaces around two of
        // the titles are shown on the tabs as written.
        List<String> tabNames = new ArrayList<>();
        tabNames.add("线上双选会");
        tabNames.add("  线上专场 ");
        tabNames.add("线下双选会");
        tabNames.add("  线下专场 ");
        return new MyAdapter(getSupportFragmentManager(), mContext, tabNames);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.app_activity_news_list;
    }

    @Override
    protected ScrollIndicatorView getTabIndicator() {
        return null;
    }

    @Override
    protected SViewPager getTabViewPager() {
        return null;
    }

    @Override
    protected RelativeLayout getRootLayout() {
        return null;
    }

    @Override
    protected int getOffscreenPageLimit() {
        // With four pages, a limit of 3 lets every page stay alive off screen once it has been
        // created, provided the pager applies this value.
        return 3;
    }

    private class MyAdapter extends BaseIndicatorViewpagerAdapter {

        MyAdapter(FragmentManager fm, Context context, List<String> tabNames) {
            super(fm, context, tabNames);
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Each call builds a new fragment. Positions outside 0 to 3 fall back to the first
            // tab's fragment instead of failing.
            switch (position) {
                case 0: return MyJobFairDoubleFragment.newInstance();
                case 1: return MyJobFairOnlineFragment.newInstance();
                case 2: return MyBigJobFairFragment.newInstance();
                case 3: return MyJobFairOfflineSessionFragment.newInstance();
                default: return MyJobFairDoubleFragment.newInstance();
            }
        }
    }

    @Override
    protected int getColorBarWidth() {
        return 100;
    }
}
