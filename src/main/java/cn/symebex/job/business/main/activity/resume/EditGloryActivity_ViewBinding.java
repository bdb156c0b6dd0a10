/*
 * Binds the activity's view fields to views found by id and clears them again. The one-argument
 * constructor searches the window's decor view. Each lookup fails with an error naming the field
 * if the id is missing or the view has the wrong type, and unbind nulls every bound field.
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

public class EditGloryActivity_ViewBinding implements Unbinder {
  private EditGloryActivity target;

  @UiThread
  public EditGloryActivity_ViewBinding(EditGloryActivity target) {
    // Delegates with the decor view as the search root, so ids anywhere in the window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditGloryActivity_ViewBinding(EditGloryActivity target, View source) {
    this.target = target;

    // These assignments must complete before the activity touches any bound field; the quoted
    // field name appears in the error when a view is absent.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.jobEt = Utils.findRequiredViewAsType(source, R.id.job, "field 'jobEt'", ContainsEmojiEditText.class);
    target.schoolEt = Utils.findRequiredViewAsType(source, R.id.school, "field 'schoolEt'", ContainsEmojiEditText.class);
    target.descriptionEt = Utils.findRequiredViewAsType(source, R.id.description, "field 'descriptionEt'", ContainsEmojiEditText.class);
    target.timeLayout = Utils.findRequiredViewAsType(source, R.id.time_layout, "field 'timeLayout'", RelativeLayout.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time, "field 'timeTv'", TextView.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.num, "field 'numTv'", TextView.class);
    target.delTv = Utils.findRequiredViewAsType(source, R.id.del, "field 'delTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditGloryActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.jobEt = null;
    target.schoolEt = null;
    target.descriptionEt = null;
    target.timeLayout = null;
    target.timeTv = null;
    target.numTv = null;
    target.delTv = null;
  }
}
