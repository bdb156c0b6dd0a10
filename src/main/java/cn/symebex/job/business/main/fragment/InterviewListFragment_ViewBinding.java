/*
 * Binds InterviewListFragment's six view fields from the inflated root, including the
 * not-logged-in overlay, its login button and the offline banner, and clears them on unbind. Each
 * lookup fails with the field's name if the id is missing, or, for the cast lookups, if the view
 * is of another type. emptyBg is taken as a plain View. The target is kept only until unbind,
 * which throws IllegalStateException if called a second time.
 */
package cn.symebex.job.business.main.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.symebex.job.R;

public class InterviewListFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private InterviewListFragment target;

  @UiThread
  public InterviewListFragment_ViewBinding(InterviewListFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.lvMessages, "field 'listView'", RecyclerView.class);
    target.emptyBg = Utils.findRequiredView(source, R.id.emptyBg, "field 'emptyBg'");
    target.emptyHint2 = Utils.findRequiredViewAsType(source, R.id.message_list_empty_hint2, "field 'emptyHint2'", TextView.class);
    target.noLoginLayout = Utils.findRequiredViewAsType(source, R.id.noLogin_bg, "field 'noLoginLayout'", RelativeLayout.class);
    target.loginTv = Utils.findRequiredViewAsType(source, R.id.login_tv, "field 'loginTv'", TextView.class);
    target.netLayout = Utils.findRequiredViewAsType(source, R.id.net_layout, "field 'netLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InterviewListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, the fragment's null checks on emptyBg, noLoginLayout and netLayout let
    // late callbacks skip those views.
    target.listView = null;
    target.emptyBg = null;
    target.emptyHint2 = null;
    target.noLoginLayout = null;
    target.loginTv = null;
    target.netLayout = null;
  }
}
