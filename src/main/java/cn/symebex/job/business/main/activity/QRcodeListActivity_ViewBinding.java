/*
 * Butter Knife binding for QRcodeListActivity's seven views. Each is found by id in the source
 * view and assigned to the matching field. Utils.findRequiredViewAsType fails, naming the field,
 * when an id is missing or has a different type. unbind nulls every field and clears its own
 * target, so it can run only once.
 */
package cn.symebex.job.business.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.symebex.job.R;

public class QRcodeListActivity_ViewBinding implements Unbinder {
  private QRcodeListActivity target;

  @UiThread
  public QRcodeListActivity_ViewBinding(QRcodeListActivity target) {
    // Binding from the decor view searches the whole window content, so every id has to be present
    // in activity_qrcode_list.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QRcodeListActivity_ViewBinding(QRcodeListActivity target, View source) {
    this.target = target;

    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root, "field 'rootLayout'", RelativeLayout.class);
    target.listLayout = Utils.findRequiredViewAsType(source, R.id.list, "field 'listLayout'", RelativeLayout.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.iconIv = Utils.findRequiredViewAsType(source, R.id.icon, "field 'iconIv'", ImageView.class);
    target.openQRcodeTv = Utils.findRequiredViewAsType(source, R.id.open_qrcode, "field 'openQRcodeTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.hintTv = Utils.findRequiredViewAsType(source, R.id.hint, "field 'hintTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QRcodeListActivity target = this.target;
    // This guard makes a repeated unbind throw instead of quietly nulling fields on an activity it
    // no longer holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.listLayout = null;
    target.content = null;
    target.iconIv = null;
    target.openQRcodeTv = null;
    target.recyclerView = null;
    target.hintTv = null;
  }
}
