/*
 * Binds the company login screen's views into the fields of LoginCompanyActivity, and later clears
 * them. The two-argument constructor looks up each view by resource id under a root view and casts
 * it to the field's type. The one-argument constructor uses the activity window's decor view as
 * that root. unbind() may run only once after binding; it drops the activity reference and nulls
 * every field it set.
 */
package cn.symebex.job.business.login.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.symebex.common_base.view.ClearEditText;
import cn.symebex.common_base.view.ContainsEmojiEditText;
import cn.symebex.job.R;

public class LoginCompanyActivity_ViewBinding implements Unbinder {
  private LoginCompanyActivity target;

  @UiThread
  public LoginCompanyActivity_ViewBinding(LoginCompanyActivity target) {
    // The decor view holds the inflated layout, so this form works only after the activity has set
    // its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginCompanyActivity_ViewBinding(LoginCompanyActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not in the layout or the view is of another type.
    // The quoted text names the field in that error.
    target.accountEt = Utils.findRequiredViewAsType(source, R.id.phone, "field 'accountEt'", ClearEditText.class);
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.password, "field 'passwordEt'", ContainsEmojiEditText.class);
    target.loginTv = Utils.findRequiredViewAsType(source, R.id.login, "field 'loginTv'", TextView.class);
    target.studentLoginTv = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'studentLoginTv'", TextView.class);
    target.schoolLoginTv = Utils.findRequiredViewAsType(source, R.id.tv_login2, "field 'schoolLoginTv'", TextView.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back, "field 'backIv'", TextView.class);
    target.rememberLayout = Utils.findRequiredViewAsType(source, R.id.remember, "field 'rememberLayout'", RelativeLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.forgetTv = Utils.findRequiredViewAsType(source, R.id.forget, "field 'forgetTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginCompanyActivity target = this.target;
    // target is cleared before the fields, so a second unbind() fails here rather than running
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountEt = null;
    target.passwordEt = null;
    target.loginTv = null;
    target.studentLoginTv = null;
    target.schoolLoginTv = null;
    target.backIv = null;
    target.rememberLayout = null;
    target.img = null;
    target.forgetTv = null;
  }
}
