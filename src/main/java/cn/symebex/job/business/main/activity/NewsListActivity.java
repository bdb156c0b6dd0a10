/*
 * Shows a five-tab pager of article lists and opens on the tab that matches the "type" extra
 * passed to start. Each tab is an ArticleFragment for one type code. getAdapter supplies the tab
 * names and an adapter that maps a page position to its code, and the base class drives the pager
 * and indicator through the hooks here. initViewsAndEvents calls super first, then selects the
 * starting tab and styles the indicator bar. The code-to-position switch there and the
 * position-to-code switch in MyAdapter must stay inverse of each other.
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
import cn.symebex.job.business.main.fragment.ArticleFragment;

import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.viewpager.SViewPager;

import java.util.ArrayList;
import java.util.List;

public class NewsListActivity extends BaseIndicatorActivity {

    /**
     * Callers pass one of the codes "0", "10", "1", "2" or "3". A code outside these leaves the
     * pager on its default page.
     */
    public static void start(Context context, String type) {
        Intent intent = new Intent(context, NewsListActivity.class);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    @Override
    protected BaseIndicatorViewpagerAdapter getAdapter() {
        // The order of these names fixes tab positions 0 to 4, so it has to line up with the cases
        // in MyAdapter.getFragmentForPage and in initViewsAndEvents.
        List<String> tabNames = new ArrayList<>();
        tabNames.add(" 通知公告 ");
        tabNames.add(" 学校发布 ");
        tabNames.add(" 新闻资讯 ");
        tabNames.add(" 就业政策 ");
        tabNames.add(" 创业政策 ");
        return new MyAdapter(getSupportFragmentManager(), mContext, tabNames);
    }

    @Override
    protected int getColorBarWidth() {
        return 100;
    }

    @Override
    protected int getOffscreenPageLimit() {
        return 3;
    }

    @Override
    protected boolean showTitleBar() {
        return true;
    }

    @Override
    protected void initTitleBar(ActionBar titleBar) {
        setTitleBar("新闻公告");
    }

    @Override
    protected RelativeLayout getRootLayout() {
        return null;
    }

    @Override
    protected SViewPager getTabViewPager() {
        return null;
    }

    @Override
    protected ScrollIndicatorView getTabIndicator() {
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.app_activity_news_list;
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        String type = getIntent().getStringExtra("type");
        // Codes are not in tab order. For example, "10" selects position 1 and "1" selects
        // position 2, matching the adapter, which returns type "10" for page 1 and type "1" for
        // page 2.
        switch (type){
            case "0":
                indicatorViewPager.setCurrentItem(0,true);
                break;
            case "10":
                indicatorViewPager.setCurrentItem(1,true);
                break;
            case "1":
                indicatorViewPager.setCurrentItem(2,true);
                break;
            case "2":
                indicatorViewPager.setCurrentItem(3,true);
                break;
            case "3":
                indicatorViewPager.setCurrentItem(4,true);
                break;
        }
        // The colour is an ARGB int and 9 is the bar height. setWidth then sets the bar to 90, a
        // different value from the one getColorBarWidth returns.
        ColorBar colorBar = new ColorBar(mContext, 0xFF0965FF, 9);
        colorBar.setWidth(90);
        moretabIndicator.setScrollBar(colorBar);
    }

    private class MyAdapter extends BaseIndicatorViewpagerAdapter {

        MyAdapter(FragmentManager fragmentManager, Context context, List<String> tabNames) {
            super(fragmentManager, context, tabNames);
        }
        // 0通知公告 10学校发布 1新闻资讯 2就业政策 3创业政策
        @Override
        public Fragment getFragmentForPage(int position) {
            // This is the inverse of the switch in initViewsAndEvents. Any position beyond 4 falls
            // back to type "0", the same as the first tab.
            switch (position){
                case 0:
                    return ArticleFragment.newInstance("0");
                case 1:
                    return ArticleFragment.newInstance("10");
                case 2:
                    return ArticleFragment.newInstance("1");//type 0通知公告 1新闻资讯 2就业政策 3创业政策
                case 3:
                    return ArticleFragment.newInstance("2");
                case 4:
                    return ArticleFragment.newInstance("3");
                default:
                    return ArticleFragment.newInstance("0");
            }
        }
    }
}
