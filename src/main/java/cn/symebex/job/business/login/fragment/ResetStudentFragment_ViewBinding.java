/*
 * Connects seven views of an inflated layout to the fields of ResetStudentFragment that its
 * @BindView annotations name, and later clears them. The constructor looks up each view by
 * resource id under source, casts it to the declared widget type and assigns it. unbind drops the
 * stored target and nulls the same seven fields. The constructor must run on the UI thread once
 * the layout is inflated, and unbind works only once.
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

public class ResetStudentFragment_ViewBinding implements Unbinder {
  private ResetStudentFragment target;

  @UiThread
  public ResetStudentFragment_ViewBinding(ResetStudentFragment target, View source) {
    this.target = target;

    // Each lookup fails immediately if the id is absent under source or the view has another
    // class, so the layout must contain all seven ids with matching types.
    target.numEt = Utils.findRequiredViewAsType(source, R.id.num, "field 'numEt'", ClearEditText.class);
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
    ResetStudentFragment target = this.target;
    // Nulling target before the fields makes any repeated unbind call throw this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding on to views of a layout it no longer
    // shows.
    target.numEt = null;
    target.phoneEt = null;
    target.smsEt = null;
    target.pwdEt = null;
    target.sendSmsTv = null;
    target.saveBt = null;
    target.showIv = null;
  }
}
