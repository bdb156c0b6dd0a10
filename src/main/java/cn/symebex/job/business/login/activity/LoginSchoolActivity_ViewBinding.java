/*
 * Sets the school login screen's fields on LoginSchoolActivity from the views in its layout and
 * clears them on unbind. Lookups go by resource id under a root view, which by default is the
 * activity window's decor view. The views at tv_login and tv_login2 go to studentLoginTv and
 * companyLoginTv here. Calling unbind() a second time throws.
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

public class LoginSchoolActivity_ViewBinding implements Unbinder {
  private LoginSchoolActivity target;

  @UiThread
  public LoginSchoolActivity_ViewBinding(LoginSchoolActivity target) {
    // Needs the content view to be set already, since every lookup searches beneath the decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginSchoolActivity_ViewBinding(LoginSchoolActivity target, View source) {
    this.target = target;

    // Any id missing from login_school, or a view of the wrong type, makes the lookup throw with
    // the quoted field name in the message.
    target.accountEt = Utils.findRequiredViewAsType(source, R.id.phone, "field 'accountEt'", ClearEditText.class);
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.password, "field 'passwordEt'", ContainsEmojiEditText.class);
    target.loginTv = Utils.findRequiredViewAsType(source, R.id.login, "field 'loginTv'", TextView.class);
    target.studentLoginTv = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'studentLoginTv'", TextView.class);
    target.companyLoginTv = Utils.findRequiredViewAsType(source, R.id.tv_login2, "field 'companyLoginTv'", TextView.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back, "field 'backIv'", TextView.class);
    target.rememberLayout = Utils.findRequiredViewAsType(source, R.id.remember, "field 'rememberLayout'", RelativeLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginSchoolActivity target = this.target;
    // Nulling target first is what makes a repeated unbind() fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountEt = null;
    target.passwordEt = null;
    target.loginTv = null;
    target.studentLoginTv = null;
    target.companyLoginTv = null;
    target.backIv = null;
    target.rememberLayout = null;
    target.img = null;
  }
}
