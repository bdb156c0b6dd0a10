/*
 * Shows career-advice articles in three swipeable tabs, each an ArticleFragment for one classify
 * code: 7, 8 or 9. Callers open it through start with one of those codes. initViewsAndEvents
 * selects the matching tab after super.initViewsAndEvents runs, then styles the indicator's scroll
 * bar.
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

/**
 * @Description :  职业干货
 */
public class ArticleListActivity extends BaseIndicatorActivity {
    /**
     * The code travels in the type extra, which initViewsAndEvents reads to pick the starting tab.
     */
    public static void start(Context mContext,String classifyCode){
        Intent  intent=new Intent(mContext,ArticleListActivity.class);
        intent.putExtra("type",classifyCode);
        mContext.startActivity(intent);
    }
    @Override
    protected boolean showTitleBar() {
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.app_activity_article_list;
    }

    @Override
    protected void initTitleBar(ActionBar actionBar) {
        setTitleBar("职业干货");
    }

    @Override
    protected int getOffscreenPageLimit() {
        // With only three pages, a limit of three keeps every page alive while swiping.
        return 3;
    }

    @Override
    protected BaseIndicatorViewpagerAdapter getAdapter() {
        // Title order must match the positions in getFragmentForPage: position 0 is code 7, 1 is 8
        // and 2 is 9.
        List<String> titles = new ArrayList<>();
            titles.add("面试经验 ");
        titles.add("网申&笔试");
        titles.add("   职场  ");
        return new MyAdapter(getSupportFragmentManager(), mContext, titles);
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
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        // Maps the code to a tab index, e.g. "8" selects index 1; codes other than 7, 8 and 9
        // select nothing here.
        switch (getIntent().getStringExtra("type")){
            case "7":
                moretabIndicator.setCurrentItem(0);
                break;
            case "8":
                moretabIndicator.setCurrentItem(1);
                break;
            case "9":
                moretabIndicator.setCurrentItem(2);
                break;
        }
        // A blue bar of height 9 and width 90 is set on the indicator after the starting tab is
        // chosen.
        ColorBar colorBar = new ColorBar(mContext, 0xFF0965FF, 9);
        colorBar.setWidth(90);
        moretabIndicator.setScrollBar(colorBar);
    }

    private class MyAdapter extends BaseIndicatorViewpagerAdapter {
        MyAdapter(FragmentManager fragmentManager, Context context, List<String> titles) {
            super(fragmentManager, context, titles);
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            switch (position) {
                case 0:
                    return ArticleFragment.newInstance("7");
                case 1:
                    return ArticleFragment.newInstance("8");
                case 2:
                    return ArticleFragment.newInstance("9");
                // Unknown positions fall back to code 7, the same list as the first tab.
                default:
                    return ArticleFragment.newInstance("7");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getColorBarWidth() {
        return 100;
    }
}
