/*
 * Binds LiveDetailThemeFragment's view fields and later releases them. The constructor finds each
 * view in source by id, checks its type and assigns it to the matching field of the target. unbind
 * sets every one of those fields to null and drops the target. A second call to unbind throws.
 */
package cn.symebex.live.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.symebex.live.R;

public class LiveDetailThemeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private LiveDetailThemeFragment target;

  @UiThread
  public LiveDetailThemeFragment_ViewBinding(LiveDetailThemeFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class.
    // The quoted field name is used in that error message.
    target.headIv = Utils.findRequiredViewAsType(source, R.id.head, "field 'headIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.live_title, "field 'titleTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time, "field 'timeTv'", TextView.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.num, "field 'numTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTv'", TextView.class);
    target.companyTv = Utils.findRequiredViewAsType(source, R.id.company, "field 'companyTv'", TextView.class);
    target.emphasisTv = Utils.findRequiredViewAsType(source, R.id.emphasis, "field 'emphasisTv'", TextView.class);
    target.teacherLayout = Utils.findRequiredViewAsType(source, R.id.teacher, "field 'teacherLayout'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.recruitIv = Utils.findRequiredViewAsType(source, R.id.recruit, "field 'recruitIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveDetailThemeFragment target = this.target;
    // Makes unbind one-shot.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields stops the fragment from holding on to its old view hierarchy after
    // unbinding.
    target.headIv = null;
    target.titleTv = null;
    target.timeTv = null;
    target.numTv = null;
    target.nameTv = null;
    target.companyTv = null;
    target.emphasisTv = null;
    target.teacherLayout = null;
    target.scrollView = null;
    target.recruitIv = null;
  }
}
