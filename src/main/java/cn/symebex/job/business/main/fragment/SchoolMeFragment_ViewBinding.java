/*
 * Connects SchoolMeFragment's seven view fields to views found by id under the given root, and
 * nulls them again on unbind.
 */
package cn.symebex.job.business.main.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.symebex.job.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class SchoolMeFragment_ViewBinding implements Unbinder {
  private SchoolMeFragment target;

  /**
   * Each lookup is required: findRequiredViewAsType throws, naming the field, if an id is missing
   * or its view has another type, so the layout must hold all seven ids.
   */
  @UiThread
  public SchoolMeFragment_ViewBinding(SchoolMeFragment target, View source) {
    this.target = target;

    target.headIv = Utils.findRequiredViewAsType(source, R.id.head, "field 'headIv'", RoundedImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    target.qrCodeLayout = Utils.findRequiredViewAsType(source, R.id.qr_code_layout, "field 'qrCodeLayout'", RelativeLayout.class);
    target.scanItLayout = Utils.findRequiredViewAsType(source, R.id.scanit_layout, "field 'scanItLayout'", RelativeLayout.class);
    target.updateLayout = Utils.findRequiredViewAsType(source, R.id.update_layout, "field 'updateLayout'", RelativeLayout.class);
    target.quitLayout = Utils.findRequiredViewAsType(source, R.id.quit_layout, "field 'quitLayout'", RelativeLayout.class);
  }

  /**
   * Works once per binding: the target reference is cleared first, so a second call throws
   * IllegalStateException, and every view field on the fragment is set back to null.
   */
  @Override
  @CallSuper
  public void unbind() {
    SchoolMeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headIv = null;
    target.nameTv = null;
    target.titleTv = null;
    target.qrCodeLayout = null;
    target.scanItLayout = null;
    target.updateLayout = null;
    target.quitLayout = null;
  }
}
