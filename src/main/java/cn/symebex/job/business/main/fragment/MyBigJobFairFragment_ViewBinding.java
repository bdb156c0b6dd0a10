/*
 * Binds the fragment's four annotated view fields by looking up each id in the inflated layout,
 * and clears them again on unbind.
 */
package cn.symebex.job.business.main.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.symebex.common_base.view.ClearEditText;
import cn.symebex.job.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyBigJobFairFragment_ViewBinding implements Unbinder {
    private MyBigJobFairFragment target;

    @UiThread
    public MyBigJobFairFragment_ViewBinding(MyBigJobFairFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view has another type; the
        // quoted field name is used in that error message.
        target.searchTv = Utils.findRequiredViewAsType(source, R.id.search_tv, "field 'searchTv'", TextView.class);
        target.searchEt = Utils.findRequiredViewAsType(source, R.id.et, "field 'searchEt'", ClearEditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyBigJobFairFragment target = this.target;
        // A second unbind throws, because target is set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the fragment's references to the views.
        target.searchTv = null;
        target.searchEt = null;
        target.recyclerView = null;
        target.mSwipeRefreshLayout = null;
    }
}
