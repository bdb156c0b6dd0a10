/*
 * Fills BaseIndicatorActivity's three view fields by id from a source view and clears them again
 * on unbind. The one-argument constructor uses the window's decor view, so the content must
 * already be set; each lookup throws if its view is missing or of another type.
 */
package cn.symebex.common_base.base;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.symebex.common_base.R;

import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.viewpager.SViewPager;

public class BaseIndicatorActivity_ViewBinding implements Unbinder {
  private BaseIndicatorActivity target;

  @UiThread
  public BaseIndicatorActivity_ViewBinding(BaseIndicatorActivity target) {
    // The decor view contains the content set by setContentView, so views from getLayoutResId are
    // found here.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseIndicatorActivity_ViewBinding(BaseIndicatorActivity target, View source) {
    this.target = target;

    target.moretabIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'moretabIndicator'", ScrollIndicatorView.class);
    target.moretabViewPager = Utils.findRequiredViewAsType(source, R.id.viewPagerx, "field 'moretabViewPager'", SViewPager.class);
    target.rootRl = Utils.findRequiredViewAsType(source, R.id.root, "field 'rootRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseIndicatorActivity target = this.target;
    // A second unbind throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the destroyed views be released while the activity object is still
    // referenced.
    target.moretabIndicator = null;
    target.moretabViewPager = null;
    target.rootRl = null;
  }
}
