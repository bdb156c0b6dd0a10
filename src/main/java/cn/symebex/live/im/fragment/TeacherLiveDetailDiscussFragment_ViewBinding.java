/*
 * Connects TeacherLiveDetailDiscussFragment to its layout for Butter Knife. The constructor finds
 * five views by id, including the close label, and assigns them to the fragment's fields. The
 * lookup fails if any view is missing or has the wrong type. unbind then nulls each field so the
 * fragment holds no views after teardown.
 */
package cn.symebex.live.im.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.symebex.live.R;

public class TeacherLiveDetailDiscussFragment_ViewBinding implements Unbinder {
  private TeacherLiveDetailDiscussFragment target;

  @UiThread
  public TeacherLiveDetailDiscussFragment_ViewBinding(TeacherLiveDetailDiscussFragment target,
      View source) {
    this.target = target;

    target.inputLayout = Utils.findRequiredViewAsType(source, R.id.messageActivityBottomLayout, "field 'inputLayout'", LinearLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    target.closeTv = Utils.findRequiredViewAsType(source, R.id.closeTv, "field 'closeTv'", TextView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", RelativeLayout.class);
    target.emptyIv = Utils.findRequiredViewAsType(source, R.id.no_one, "field 'emptyIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherLiveDetailDiscussFragment target = this.target;
    // Calling unbind twice throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second call fails even if the first call's
    // field clearing is interrupted.
    this.target = null;

    target.inputLayout = null;
    target.rootView = null;
    target.closeTv = null;
    target.emptyLayout = null;
    target.emptyIv = null;
  }
}
