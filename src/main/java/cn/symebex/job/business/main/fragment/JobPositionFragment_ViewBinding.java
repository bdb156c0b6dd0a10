/*
 * Wires JobPositionFragment's bound fields to the views of its inflated layout by resource id. The
 * constructor looks up each required view in the source view, casts it to the field's type and
 * assigns it directly to the fragment's package-visible fields. unbind drops both the fragment
 * reference and every view field, so the fragment no longer holds the views. The two calls must
 * come in order, construction then a single unbind.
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

public class JobPositionFragment_ViewBinding implements Unbinder {
    private JobPositionFragment target;

    @UiThread
    public JobPositionFragment_ViewBinding(JobPositionFragment target, View source) {
        this.target = target;

        target.selectLayout = Utils.findRequiredViewAsType(source, R.id.top_select_layout, "field 'selectLayout'", LinearLayout.class);
        target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", RelativeLayout.class);
        target.industryLayout = Utils.findRequiredViewAsType(source, R.id.condition_layout2, "field 'industryLayout'", RelativeLayout.class);
        target.natureLayout = Utils.findRequiredViewAsType(source, R.id.condition_layout4, "field 'natureLayout'", RelativeLayout.class);
        target.moreLayout = Utils.findRequiredViewAsType(source, R.id.condition_layout3, "field 'moreLayout'", RelativeLayout.class);
        target.searchTv = Utils.findRequiredViewAsType(source, R.id.search_tv, "field 'searchTv'", TextView.class);
        target.searchEt = Utils.findRequiredViewAsType(source, R.id.et, "field 'searchEt'", ClearEditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JobPositionFragment target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.selectLayout = null;
        target.mainLayout = null;
        target.industryLayout = null;
        target.natureLayout = null;
        target.moreLayout = null;
        target.searchTv = null;
        target.searchEt = null;
        target.recyclerView = null;
        target.mSwipeRefreshLayout = null;
    }
}
