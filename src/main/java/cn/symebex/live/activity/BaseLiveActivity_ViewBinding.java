/*
 * Butter Knife view binding for BaseLiveActivity. The constructor first lets the indicator
 * activity's binding run, then finds each of the seven annotated views in the given root and
 * assigns it to the activity's field. unbind clears those seven fields and then hands over to the
 * parent's unbind.
 */
package cn.symebex.live.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import cn.symebex.common_base.base.BaseIndicatorActivity_ViewBinding;
import cn.symebex.live.R;

/**
 * Binds BaseLiveActivity's views on top of the indicator bindings. Each lookup throws if the id is
 * missing or the view has another type.
 */
public class BaseLiveActivity_ViewBinding extends BaseIndicatorActivity_ViewBinding {
  private BaseLiveActivity target;

  @UiThread
  public BaseLiveActivity_ViewBinding(BaseLiveActivity target) {
    // With no root given, the search runs over the activity window's decor view, which contains
    // the whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseLiveActivity_ViewBinding(BaseLiveActivity target, View source) {
    // The parent binds the indicator views before this class binds its own.
    super(target, source);

    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'ivBack'", ImageView.class);
    target.goLayout = Utils.findRequiredViewAsType(source, R.id.go_layout, "field 'goLayout'", RelativeLayout.class);
    target.goIv = Utils.findRequiredViewAsType(source, R.id.go, "field 'goIv'", ImageView.class);
    target.cancelLayout = Utils.findRequiredViewAsType(source, R.id.cancel_layout, "field 'cancelLayout'", RelativeLayout.class);
    target.recruitIv = Utils.findRequiredViewAsType(source, R.id.recruit_iv, "field 'recruitIv'", ImageView.class);
    target.rlBtn = Utils.findRequiredViewAsType(source, R.id.rl_btn, "field 'rlBtn'", RelativeLayout.class);
    target.bottomTv = Utils.findRequiredViewAsType(source, R.id.bottom_tv, "field 'bottomTv'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseLiveActivity target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before its fields are nulled, so a later unbind fails fast
    // instead of clearing them again.
    this.target = null;

    target.ivBack = null;
    target.goLayout = null;
    target.goIv = null;
    target.cancelLayout = null;
    target.recruitIv = null;
    target.rlBtn = null;
    target.bottomTv = null;

    // The parent clears its own bindings only after this class has released its seven views.
    super.unbind();
  }
}
