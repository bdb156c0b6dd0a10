/*
 * Connects a QRcodeResultActivity to the QR image, title, hint and back views of its content, and
 * later disconnects them. The one-argument constructor searches the window's decor view. Each
 * lookup throws if the id is absent or the view has another type, so the layout must already be
 * set. unbind() drops the activity reference first, then nulls the four fields.
 */
package cn.symebex.job.business.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.symebex.job.R;

public class QRcodeResultActivity_ViewBinding implements Unbinder {
  private QRcodeResultActivity target;

  @UiThread
  public QRcodeResultActivity_ViewBinding(QRcodeResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QRcodeResultActivity_ViewBinding(QRcodeResultActivity target, View source) {
    this.target = target;

    target.qrcodeIv = Utils.findRequiredViewAsType(source, R.id.qrcode, "field 'qrcodeIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    target.hintTv = Utils.findRequiredViewAsType(source, R.id.hint, "field 'hintTv'", TextView.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.back, "field 'backTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QRcodeResultActivity target = this.target;
    // A second unbind call finds no target and fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qrcodeIv = null;
    target.titleTv = null;
    target.hintTv = null;
    target.backTv = null;
  }
}
