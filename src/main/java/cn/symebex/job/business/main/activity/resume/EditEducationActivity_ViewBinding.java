/*
 * Binds the activity's annotated view fields to views found by id, and clears them again on
 * unbind. Each lookup uses Butter Knife's findRequiredViewAsType, so a missing id or a wrong view
 * type fails during construction, with the quoted field name in the message.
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

public class EditEducationActivity_ViewBinding implements Unbinder {
    private EditEducationActivity target;

    @UiThread
    public EditEducationActivity_ViewBinding(EditEducationActivity target) {
        // Uses the window's decor view as the search root, so every id in the activity's content
        // is reachable.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditEducationActivity_ViewBinding(EditEducationActivity target, View source) {
        this.target = target;

        // The field names and ids must match the @BindView annotations in EditEducationActivity.
        // rightTv has no entry because the activity finds it in its own title bar view.
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
        target.schoolEt = Utils.findRequiredViewAsType(source, R.id.school, "field 'schoolEt'", ContainsEmojiEditText.class);
        target.majorEt = Utils.findRequiredViewAsType(source, R.id.major, "field 'majorEt'", ContainsEmojiEditText.class);
        target.descriptionEt = Utils.findRequiredViewAsType(source, R.id.description, "field 'descriptionEt'", ContainsEmojiEditText.class);
        target.startLayout = Utils.findRequiredViewAsType(source, R.id.start_layout, "field 'startLayout'", RelativeLayout.class);
        target.startTv = Utils.findRequiredViewAsType(source, R.id.start, "field 'startTv'", TextView.class);
        target.endLayout = Utils.findRequiredViewAsType(source, R.id.end_layout, "field 'endLayout'", RelativeLayout.class);
        target.endTv = Utils.findRequiredViewAsType(source, R.id.end, "field 'endTv'", TextView.class);
        target.eduLayout = Utils.findRequiredViewAsType(source, R.id.edu_layout, "field 'eduLayout'", RelativeLayout.class);
        target.eduTv = Utils.findRequiredViewAsType(source, R.id.edu, "field 'eduTv'", TextView.class);
        target.numTv = Utils.findRequiredViewAsType(source, R.id.num, "field 'numTv'", TextView.class);
        target.delTv = Utils.findRequiredViewAsType(source, R.id.del, "field 'delTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditEducationActivity target = this.target;
        // Unbinding works only once; a second call throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to the views after unbind.
        target.root = null;
        target.schoolEt = null;
        target.majorEt = null;
        target.descriptionEt = null;
        target.startLayout = null;
        target.startTv = null;
        target.endLayout = null;
        target.endTv = null;
        target.eduLayout = null;
        target.eduTv = null;
        target.numTv = null;
        target.delTv = null;
    }
}
