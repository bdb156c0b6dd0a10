/*
 * Wires the twelve annotated view fields of EditIntentionActivity to their views by ID, and clears
 * them again. The one-argument constructor searches the activity's decor view, while the
 * two-argument one takes any root view. unbind drops the target reference first, so a second call
 * throws, and then sets each field to null.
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

public class EditIntentionActivity_ViewBinding implements Unbinder {
    private EditIntentionActivity target;

    @UiThread
    public EditIntentionActivity_ViewBinding(EditIntentionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditIntentionActivity_ViewBinding(EditIntentionActivity target, View source) {
        this.target = target;

        // Each lookup throws if the ID is missing under source or the view has another type; the
        // string names the field in that error. rightTv is not bound here, because initTitleBar
        // assigns it.
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
        target.jobEt = Utils.findRequiredViewAsType(source, R.id.job, "field 'jobEt'", ContainsEmojiEditText.class);
        target.industryLayout = Utils.findRequiredViewAsType(source, R.id.industry_layout, "field 'industryLayout'", RelativeLayout.class);
        target.industryTv = Utils.findRequiredViewAsType(source, R.id.industry, "field 'industryTv'", TextView.class);
        target.cityLayout = Utils.findRequiredViewAsType(source, R.id.city_layout, "field 'cityLayout'", RelativeLayout.class);
        target.cityTv = Utils.findRequiredViewAsType(source, R.id.city, "field 'cityTv'", TextView.class);
        target.natureLayout = Utils.findRequiredViewAsType(source, R.id.nature_layout, "field 'natureLayout'", RelativeLayout.class);
        target.natureTv = Utils.findRequiredViewAsType(source, R.id.nature, "field 'natureTv'", TextView.class);
        target.postLayout = Utils.findRequiredViewAsType(source, R.id.post_layout, "field 'postLayout'", RelativeLayout.class);
        target.postTv = Utils.findRequiredViewAsType(source, R.id.post, "field 'postTv'", TextView.class);
        target.salaryLayout = Utils.findRequiredViewAsType(source, R.id.salary_layout, "field 'salaryLayout'", RelativeLayout.class);
        target.salaryTv = Utils.findRequiredViewAsType(source, R.id.salary, "field 'salaryTv'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        EditIntentionActivity target = this.target;
        // A cleared target means unbind already ran, so repeated calls fail fast instead of
        // passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root = null;
        target.jobEt = null;
        target.industryLayout = null;
        target.industryTv = null;
        target.cityLayout = null;
        target.cityTv = null;
        target.natureLayout = null;
        target.natureTv = null;
        target.postLayout = null;
        target.postTv = null;
        target.salaryLayout = null;
        target.salaryTv = null;
    }
}
