/*
 * Binds the four views that EditCertificateActivity declares with BindView, looking them up under
 * the window's decor view or a given root, and clears them in unbind. A second unbind throws
 * because the stored target is nulled on the first call.
 */
package cn.symebex.job.business.main.activity.resume;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.symebex.common_base.view.ContainsEmojiEditText;
import cn.symebex.job.R;

public class EditCertificateActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run.
   */
  private EditCertificateActivity target;

  @UiThread
  public EditCertificateActivity_ViewBinding(EditCertificateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditCertificateActivity_ViewBinding(EditCertificateActivity target, View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameEt'", ContainsEmojiEditText.class);
    target.gradeEt = Utils.findRequiredViewAsType(source, R.id.grade, "field 'gradeEt'", ContainsEmojiEditText.class);
    // delTv must exist in the layout even in add mode, where the activity only hides it.
    target.delTv = Utils.findRequiredViewAsType(source, R.id.del, "field 'delTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditCertificateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.nameEt = null;
    target.gradeEt = null;
    target.delTv = null;
  }
}
