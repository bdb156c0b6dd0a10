/*
 * Builds a tab pager of job-fair lists whose tabs depend on the stored user role. When the role
 * equals "1", getAdapter builds four titles and getFragmentForPage maps positions 0 to 3 onto the
 * double-selection, offline, online and session fragments. For any other role there are two tabs,
 * offline then online, and the tab indicator is narrowed to 230dp. The title list and the position
 * mapping read the role separately, so the role must not change between them.
 */
package cn.symebex.job.business.main.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import cn.symebex.common_base.base.BaseFragment;
import cn.symebex.common_base.base.BaseIndicatorFragment;
import cn.symebex.common_base.base.BaseIndicatorViewpagerAdapter;
import cn.symebex.common_base.utils.L;

import com.blankj.utilcode.util.SizeUtils;
import com.netease.nim.uikit.business.preference.Preferences;

import java.util.ArrayList;
import java.util.List;

public class JobFairMainFragment extends BaseIndicatorFragment {

    @Override
    protected int getOffscreenPageLimit() {
        // With at most four tabs, keeping 3 pages offscreen on each side lets every page stay
        // alive after it is first created.
        return 3;
    }

    @Override
    protected BaseIndicatorViewpagerAdapter getAdapter() {
        List<String> stringList = new ArrayList<>();
        // The role-"1" titles go at the start and the end, so the middle two titles match the
        // offline and online pages for both roles.
        if (TextUtils.equals(Preferences.getUserRole(),"1")) {
            stringList.add("线上双选会");
        }
        stringList.add("线下双选会");
        stringList.add(" 线上专场 ");
        if (TextUtils.equals(Preferences.getUserRole(),"1")) {
            stringList.add(" 线下专场 ");
        }
        return new MyAdapter(getChildFragmentManager(), mContext, stringList);
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        // Only the two-tab layout shrinks the indicator. The four-tab case keeps the width set in
        // the base layout.
        if (!TextUtils.equals(Preferences.getUserRole(), "1")){
            ViewGroup.LayoutParams layoutParams =moretabIndicator.getLayoutParams();
            layoutParams.width = SizeUtils.dp2px(230);
            moretabIndicator.setLayoutParams(layoutParams);
        }
    }

    @Override
    protected int getColorBarWidth() {
        return 80;
    }

    @Override
    protected void requestData(boolean isShowLoading) {
        // Adds nothing to the base request. The child fragments load their own data.
        super.requestData(isShowLoading);
    }

    private class MyAdapter extends BaseIndicatorViewpagerAdapter {
        /**
         * Every page created by getFragmentForPage is appended here. Nothing in this class reads
         * the list or removes from it.
         */
        private List<BaseFragment> fragmentList = new ArrayList<>();

        public MyAdapter(FragmentManager childFragmentManager, Context context, List<String> stringList) {
            super(childFragmentManager, context, stringList);
        }

        @Override
        public BaseFragment getFragmentForPage(int position) {
            L.d("Preferences.getUserRole()===" + Preferences.getUserRole());
            // Role "1" example: position 0 gives JobFairDoubleFragment, 1 gives
            // JobFairOfflineFragment, 2 gives JobFairOnlineFragment, and 3 or above gives
            // JobFairSessionFragment.
            if (TextUtils.equals(Preferences.getUserRole(),"1")) {
                L.d("Preferences.getUserRole()123");
                BaseFragment fragment;
                if (position == 0) {
                    fragment = new JobFairDoubleFragment();
                }else if (position == 1) {
                    fragment = new JobFairOfflineFragment();
                }else if (position == 2) {
                    fragment = new JobFairOnlineFragment();
                }else {
                    fragment = new JobFairSessionFragment();
                }
                fragmentList.add(fragment);
                return fragment;
            }else {
                L.d("Preferences.getUserRole()456");
                BaseFragment fragment;
                // For the other roles, position 0 is the offline list and every later position is
                // the online list.
                if (position == 0) {
                    fragment = new JobFairOfflineFragment();
                }else {
                    fragment = new JobFairOnlineFragment();
                }
                fragmentList.add(fragment);
                return fragment;
            }
        }

    }


}
