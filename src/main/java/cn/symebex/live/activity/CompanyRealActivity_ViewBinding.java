/*
 * ButterKnife view binding for CompanyRealActivity. The constructors look up five views in the
 * window decor view, or in a given source view, and assign them to the activity's fields; a view
 * that is missing or of the wrong type throws. unbind() nulls those fields and works only once.
 */
package cn.symebex.live.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.symebex.live.R;
import cn.symebex.live.view.RealPlayerRoot;

public class CompanyRealActivity_ViewBinding implements Unbinder {

    private CompanyRealActivity target;

    @UiThread
    public CompanyRealActivity_ViewBinding(CompanyRealActivity target) {
        // Uses the activity's whole window as the search root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CompanyRealActivity_ViewBinding(CompanyRealActivity target, View source) {
        this.target = target;

        target.playerRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'playerRoot'", RealPlayerRoot.class);
        target.controlLayout = Utils.findRequiredViewAsType(source, R.id.control_layout, "field 'controlLayout'", RelativeLayout.class);
        target.inputLayout = Utils.findRequiredViewAsType(source, R.id.messageActivityBottomLayout, "field 'inputLayout'", LinearLayout.class);
        target.activityRootView = Utils.findRequiredView(source, R.id.content, "field 'activityRootView'");
        target.danmuLayout = Utils.findRequiredViewAsType(source, R.id.danmu_layout, "field 'danmuLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CompanyRealActivity target = this.target;
        // A second unbind call throws, because the target reference has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.playerRoot = null;
        target.controlLayout = null;
        target.inputLayout = null;
        target.activityRootView = null;
        target.danmuLayout = null;
    }
}
