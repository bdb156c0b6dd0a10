/*
 * Binds EditDescribeActivity's root, description editor and counter label to its fields by id,
 * searching the window's decor view unless a root is given, and clears them in unbind. Because
 * unbind nulls the stored target first, a repeated call throws instead of clearing again.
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

public class EditDescribeActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind has run.
   */
  private EditDescribeActivity target;

  @UiThread
  public EditDescribeActivity_ViewBinding(EditDescribeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditDescribeActivity_ViewBinding(EditDescribeActivity target, View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.descriptionEt = Utils.findRequiredViewAsType(source, R.id.description, "field 'descriptionEt'", ContainsEmojiEditText.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.num, "field 'numTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditDescribeActivity target = this.target;
    // Guards against a second unbind before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.descriptionEt = null;
    target.numTv = null;
  }
}
