/*
 * Finds BaseIndicatorFragment's three views by id in the fragment's view and assigns them to its
 * fields, then sets them back to null on unbind. Each lookup throws if its view is missing or has
 * a different type.
 */
package cn.symebex.common_base.base;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.symebex.common_base.R;

import com.shizhefei.view.indicator.ScrollIndicatorView;

public class BaseIndicatorFragment_ViewBinding implements Unbinder {
  private BaseIndicatorFragment target;

  @UiThread
  public BaseIndicatorFragment_ViewBinding(BaseIndicatorFragment target, View source) {
    this.target = target;

    target.moretabIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'moretabIndicator'", ScrollIndicatorView.class);
    target.moretabViewPager = Utils.findRequiredViewAsType(source, R.id.viewPagerx, "field 'moretabViewPager'", ViewPager.class);
    target.rootRl = Utils.findRequiredViewAsType(source, R.id.root, "field 'rootRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseIndicatorFragment target = this.target;
    // Calling unbind twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields after onDestroyView keeps the fragment from holding on to the destroyed
    // view tree.
    target.moretabIndicator = null;
    target.moretabViewPager = null;
    target.rootRl = null;
  }
}
