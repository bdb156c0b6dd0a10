/*
 * Connects EditLabelActivity's annotated view fields to views in its layout and clears them again.
 * Each constructor finds every field's view by id under the source view. findRequiredViewAsType
 * throws an exception naming the field when the view is missing or has the wrong type. rightTv is
 * not listed here because the activity assigns it itself in initTitleBar.
 */
package cn.symebex.job.business.main.activity.resume;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.symebex.common_base.view.ContainsEmojiEditText;
import cn.symebex.job.R;

public class EditLabelActivity_ViewBinding implements Unbinder {
    private EditLabelActivity target;

    @UiThread
    public EditLabelActivity_ViewBinding(EditLabelActivity target) {
        // Uses the window's decor view as the search root, so ids anywhere in the activity's
        // layout are found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditLabelActivity_ViewBinding(EditLabelActivity target, View source) {
        this.target = target;

        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
        target.nameEt = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameEt'", ContainsEmojiEditText.class);
        target.addTv = Utils.findRequiredViewAsType(source, R.id.add, "field 'addTv'", TextView.class);
        target.addLayout = Utils.findRequiredViewAsType(source, R.id.add_layout, "field 'addLayout'", RelativeLayout.class);
        target.labelLayout = Utils.findRequiredViewAsType(source, R.id.label_layout, "field 'labelLayout'", LinearLayout.class);
        target.addRoot = Utils.findRequiredViewAsType(source, R.id.add_root, "field 'addRoot'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clears target first so a second unbind throws rather than running again, then sets each
        // bound field to null.
        EditLabelActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root = null;
        target.nameEt = null;
        target.addTv = null;
        target.addLayout = null;
        target.labelLayout = null;
        target.addRoot = null;
    }
}
