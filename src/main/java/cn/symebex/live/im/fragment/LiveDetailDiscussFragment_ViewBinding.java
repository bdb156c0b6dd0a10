/*
 * Connects LiveDetailDiscussFragment to its layout for Butter Knife. The constructor finds four
 * views by id under the source view and assigns them to the fragment's package-private fields. The
 * lookup fails if any view is missing or has the wrong type. unbind clears those fields and the
 * target.
 */
package cn.symebex.live.im.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.symebex.live.R;

public class LiveDetailDiscussFragment_ViewBinding implements Unbinder {
  private LiveDetailDiscussFragment target;

  @UiThread
  public LiveDetailDiscussFragment_ViewBinding(LiveDetailDiscussFragment target, View source) {
    this.target = target;

    target.inputLayout = Utils.findRequiredViewAsType(source, R.id.messageActivityBottomLayout, "field 'inputLayout'", LinearLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", RelativeLayout.class);
    target.emptyIv = Utils.findRequiredViewAsType(source, R.id.no_one, "field 'emptyIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveDetailDiscussFragment target = this.target;
    // A second unbind throws. After unbind, fragment code that runs late must null-check its
    // views, as showEmptyLayout does.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputLayout = null;
    target.rootView = null;
    target.emptyLayout = null;
    target.emptyIv = null;
  }
}
