// Stand-in for ViewPagerIndicator (com.shizhefei.view): only what this app calls.
package com.shizhefei.view.indicator;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Ties a ScrollIndicatorView to a ViewPager: the adapter gives the tabs to the indicator and the
 * fragments to the pager; tapping a tab switches the page and a page change selects its tab.
 */
public class IndicatorViewPager {

    protected final ScrollIndicatorView indicatorView;
    protected final ViewPager viewPager;
    private IndicatorFragmentPagerAdapter adapter;

    public IndicatorViewPager(ScrollIndicatorView indicator, ViewPager viewPager) {
        this.indicatorView = indicator;
        this.viewPager = viewPager;
        indicator.setOnItemSelectListener((selectItemView, select, preSelect) -> {
            if (viewPager.getAdapter() != null && viewPager.getCurrentItem() != select) {
                viewPager.setCurrentItem(select, false);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indicatorView.onPageScrolled(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                if (indicatorView.getCurrentItem() != position) {
                    indicatorView.setCurrentItem(position, true);
                }
            }
        });
    }

    public void setAdapter(IndicatorFragmentPagerAdapter adapter) {
        this.adapter = adapter;
        adapter.indicatorViewPager = this;
        int selected = indicatorView.getCurrentItem();
        viewPager.setAdapter(adapter.getPagerAdapter());
        indicatorView.setAdapter(adapter);
        if (selected > 0 && selected < adapter.getCount()) {
            viewPager.setCurrentItem(selected, false);
        }
    }

    public IndicatorFragmentPagerAdapter getAdapter() {
        return adapter;
    }

    public void setCurrentItem(int item, boolean anim) {
        viewPager.setCurrentItem(item, anim);
        indicatorView.setCurrentItem(item, anim);
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    public ScrollIndicatorView getIndicatorView() {
        return indicatorView;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    /**
     * Pages are fragments, tabs are views. As the library's own pager adapter, each adapter keeps
     * the fragments it made and removes them when its pages go, so a new adapter shows new ones.
     */
    public abstract static class IndicatorFragmentPagerAdapter {

        private final FragmentStatePagerAdapter pagerAdapter;
        IndicatorViewPager indicatorViewPager;

        @SuppressWarnings("deprecation")
        public IndicatorFragmentPagerAdapter(FragmentManager fragmentManager) {
            pagerAdapter = new FragmentStatePagerAdapter(fragmentManager) {
                @NonNull
                @Override
                public Fragment getItem(int position) {
                    return getFragmentForPage(position);
                }

                @Override
                public int getCount() {
                    return IndicatorFragmentPagerAdapter.this.getCount();
                }

                @Override
                public int getItemPosition(@NonNull Object object) {
                    return IndicatorFragmentPagerAdapter.this.getItemPosition(object);
                }
            };
        }

        public abstract int getCount();

        public abstract View getViewForTab(int position, View convertView, ViewGroup container);

        public abstract Fragment getFragmentForPage(int position);

        /** As PagerAdapter.getItemPosition: POSITION_NONE rebuilds the page on a data change. */
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_UNCHANGED;
        }

        public PagerAdapter getPagerAdapter() {
            return pagerAdapter;
        }

        /** Rebuilds the tabs and tells the pager the pages changed. */
        public void notifyDataSetChanged() {
            pagerAdapter.notifyDataSetChanged();
            if (indicatorViewPager != null) {
                indicatorViewPager.indicatorView.setAdapter(this);
            }
        }
    }
}
