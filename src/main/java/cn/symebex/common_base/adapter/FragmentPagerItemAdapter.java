/*
 * Adapts a fixed list of titled fragments to a ViewPager. Builder collects titles and fragments in
 * two parallel lists, in the order add is called, and build hands both lists to the adapter, which
 * serves position i from index i of each.
 */
package cn.symebex.common_base.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of titled fragments for a ViewPager (the titles go to its TabLayout), built with
 * {@code new Builder(context, fm).add(title, fragment)...build()}.
 */
public class FragmentPagerItemAdapter extends FragmentPagerAdapter {

    private final List<String> titles;
    private final List<Fragment> fragments;

    private FragmentPagerItemAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page reaches RESUMED, and
        // the other pages stop at STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.titles = titles;
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The count comes from fragments; titles has the same size because add appends to both.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    public static class Builder {
        private final FragmentManager fm;
        private final List<String> titles = new ArrayList<>();
        private final List<Fragment> fragments = new ArrayList<>();

        /**
         * context is neither kept nor used.
         */
        public Builder(Context context, FragmentManager fm) {
            this.fm = fm;
        }

        public Builder add(String title, Fragment fragment) {
            titles.add(title);
            fragments.add(fragment);
            return this;
        }

        /**
         * The adapter shares the builder's lists rather than copying them.
         */
        public FragmentPagerItemAdapter build() {
            return new FragmentPagerItemAdapter(fm, titles, fragments);
        }
    }
}
