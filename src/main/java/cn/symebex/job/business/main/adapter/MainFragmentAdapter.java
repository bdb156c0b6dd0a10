package cn.symebex.job.business.main.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.symebex.common_base.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages the main screen's tab fragments. The list can be swapped with setFragment when the tabs are
 * rebuilt (login, logout, role change); each fragment gets its own item id, so a page that now
 * holds another fragment is not served from the old one.
 */
public class MainFragmentAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> fragments = new ArrayList<>();

    public MainFragmentAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        setFragment(fragments);
    }

    /**
     * Keeps a copy, so later changes to the caller's list show only after notifyDataSetChanged.
     */
    public void setFragment(List<BaseFragment> fragments) {
        this.fragments = new ArrayList<>(fragments);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public long getItemId(int position) {
        return System.identityHashCode(fragments.get(position));
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        int index = fragments.indexOf(object);
        return index < 0 ? POSITION_NONE : index;
    }
}
