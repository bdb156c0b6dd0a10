/*
 * Binds the activity's eight view fields by resource id when constructed, and sets them back to
 * null in unbind. The activity's fields can be used only between these two calls, and unbind may
 * run just once per binding.
 */
package cn.symebex.job.business.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.symebex.job.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public class JobFairSessionDetailsActivity_ViewBinding implements Unbinder {
    private JobFairSessionDetailsActivity target;

    @UiThread
    public JobFairSessionDetailsActivity_ViewBinding(JobFairSessionDetailsActivity target) {
        // Uses the window's decor view as the root for looking up every bound id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JobFairSessionDetailsActivity_ViewBinding(JobFairSessionDetailsActivity target, View source) {
        this.target = target;

        // Butter Knife's findRequiredViewAsType fails when an id is absent from the layout or has
        // a different view type, so each of these ids must exist in activity_session_jobfait.
        target.ablPersonalTitle = Utils.findRequiredViewAsType(source, R.id.abl_personal_title, "field 'ablPersonalTitle'", AppBarLayout.class);
        target.ivPersonalTopBg = Utils.findRequiredViewAsType(source, R.id.iv_personal_top_bg, "field 'ivPersonalTopBg'", ImageView.class);
        target.tlPersonalLable = Utils.findRequiredViewAsType(source, R.id.tl_personal_lable, "field 'tlPersonalLable'", TabLayout.class);
        target.vpPersonalContainer = Utils.findRequiredViewAsType(source, R.id.vp_personal_container, "field 'vpPersonalContainer'", ViewPager.class);
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
        target.signUpTv = Utils.findRequiredViewAsType(source, R.id.sign_up, "field 'signUpTv'", TextView.class);
        target.typeTv = Utils.findRequiredViewAsType(source, R.id.type, "field 'typeTv'", TextView.class);
        target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JobFairSessionDetailsActivity target = this.target;
        // target is cleared before the fields, so a second unbind hits this check and throws
        // instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views; any use of them after
        // this point gets null.
        target.ablPersonalTitle = null;
        target.ivPersonalTopBg = null;
        target.tlPersonalLable = null;
        target.vpPersonalContainer = null;
        target.root = null;
        target.signUpTv = null;
        target.typeTv = null;
        target.bottom = null;
    }
}
