/*
 * Binds the views of the resume-editing screen to fields of EditResumeActivity and clears those
 * fields again, as a ButterKnife Unbinder. A constructor looks up each view by resource id under a
 * root view, checks its type and stores it in the activity's matching field. The activity is held
 * in `target` until `unbind` runs. `unbind` drops that reference and sets the same fields back to
 * null, so a second call fails instead of passing silently.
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

import cn.symebex.job.R;

import com.zhy.view.flowlayout.TagFlowLayout;

public class EditResumeActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; null once `unbind` has run, which is how repeated
     * unbinding is detected.
     */
    private EditResumeActivity target;

    /**
     * Convenience entry for an activity: searches the whole window rather than a particular
     * subtree.
     */
    @UiThread
    public EditResumeActivity_ViewBinding(EditResumeActivity target) {
        // The decor view only holds these ids once the activity has set its content view, so this
        // must be called after that; otherwise the first lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Searches `source` for every required id and stores each view in the activity. Any absent id
     * or wrong view type stops the constructor with an exception, leaving the fields before it
     * already assigned.
     */
    @UiThread
    public EditResumeActivity_ViewBinding(EditResumeActivity target, View source) {
        // Kept so that `unbind` can reach the same activity later.
        this.target = target;

        // ButterKnife's required lookup finds the view by id and casts it to the given class. The
        // quoted field description is what the exception message names if the view is missing or
        // of another type.
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTv'", TextView.class);
        target.stateTv = Utils.findRequiredViewAsType(source, R.id.state, "field 'stateTv'", TextView.class);
        target.infoTv = Utils.findRequiredViewAsType(source, R.id.info, "field 'infoTv'", TextView.class);
        target.info2Tv = Utils.findRequiredViewAsType(source, R.id.info2, "field 'info2Tv'", TextView.class);
        target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phoneTv'", TextView.class);
        target.emailTv = Utils.findRequiredViewAsType(source, R.id.email, "field 'emailTv'", TextView.class);
        target.headIv = Utils.findRequiredViewAsType(source, R.id.head, "field 'headIv'", ImageView.class);
        target.editIv = Utils.findRequiredViewAsType(source, R.id.edit, "field 'editIv'", ImageView.class);
        target.jobTv = Utils.findRequiredViewAsType(source, R.id.job, "field 'jobTv'", TextView.class);
        target.industryTv = Utils.findRequiredViewAsType(source, R.id.industry, "field 'industryTv'", TextView.class);
        target.addressTv = Utils.findRequiredViewAsType(source, R.id.address, "field 'addressTv'", TextView.class);
        target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money, "field 'moneyTv'", TextView.class);
        target.natureTv = Utils.findRequiredViewAsType(source, R.id.nature, "field 'natureTv'", TextView.class);
        target.worknatureTv = Utils.findRequiredViewAsType(source, R.id.worknature, "field 'worknatureTv'", TextView.class);
        target.describeTv = Utils.findRequiredViewAsType(source, R.id.describe, "field 'describeTv'", TextView.class);
        // From here each resume section follows one pattern: an "add" row, a main container and an
        // inner list layout, some with an add icon as well. Each is looked up by its own id.
        target.addintentionLayout = Utils.findRequiredViewAsType(source, R.id.add_intention_layout, "field 'addintentionLayout'", RelativeLayout.class);
        target.intentionlayout = Utils.findRequiredViewAsType(source, R.id.intention_layout, "field 'intentionlayout'", LinearLayout.class);
        target.addJobIv = Utils.findRequiredViewAsType(source, R.id.add_job, "field 'addJobIv'", ImageView.class);
        target.addjobLayout = Utils.findRequiredViewAsType(source, R.id.add_job_layout, "field 'addjobLayout'", RelativeLayout.class);
        target.jobMainlayout = Utils.findRequiredViewAsType(source, R.id.job_mainlayout, "field 'jobMainlayout'", LinearLayout.class);
        target.joblayout = Utils.findRequiredViewAsType(source, R.id.joblayout, "field 'joblayout'", LinearLayout.class);
        target.addEduIv = Utils.findRequiredViewAsType(source, R.id.add_edu, "field 'addEduIv'", ImageView.class);
        target.addeduLayout = Utils.findRequiredViewAsType(source, R.id.add_edu_layout, "field 'addeduLayout'", RelativeLayout.class);
        // This field takes the view with id `hint_edu_layout`, not an `edu_mainlayout` id like the
        // other sections use. Changing the layout id requires changing this line to match.
        target.eduMainlayout = Utils.findRequiredViewAsType(source, R.id.hint_edu_layout, "field 'eduMainlayout'", LinearLayout.class);
        target.edulayout = Utils.findRequiredViewAsType(source, R.id.edulayout, "field 'edulayout'", LinearLayout.class);
        target.addSchoolIv = Utils.findRequiredViewAsType(source, R.id.add_school, "field 'addSchoolIv'", ImageView.class);
        target.addschoolLayout = Utils.findRequiredViewAsType(source, R.id.add_school_layout, "field 'addschoolLayout'", RelativeLayout.class);
        target.schoolMainlayout = Utils.findRequiredViewAsType(source, R.id.school_mainlayout, "field 'schoolMainlayout'", LinearLayout.class);
        target.schoollayout = Utils.findRequiredViewAsType(source, R.id.schoollayout, "field 'schoollayout'", LinearLayout.class);
        target.addGloryIv = Utils.findRequiredViewAsType(source, R.id.add_glory, "field 'addGloryIv'", ImageView.class);
        target.addgloryLayout = Utils.findRequiredViewAsType(source, R.id.add_glory_layout, "field 'addgloryLayout'", RelativeLayout.class);
        target.gloryMainlayout = Utils.findRequiredViewAsType(source, R.id.glory_mainlayout, "field 'gloryMainlayout'", LinearLayout.class);
        target.glorylayout = Utils.findRequiredViewAsType(source, R.id.glorylayout, "field 'glorylayout'", LinearLayout.class);
        target.addSkillIv = Utils.findRequiredViewAsType(source, R.id.add_skill, "field 'addSkillIv'", ImageView.class);
        target.addskillLayout = Utils.findRequiredViewAsType(source, R.id.add_skill_layout, "field 'addskillLayout'", RelativeLayout.class);
        target.skillMainlayout = Utils.findRequiredViewAsType(source, R.id.skill_mainlayout, "field 'skillMainlayout'", LinearLayout.class);
        target.skilllayout = Utils.findRequiredViewAsType(source, R.id.skilllayout, "field 'skilllayout'", LinearLayout.class);
        target.addLanguageIv = Utils.findRequiredViewAsType(source, R.id.add_language, "field 'addLanguageIv'", ImageView.class);
        target.addlanguageLayout = Utils.findRequiredViewAsType(source, R.id.add_language_layout, "field 'addlanguageLayout'", RelativeLayout.class);
        target.languageMainlayout = Utils.findRequiredViewAsType(source, R.id.language_mainlayout, "field 'languageMainlayout'", LinearLayout.class);
        target.languagelayout = Utils.findRequiredViewAsType(source, R.id.languagelayout, "field 'languagelayout'", LinearLayout.class);
        target.addCertificateIv = Utils.findRequiredViewAsType(source, R.id.add_certificate, "field 'addCertificateIv'", ImageView.class);
        target.addcertificateLayout = Utils.findRequiredViewAsType(source, R.id.add_certificate_layout, "field 'addcertificateLayout'", RelativeLayout.class);
        target.certificateMainlayout = Utils.findRequiredViewAsType(source, R.id.certificate_mainlayout, "field 'certificateMainlayout'", LinearLayout.class);
        target.certificatelayout = Utils.findRequiredViewAsType(source, R.id.certificatelayout, "field 'certificatelayout'", LinearLayout.class);
        target.adddescribeLayout = Utils.findRequiredViewAsType(source, R.id.add_describe_layout, "field 'adddescribeLayout'", RelativeLayout.class);
        target.describeLayout = Utils.findRequiredViewAsType(source, R.id.describe_layout, "field 'describeLayout'", LinearLayout.class);
        // Despite the field's name, this view is looked up and cast as a RelativeLayout. The
        // layout must supply a RelativeLayout or subclass under `up_describe`, and the activity
        // field must accept that type.
        target.updescribeIv = Utils.findRequiredViewAsType(source, R.id.up_describe, "field 'updescribeIv'", RelativeLayout.class);
        target.addlabelLayout = Utils.findRequiredViewAsType(source, R.id.add_label_layout, "field 'addlabelLayout'", RelativeLayout.class);
        target.labelMainLayout = Utils.findRequiredViewAsType(source, R.id.label_mainlayout, "field 'labelMainLayout'", LinearLayout.class);
        // The label area is a TagFlowLayout from the flowlayout library, bound from the
        // `labellayout` id; its tags are filled elsewhere.
        target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.labellayout, "field 'tagFlowLayout'", TagFlowLayout.class);
        // Last binding; any field added to the activity needs a line here and a matching null in
        // `unbind`.
        target.infoLayout = Utils.findRequiredViewAsType(source, R.id.info_layout, "field 'infoLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the field can be cleared first while the activity is still
        // reachable for nulling.
        EditResumeActivity target = this.target;
        // A second call finds `target` already null and throws rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the view fields, so this binding no longer refers to the activity even
        // though the fields are nulled afterward.
        this.target = null;

        // Nulling each view field lets the views be released with their window. Code in the
        // activity that reads these fields after unbinding gets null.
        target.root = null;
        target.nameTv = null;
        target.stateTv = null;
        target.infoTv = null;
        target.info2Tv = null;
        target.phoneTv = null;
        target.emailTv = null;
        target.headIv = null;
        target.editIv = null;
        target.jobTv = null;
        target.industryTv = null;
        target.addressTv = null;
        target.moneyTv = null;
        target.natureTv = null;
        target.worknatureTv = null;
        target.describeTv = null;
        target.addintentionLayout = null;
        target.intentionlayout = null;
        target.addJobIv = null;
        target.addjobLayout = null;
        target.jobMainlayout = null;
        target.joblayout = null;
        target.addEduIv = null;
        target.addeduLayout = null;
        target.eduMainlayout = null;
        target.edulayout = null;
        target.addSchoolIv = null;
        target.addschoolLayout = null;
        target.schoolMainlayout = null;
        target.schoollayout = null;
        target.addGloryIv = null;
        target.addgloryLayout = null;
        target.gloryMainlayout = null;
        target.glorylayout = null;
        target.addSkillIv = null;
        target.addskillLayout = null;
        target.skillMainlayout = null;
        target.skilllayout = null;
        target.addLanguageIv = null;
        target.addlanguageLayout = null;
        target.languageMainlayout = null;
        target.languagelayout = null;
        target.addCertificateIv = null;
        target.addcertificateLayout = null;
        target.certificateMainlayout = null;
        target.certificatelayout = null;
        target.adddescribeLayout = null;
        target.describeLayout = null;
        target.updescribeIv = null;
        target.addlabelLayout = null;
        target.labelMainLayout = null;
        target.tagFlowLayout = null;
        // Matches the last assignment in the constructor; the two lists must stay in step field
        // for field.
        target.infoLayout = null;
    }
}
