/*
 * Feeds a tabbed pager from a ready-made fragment list, while the tab titles go to the base class.
 * getFragmentForPage returns the fragment at the page index, so the list needs one entry for every
 * position the pager requests.
 */
package cn.symebex.common_base.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cn.symebex.common_base.base.BaseFragment;
import cn.symebex.common_base.base.BaseIndicatorViewpagerAdapter;

import java.util.List;

public class BaseLiveAdapter extends BaseIndicatorViewpagerAdapter {

    /**
     * Kept by reference; page positions index it directly.
     */
    List<BaseFragment> mFragmentList;

    public BaseLiveAdapter(FragmentManager fragmentManager, Context mContext, List<String> tabItems, List<BaseFragment> fragmentList) {
        super(fragmentManager, mContext, tabItems);
        this.mFragmentList = fragmentList;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        return mFragmentList.get(position);
    }
}
