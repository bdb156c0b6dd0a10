/*
 * Shows password recovery as two tabs, by phone and by email, in an indicator view pager. The
 * "type" extra picks the fragment class: STUDENT gives ForgetStudentFragment, and any other value
 * gives ForgetCompanyFragment. Each page passes its tab index as a string argument.
 */
package cn.symebex.job.business.login.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cn.symebex.common_base.base.BaseIndicatorActivity;
import cn.symebex.common_base.base.BaseIndicatorViewpagerAdapter;
import cn.symebex.job.R;
import cn.symebex.job.business.login.fragment.ForgetCompanyFragment;
import cn.symebex.job.business.login.fragment.ForgetStudentFragment;

import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.viewpager.SViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 找回密码
 */
public class ForgetPWDActivity extends BaseIndicatorActivity {
    /**
     * Compared with the "type" extra in getFragmentForPage. LoginCompanyActivity passes "1", which
     * equals COMPANY, so that screen gets company fragments.
     */
    public static final String STUDENT = "0";//学生
    public static final String COMPANY = "1";//企业

    protected String type;

    public static void start(Context context, String type) {
        Intent starter = new Intent(context, ForgetPWDActivity.class);
        starter.putExtra("type", type);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.app_activity_forget_pwd;
    }

    @Override
    protected int getOffscreenPageLimit() {
        // With two tabs, a limit of 2 keeps both pages alive while switching.
        return 2;
    }

    @Override
    protected void initTitleBar(ActionBar actionBar) {
        setTitleBar("");
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();

        type = getIntent().getStringExtra("type");

        // Replaces the slide bar with a coloured bar 90 units wide. This runs after
        // super.initViewsAndEvents, so it overrides any bar set there.
        ColorBar colorBar = new ColorBar(mContext, 0xff0965ff, 9);
        colorBar.setWidth(90);
        moretabIndicator.setScrollBar(colorBar);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected boolean showTitleBar() {
        return true;
    }

    @Override
    protected int getColorBarWidth() {
        return 100;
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
    protected RelativeLayout getRootLayout() {
        return null;
    }

    @Override
    protected BaseIndicatorViewpagerAdapter getAdapter() {
        // Titles keep their leading spaces as given. Their order must match the page indexes in
        // getFragmentForPage: 0 is phone, 1 is email.
        List<String> titles = new ArrayList<>();
        titles.add("    手机号找回");
        titles.add("      邮箱找回");

        return new MyAdapter(getSupportFragmentManager(), mContext, titles);
    }

    private class MyAdapter extends BaseIndicatorViewpagerAdapter {
        MyAdapter(FragmentManager fragmentManager, Context context, List<String> titles) {
            super(fragmentManager, context, titles);
        }

        @Override
        public Fragment getFragmentForPage(int pos) {
            // type is read each time a page is requested, not when the adapter is built. A null or
            // unknown type falls to the company branch.
            if (TextUtils.equals(type, STUDENT))
                switch (pos) {
                    case 0:
                        return ForgetStudentFragment.newInstance("0");
                    case 1:
                        return ForgetStudentFragment.newInstance("1");
                    default:
                        // Any index other than 0 or 1 falls back to the phone page argument "0".
                        return ForgetStudentFragment.newInstance("0");
                }
            else
                switch (pos) {
                    case 0:
                        return ForgetCompanyFragment.newInstance("0");
                    case 1:
                        return ForgetCompanyFragment.newInstance("1");
                    default:
                        return ForgetCompanyFragment.newInstance("0");
                }
        }
    }
}
