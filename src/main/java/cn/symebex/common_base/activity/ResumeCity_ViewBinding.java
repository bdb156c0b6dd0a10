/*
 * Connects ResumeCity's three view fields to views looked up by id and clears them again on
 * unbind. The one-argument constructor searches the activity's decor view. unbind drops its target
 * reference first, so a second call throws IllegalStateException.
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

public class ResumeCity_ViewBinding implements Unbinder {
  private ResumeCity target;

  @UiThread
  public ResumeCity_ViewBinding(ResumeCity target) {
    // The decor view is the lookup root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResumeCity_ViewBinding(ResumeCity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.indexableStickyListView = Utils.findRequiredViewAsType(source, R.id.indexListView, "field 'indexableStickyListView'", IndexableStickyListView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back, "field 'backIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResumeCity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indexableStickyListView = null;
    target.titleTv = null;
    target.backIv = null;
  }
}
