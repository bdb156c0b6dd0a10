/*
 * Wires the layout views of an EditBasisActivity into its fields and releases them again. The
 * single-argument constructor takes the activity window's decor view as the search root and hands
 * off to the two-argument constructor, which looks up each id and casts the view to the field's
 * declared type. Every lookup is required, so binding only works once the content view holds all
 * twenty ids. unbind drops the stored target before nulling each bound field, so a second call
 * fails instead of clearing twice.
 */
package cn.symebex.job.business.main.activity.resume;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.symebex.common_base.view.ContainsEmojiEditText;
import cn.symebex.job.R;

public class EditBasisActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled on construction; unbind sets this to null, which also marks
   * the bindings as already cleared.
   */
  private EditBasisActivity target;

  @UiThread
  public EditBasisActivity_ViewBinding(EditBasisActivity target) {
    // The decor view is the window's top view, so every id in the content layout can be found
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditBasisActivity_ViewBinding(EditBasisActivity target, View source) {
    this.target = target;

    // Each pairing passes the field name as the description that ButterKnife puts in its error
    // when an id is missing or its view has another type.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    // The head_hint id feeds headLayout, so renaming either side of this pair must keep the two
    // matched.
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_hint, "field 'headLayout'", LinearLayout.class);
    target.headIv = Utils.findRequiredViewAsType(source, R.id.head, "field 'headIv'", ImageView.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameEt'", ContainsEmojiEditText.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phoneEt'", ContainsEmojiEditText.class);
    target.emailEt = Utils.findRequiredViewAsType(source, R.id.email, "field 'emailEt'", ContainsEmojiEditText.class);
    target.statusLayout = Utils.findRequiredViewAsType(source, R.id.status_layout, "field 'statusLayout'", RelativeLayout.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status, "field 'statusTv'", TextView.class);
    target.cityLayout = Utils.findRequiredViewAsType(source, R.id.city_layout, "field 'cityLayout'", RelativeLayout.class);
    target.cityTv = Utils.findRequiredViewAsType(source, R.id.city, "field 'cityTv'", TextView.class);
    target.sexLayout = Utils.findRequiredViewAsType(source, R.id.sex_layout, "field 'sexLayout'", RelativeLayout.class);
    target.sexTv = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sexTv'", TextView.class);
    target.birthdayLayout = Utils.findRequiredViewAsType(source, R.id.birthday_layout, "field 'birthdayLayout'", RelativeLayout.class);
    target.birthdayTv = Utils.findRequiredViewAsType(source, R.id.birthday, "field 'birthdayTv'", TextView.class);
    target.educationLayout = Utils.findRequiredViewAsType(source, R.id.education_layout, "field 'educationLayout'", RelativeLayout.class);
    target.educationTv = Utils.findRequiredViewAsType(source, R.id.education, "field 'educationTv'", TextView.class);
    target.collegeLayout = Utils.findRequiredViewAsType(source, R.id.college_layout, "field 'collegeLayout'", RelativeLayout.class);
    target.collegeTv = Utils.findRequiredViewAsType(source, R.id.college, "field 'collegeTv'", TextView.class);
    target.majorLayout = Utils.findRequiredViewAsType(source, R.id.major_layout, "field 'majorLayout'", RelativeLayout.class);
    target.majorTv = Utils.findRequiredViewAsType(source, R.id.major, "field 'majorTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditBasisActivity target = this.target;
    // Checked before anything is nulled, so a repeated unbind throws IllegalStateException and
    // changes nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference arms the check above for any later call, and the field clears below
    // release the views held by the activity.
    this.target = null;

    target.root = null;
    target.headLayout = null;
    target.headIv = null;
    target.nameEt = null;
    target.phoneEt = null;
    target.emailEt = null;
    target.statusLayout = null;
    target.statusTv = null;
    target.cityLayout = null;
    target.cityTv = null;
    target.sexLayout = null;
    target.sexTv = null;
    target.birthdayLayout = null;
    target.birthdayTv = null;
    target.educationLayout = null;
    target.educationTv = null;
    target.collegeLayout = null;
    target.collegeTv = null;
    target.majorLayout = null;
    target.majorTv = null;
  }
}
