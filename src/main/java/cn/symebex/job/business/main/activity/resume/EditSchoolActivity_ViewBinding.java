/*
 * Binds each @BindView field of EditSchoolActivity to its view by id and clears them again on
 * unbind. The one-argument constructor searches the activity's window decor view, and the
 * two-argument one searches any given root. findRequiredViewAsType throws if an id is missing or
 * the view has the wrong type, so the layout must contain all ten views. unbind nulls every field
 * and works only once.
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

public class EditSchoolActivity_ViewBinding implements Unbinder {
  private EditSchoolActivity target;

  @UiThread
  public EditSchoolActivity_ViewBinding(EditSchoolActivity target) {
    // Uses the whole window as the search root, so the content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditSchoolActivity_ViewBinding(EditSchoolActivity target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message when the lookup fails.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.jobEt = Utils.findRequiredViewAsType(source, R.id.job, "field 'jobEt'", ContainsEmojiEditText.class);
    target.schoolEt = Utils.findRequiredViewAsType(source, R.id.school, "field 'schoolEt'", ContainsEmojiEditText.class);
    target.descriptionEt = Utils.findRequiredViewAsType(source, R.id.description, "field 'descriptionEt'", ContainsEmojiEditText.class);
    target.startLayout = Utils.findRequiredViewAsType(source, R.id.start_layout, "field 'startLayout'", RelativeLayout.class);
    target.startTv = Utils.findRequiredViewAsType(source, R.id.start, "field 'startTv'", TextView.class);
    target.endLayout = Utils.findRequiredViewAsType(source, R.id.end_layout, "field 'endLayout'", RelativeLayout.class);
    target.endTv = Utils.findRequiredViewAsType(source, R.id.end, "field 'endTv'", TextView.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.num, "field 'numTv'", TextView.class);
    target.delTv = Utils.findRequiredViewAsType(source, R.id.del, "field 'delTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditSchoolActivity target = this.target;
    // A second unbind finds target already null and throws, instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's reference is dropped before the fields are cleared, so the binding no longer
    // holds the activity.
    this.target = null;

    target.root = null;
    target.jobEt = null;
    target.schoolEt = null;
    target.descriptionEt = null;
    target.startLayout = null;
    target.startTv = null;
    target.endLayout = null;
    target.endTv = null;
    target.numTv = null;
    target.delTv = null;
  }
}
