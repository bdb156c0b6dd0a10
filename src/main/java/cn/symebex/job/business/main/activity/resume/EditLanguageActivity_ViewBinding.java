/*
 * Connects EditLanguageActivity's annotated view fields to its layout views by id and clears them
 * on unbind. Lookups use findRequiredViewAsType, which throws an exception naming the field if a
 * view is absent or of another type. rightTv is left for initTitleBar to assign.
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

public class EditLanguageActivity_ViewBinding implements Unbinder {
    private EditLanguageActivity target;

    @UiThread
    public EditLanguageActivity_ViewBinding(EditLanguageActivity target) {
        // Searches from the window's decor view so every id in the activity's layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditLanguageActivity_ViewBinding(EditLanguageActivity target, View source) {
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
        // Clears target first so a second unbind throws, then sets every bound field to null.
        EditLanguageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root = null;
        target.nameEt = null;
        target.degreeLayout = null;
        target.degreeTv = null;
        target.delTv = null;
    }
}
