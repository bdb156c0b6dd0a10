/*
 * Binds AddressActivity's mIndexableStickyListView to the view with id indexListView and clears it
 * again on unbind. The single-argument constructor searches the window's decor view. Butter
 * Knife's findRequiredViewAsType throws if the view is missing or of another type. unbind nulls
 * the target, so a second call throws IllegalStateException.
 */
package cn.symebex.common_base.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.symebex.common_base.R;
import cn.symebex.common_base.view.indexablelistview.IndexableStickyListView;

public class AddressActivity_ViewBinding implements Unbinder {
    private AddressActivity target;

    @UiThread
    public AddressActivity_ViewBinding(AddressActivity target) {
        // Uses the whole window hierarchy as the search root, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddressActivity_ViewBinding(AddressActivity target, View source) {
        this.target = target;

        target.mIndexableStickyListView = Utils.findRequiredViewAsType(source, R.id.indexListView, "field 'mIndexableStickyListView'", IndexableStickyListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddressActivity target = this.target;
        // Clearing target first makes unbind single-use: a second call hits this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIndexableStickyListView = null;
    }
}
