/*
 * Connects JobCompanyFragment's view fields to the views of an inflated layout and releases them
 * again. The constructor looks up each id in source and casts the view to the field's type. unbind
 * then sets the same nine fields to null and drops the target reference. Code that hands out this
 * Unbinder calls unbind once, when the views go away.
 */
package cn.symebex.job.business.main.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.symebex.common_base.view.ClearEditText;
import cn.symebex.job.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class JobCompanyFragment_ViewBinding implements Unbinder {
    private JobCompanyFragment target;

    @UiThread
    public JobCompanyFragment_ViewBinding(JobCompanyFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when an id is missing or the view
        // has another type, so the layout must contain all nine ids with matching view classes.
        target.selectLayout = Utils.findRequiredViewAsType(source, R.id.top_select_layout, "field 'selectLayout'", LinearLayout.class);
        target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", RelativeLayout.class);
        target.industryLayout = Utils.findRequiredViewAsType(source, R.id.condition_layout2, "field 'industryLayout'", RelativeLayout.class);
        target.natureLayout = Utils.findRequiredViewAsType(source, R.id.condition_layout4, "field 'natureLayout'", RelativeLayout.class);
        target.scaleLayout = Utils.findRequiredViewAsType(source, R.id.condition_layout3, "field 'scaleLayout'", RelativeLayout.class);
        target.searchTv = Utils.findRequiredViewAsType(source, R.id.search_tv, "field 'searchTv'", TextView.class);
        target.searchEt = Utils.findRequiredViewAsType(source, R.id.et, "field 'searchEt'", ClearEditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JobCompanyFragment target = this.target;
        // The target reference is cleared before the fields, so a second call reaches this check
        // and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.selectLayout = null;
        target.mainLayout = null;
        target.industryLayout = null;
        target.natureLayout = null;
        target.scaleLayout = null;
        target.searchTv = null;
        target.searchEt = null;
        target.recyclerView = null;
        target.mSwipeRefreshLayout = null;
    }
}
