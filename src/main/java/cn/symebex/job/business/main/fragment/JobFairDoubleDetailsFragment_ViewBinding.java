/*
 * Binds the title, time and details text views of JobFairDoubleDetailsFragment by id, and unbind
 * clears them and the target.
 */
package cn.symebex.job.business.main.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.symebex.job.R;

public class JobFairDoubleDetailsFragment_ViewBinding implements Unbinder {
    private JobFairDoubleDetailsFragment target;

    @UiThread
    public JobFairDoubleDetailsFragment_ViewBinding(JobFairDoubleDetailsFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view is not a TextView.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.time, "field 'timeTv'", TextView.class);
        target.detailsTv = Utils.findRequiredViewAsType(source, R.id.details, "field 'detailsTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JobFairDoubleDetailsFragment target = this.target;
        // Clearing the target before the fields makes a repeated unbind throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.timeTv = null;
        target.detailsTv = null;
    }
}
