/*
 * Binds JobSelectCity's list view, title text and back icon to the views with ids indexListView,
 * title and back, then clears all three on unbind. The one-argument constructor searches the
 * window's decor view, so the layout must already be set. Butter Knife's findRequiredViewAsType
 * throws when any of the three is missing or of another type. Because unbind nulls target first, a
 * second unbind throws IllegalStateException.
 */
package cn.symebex.common_base.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.symebex.common_base.R;
import cn.symebex.common_base.view.indexablelistview.IndexableStickyListView;

public class JobSelectCity_ViewBinding implements Unbinder {
    private JobSelectCity target;

    @UiThread
    public JobSelectCity_ViewBinding(JobSelectCity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JobSelectCity_ViewBinding(JobSelectCity target, View source) {
        this.target = target;

        // All three lookups must succeed; the first failing one stops binding, and the remaining
        // fields stay unset.
        target.indexableStickyListView = Utils.findRequiredViewAsType(source, R.id.indexListView, "field 'indexableStickyListView'", IndexableStickyListView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
        target.backIv = Utils.findRequiredViewAsType(source, R.id.back, "field 'backIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JobSelectCity target = this.target;
        // Single-use check: target is nulled right after, so any later unbind reaches this throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the activity's view fields are null, so code running after unbind must not
        // touch them.
        target.indexableStickyListView = null;
        target.titleTv = null;
        target.backIv = null;
    }
}
