/*
 * Tab adapter for IndicatorViewPager: the list of titles sets the page count and each tab's text,
 * with every tab inflated from one TextView layout and given horizontal padding. Fragments for the
 * pages come from subclasses overriding getFragmentForPage, and getItemPosition makes the pager
 * rebuild pages whenever data changes.
 */
package cn.symebex.common_base.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

import cn.symebex.common_base.R;

import com.blankj.utilcode.util.SizeUtils;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.ArrayList;
import java.util.List;

public class BaseIndicatorViewpagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    Context mContext;
    protected List<String> names = new ArrayList<>();

    public BaseIndicatorViewpagerAdapter(FragmentManager fragmentManager, Context context, List<String> titles) {
        super(fragmentManager);
        // The caller's list is kept, not copied, so later changes to it change the tab count and
        // titles.
        this.names = titles;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            // A recycled tab view is reused, so only its text and padding are set again below.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.tab_top2, container, false);
        }
        TextView textView = (TextView) convertView;
        if (names != null && names.size() > 0) {
            // The modulo keeps the index in range: with 5 titles, position 7 reads index 2.
            textView.setText(names.get(position % names.size()));
        }
        // 10dp converted to pixels, so the tab padding looks the same on every screen density.
        int pad = SizeUtils.dp2px(10);
        textView.setPadding(pad, 0, pad, 0);
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        return null;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE tells the pager that no existing page keeps its place, so
        // notifyDataSetChanged destroys and recreates every page.
        return PagerAdapter.POSITION_NONE;
    }
}
