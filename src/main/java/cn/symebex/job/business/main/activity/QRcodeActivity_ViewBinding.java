/*
 * Butter Knife binding for QRcodeActivity. The constructors look up its three views by id in the
 * source view, the window's decor view by default, and assign them to the activity's fields;
 * Utils.findRequiredViewAsType fails when an id is missing or has another type. unbind nulls the
 * fields again and can run only once.
 */
package cn.symebex.job.business.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.symebex.job.R;

public class QRcodeActivity_ViewBinding implements Unbinder {
  private QRcodeActivity target;

  @UiThread
  public QRcodeActivity_ViewBinding(QRcodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QRcodeActivity_ViewBinding(QRcodeActivity target, View source) {
    this.target = target;

    target.qrcodeIv = Utils.findRequiredViewAsType(source, R.id.qrcode, "field 'qrcodeIv'", ImageView.class);
    target.hintLayout = Utils.findRequiredViewAsType(source, R.id.no_qr_code_layout, "field 'hintLayout'", RelativeLayout.class);
    target.qrCodeLayout = Utils.findRequiredViewAsType(source, R.id.qr_code_layout, "field 'qrCodeLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QRcodeActivity target = this.target;
    // A second call throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qrcodeIv = null;
    target.hintLayout = null;
    target.qrCodeLayout = null;
  }
}
