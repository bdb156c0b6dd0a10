/*
 * Butter Knife view binding for BindingPhoneActivity. The constructor looks up each annotated view
 * by id in the given root and assigns it to the activity's field. unbind clears those fields.
 */
package cn.symebex.job.business.login.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.symebex.common_base.view.ClearEditText;
import cn.symebex.job.R;

public class BindingPhoneActivity_ViewBinding implements Unbinder {
  private BindingPhoneActivity target;

  @UiThread
  public BindingPhoneActivity_ViewBinding(BindingPhoneActivity target) {
    // With no root given, views are found in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindingPhoneActivity_ViewBinding(BindingPhoneActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has a different type. The
    // quoted field name appears in that error.
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phoneEt'", ClearEditText.class);
    target.smsEt = Utils.findRequiredViewAsType(source, R.id.sms_code, "field 'smsEt'", ClearEditText.class);
    target.bindingTv = Utils.findRequiredViewAsType(source, R.id.binding, "field 'bindingTv'", TextView.class);
    target.smsTv = Utils.findRequiredViewAsType(source, R.id.sms, "field 'smsTv'", TextView.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back, "field 'backIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindingPhoneActivity target = this.target;
    // A second unbind call throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEt = null;
    target.smsEt = null;
    target.bindingTv = null;
    target.smsTv = null;
    target.backIv = null;
  }
}
