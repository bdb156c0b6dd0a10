/*
 * Binds ForgetCompanyFragment's six view fields by id from its root view and clears them again on
 * unbind. The constructor uses findRequiredViewAsType for each field, which fails when a view with
 * that id is absent or of another type. After unbind the fields are null, which is the state the
 * fragment's null check on phoneEt detects.
 */
package cn.symebex.job.business.login.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.symebex.common_base.view.ClearEditText;
import cn.symebex.common_base.view.ContainsEmojiEditText;
import cn.symebex.job.R;

public class ForgetCompanyFragment_ViewBinding implements Unbinder {
  private ForgetCompanyFragment target;

  @UiThread
  public ForgetCompanyFragment_ViewBinding(ForgetCompanyFragment target, View source) {
    this.target = target;

    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phoneEt'", ClearEditText.class);
    target.smsEt = Utils.findRequiredViewAsType(source, R.id.sms, "field 'smsEt'", ClearEditText.class);
    target.pwdEt = Utils.findRequiredViewAsType(source, R.id.pwd, "field 'pwdEt'", ContainsEmojiEditText.class);
    target.sendSmsTv = Utils.findRequiredViewAsType(source, R.id.bt_sms, "field 'sendSmsTv'", TextView.class);
    target.saveBt = Utils.findRequiredViewAsType(source, R.id.save, "field 'saveBt'", TextView.class);
    target.showIv = Utils.findRequiredViewAsType(source, R.id.show_pwd, "field 'showIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetCompanyFragment target = this.target;
    // unbind can succeed only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so a later call hits the
    // check above.
    this.target = null;

    target.phoneEt = null;
    target.smsEt = null;
    target.pwdEt = null;
    target.sendSmsTv = null;
    target.saveBt = null;
    target.showIv = null;
  }
}
