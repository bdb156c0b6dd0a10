/*
 * Finds by id, in a source view, each view the activity's fields need, and assigns it to the
 * matching field of the target activity. Every lookup uses findRequiredViewAsType, which throws if
 * the id is missing or the view has another type; the quoted field name is used in that error
 * message. unbind later sets the same fields to null and drops the target reference, so the
 * activity must not use those views afterwards.
 */
package cn.symebex.job.business.main.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.symebex.job.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public class JobFairDoubleDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so null means the bindings have already been released.
   */
  private JobFairDoubleDetailsActivity target;

  @UiThread
  public JobFairDoubleDetailsActivity_ViewBinding(JobFairDoubleDetailsActivity target) {
    // Uses the window's decor view as the source, so the activity's layout must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JobFairDoubleDetailsActivity_ViewBinding(JobFairDoubleDetailsActivity target,
      View source) {
    this.target = target;

    target.ablPersonalTitle = Utils.findRequiredViewAsType(source, R.id.abl_personal_title, "field 'ablPersonalTitle'", AppBarLayout.class);
    target.flHead = Utils.findRequiredViewAsType(source, R.id.fl_head, "field 'flHead'", FrameLayout.class);
    target.ivPersonalTopBg = Utils.findRequiredViewAsType(source, R.id.iv_personal_top_bg, "field 'ivPersonalTopBg'", ImageView.class);
    target.tlPersonalLable = Utils.findRequiredViewAsType(source, R.id.tl_personal_lable, "field 'tlPersonalLable'", TabLayout.class);
    target.vpPersonalContainer = Utils.findRequiredViewAsType(source, R.id.vp_personal_container, "field 'vpPersonalContainer'", ViewPager.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    target.chatTv = Utils.findRequiredViewAsType(source, R.id.chat, "field 'chatTv'", TextView.class);
    target.signUpTv = Utils.findRequiredViewAsType(source, R.id.sign_up, "field 'signUpTv'", TextView.class);
    target.checkInTv = Utils.findRequiredViewAsType(source, R.id.check_in, "field 'checkInTv'", TextView.class);
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.type, "field 'typeTv'", TextView.class);
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", LinearLayout.class);
    target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
  }

  /**
   * Works only once: a second call finds target null and throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    JobFairDoubleDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding itself keeps no reference to the
    // activity.
    this.target = null;

    target.ablPersonalTitle = null;
    target.flHead = null;
    target.ivPersonalTopBg = null;
    target.tlPersonalLable = null;
    target.vpPersonalContainer = null;
    target.root = null;
    target.chatTv = null;
    target.signUpTv = null;
    target.checkInTv = null;
    target.typeTv = null;
    target.bottom = null;
    target.coordinator = null;
  }
}
