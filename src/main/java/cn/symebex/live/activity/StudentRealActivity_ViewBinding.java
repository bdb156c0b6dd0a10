/*
 * Binds StudentRealActivity's five view fields by looking up their ids under a root view, and sets
 * them back to null on unbind.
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

public class StudentRealActivity_ViewBinding implements Unbinder {
  private StudentRealActivity target;

  @UiThread public StudentRealActivity_ViewBinding(StudentRealActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentRealActivity_ViewBinding(StudentRealActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or has the wrong type; the quoted field
    // name goes into that error message.
    target.playerRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'playerRoot'", RealPlayerRoot.class);
    target.controlLayout =
        Utils.findRequiredViewAsType(source, R.id.control_layout, "field 'controlLayout'", RelativeLayout.class);
    target.inputLayout =
        Utils.findRequiredViewAsType(source, R.id.messageActivityBottomLayout, "field 'inputLayout'", LinearLayout.class);
    // No cast is needed here because activityRootView is declared as a plain View.
    target.activityRootView = Utils.findRequiredView(source, R.id.content, "field 'activityRootView'");
    target.danmuLayout =
        Utils.findRequiredViewAsType(source, R.id.danmu_layout, "field 'danmuLayout'", RelativeLayout.class);
  }

  @Override @CallSuper public void unbind() {
    StudentRealActivity target = this.target;
    // A second unbind throws, because target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playerRoot = null;
    target.controlLayout = null;
    target.inputLayout = null;
    target.activityRootView = null;
    target.danmuLayout = null;
  }
}
