/*
 * Shows company details for a job fair in a two-tab pager, relying on the base indicator activity
 * for layout, title and tab handling. start puts the fair id and the value passed as position into
 * the intent as fairId and companyId. Each page the adapter creates reads both extras back from
 * this activity's intent. After the base setup, initViewsAndEvents replaces the indicator's scroll
 * bar with a coloured bar of its own.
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
import cn.symebex.job.business.main.fragment.CompanyFragment;

import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.viewpager.SViewPager;

import java.util.ArrayList;
import java.util.List;

public class CompanyActivity extends BaseIndicatorActivity {
    /**
     * Stores id under fairId and position under companyId. No NEW_TASK flag is added, so context
     * is expected to be an Activity.
     */
    public static void start(Context context, String id, String position) {
        Intent intent = new Intent(context, CompanyActivity.class);
        intent.putExtra("fairId", id);
        intent.putExtra("companyId", position);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.app_activity_company;
    }

    @Override
    protected int getColorBarWidth() {
        return 100;
    }

    @Override
    protected void initTitleBar(ActionBar titleBar) {
        setTitleBar("企业详情");
    }

    @Override
    protected int getOffscreenPageLimit() {
        return 2;
    }

    @Override
    protected BaseIndicatorViewpagerAdapter getAdapter() {
        // Two padded labels, matching indexes 0 and 1 in getFragmentForPage.
        List<String> tabNames = new ArrayList<>();
        tabNames.add(" 企业信息 ");
        tabNames.add(" 招聘职位 ");
        return new MyAdapter(getSupportFragmentManager(), mContext, tabNames);
    }

    @Override
    protected void initViewsAndEvents() {
        // Runs the base setup first, then swaps this activity's own scroll bar onto the inherited
        // moretabIndicator.
        super.initViewsAndEvents();
        // Opaque blue bar (alpha FF). Its width is set to 90 on the bar itself, separately from
        // the 100 returned by getColorBarWidth.
        ColorBar colorBar = new ColorBar(mContext, 0xFF0965FF, 9);
        colorBar.setWidth(90);// 设置滚动条的宽度
        moretabIndicator.setScrollBar(colorBar);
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
    protected ScrollIndicatorView getTabIndicator() {
        return null;
    }

    private class MyAdapter extends BaseIndicatorViewpagerAdapter {

        MyAdapter(FragmentManager fm, Context context, List<String> tabNames) {
            super(fm, context, tabNames);
        }

        @Override
        public androidx.fragment.app.Fragment getFragmentForPage(int position) {
            // Every index, including any beyond 1, builds a new CompanyFragment from the same
            // fairId and companyId extras. A missing extra reaches newInstance as null.
            switch (position) {
                case 0:
                    return CompanyFragment.newInstance(getIntent().getStringExtra("fairId"), getIntent().getStringExtra("companyId"));
                case 1:
                    return CompanyFragment.newInstance(getIntent().getStringExtra("fairId"), getIntent().getStringExtra("companyId"));
                default:
                    return CompanyFragment.newInstance(getIntent().getStringExtra("fairId"), getIntent().getStringExtra("companyId"));
            }
        }

    }
}
