/*
 * Binds the activity's view fields to views looked up by id and clears them again on unbind. Every
 * lookup is required, so a missing id or a wrong view type fails at bind time instead of leaving a
 * null field.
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

public class EditJobActivity_ViewBinding implements Unbinder {
  private EditJobActivity target;

  @UiThread
  public EditJobActivity_ViewBinding(EditJobActivity target) {
    // With no source view given, the window's decor view is searched, which covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditJobActivity_ViewBinding(EditJobActivity target, View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.jobEt = Utils.findRequiredViewAsType(source, R.id.job, "field 'jobEt'", ContainsEmojiEditText.class);
    target.companyEt = Utils.findRequiredViewAsType(source, R.id.company, "field 'companyEt'", ContainsEmojiEditText.class);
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
    EditJobActivity target = this.target;
    // unbind may run only once: a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views once unbinding is
    // done.
    target.root = null;
    target.jobEt = null;
    target.companyEt = null;
    target.descriptionEt = null;
    target.startLayout = null;
    target.startTv = null;
    target.endLayout = null;
    target.endTv = null;
    target.numTv = null;
    target.delTv = null;
  }
}
