/*
 * Binds JobFragment's search button, tab indicator, view pager and root layout to views found in a
 * given root, and clears them on unbind.
 */
package cn.symebex.job.business.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.symebex.job.R;

import com.shizhefei.view.indicator.ScrollIndicatorView;

public class JobFragment_ViewBinding implements Unbinder {
  private JobFragment target;

  @UiThread
  public JobFragment_ViewBinding(JobFragment target, View source) {
    this.target = target;

    // Each required lookup fails immediately if the id is missing or the view has a different
    // type.
    target.searchIv = Utils.findRequiredViewAsType(source, R.id.search, "field 'searchIv'", ImageView.class);
    target.moretabIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'moretabIndicator'", ScrollIndicatorView.class);
    target.moretabViewPager = Utils.findRequiredViewAsType(source, R.id.viewPagerx, "field 'moretabViewPager'", ViewPager.class);
    target.rootRl = Utils.findRequiredViewAsType(source, R.id.root, "field 'rootRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JobFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind fail at the check above.
    this.target = null;

    // The fragment keeps no references to these views after this.
    target.searchIv = null;
    target.moretabIndicator = null;
    target.moretabViewPager = null;
    target.rootRl = null;
  }
}
