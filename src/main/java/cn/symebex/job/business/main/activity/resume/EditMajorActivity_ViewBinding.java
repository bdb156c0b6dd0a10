/*
 * Butter Knife view binding for EditMajorActivity. The constructor looks up the five views in the
 * given source view, by default the window's decor view, and stores them in the activity's fields;
 * a required view that is missing or of the wrong type throws. unbind clears those fields and
 * drops the target, so the binding can be cleared only once.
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

public class EditMajorActivity_ViewBinding implements Unbinder {
    private EditMajorActivity target;

    @UiThread
    public EditMajorActivity_ViewBinding(EditMajorActivity target) {
        // With no source given, it searches the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditMajorActivity_ViewBinding(EditMajorActivity target, View source) {
        this.target = target;

        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
        target.nameEt = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameEt'", ContainsEmojiEditText.class);
        target.degreeLayout = Utils.findRequiredViewAsType(source, R.id.degree_layout, "field 'degreeLayout'", RelativeLayout.class);
        target.degreeTv = Utils.findRequiredViewAsType(source, R.id.degree, "field 'degreeTv'", TextView.class);
        target.delTv = Utils.findRequiredViewAsType(source, R.id.del, "field 'delTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditMajorActivity target = this.target;
        // Calling unbind a second time fails here, because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root = null;
        target.nameEt = null;
        target.degreeLayout = null;
        target.degreeTv = null;
        target.delTv = null;
    }
}
