/*
 * Connects the detail fragment's thirteen view fields to views looked up in a given root view, and
 * later clears them. The constructor fills each field from its layout id. unbind releases the
 * fields and can run only once per binding, because the stored target is dropped on the first
 * call.
 */
package cn.symebex.job.business.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.symebex.job.R;

public class JobFairSessionDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields this binding fills. It becomes null after unbind, which is how a
   * repeated unbind is detected.
   */
  private JobFairSessionDetailsFragment target;

  @UiThread
  public JobFairSessionDetailsFragment_ViewBinding(JobFairSessionDetailsFragment target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type fails here at once, and the
    // quoted field name is used in that error message.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time, "field 'timeTv'", TextView.class);
    target.time2Tv = Utils.findRequiredViewAsType(source, R.id.time2, "field 'time2Tv'", TextView.class);
    target.time3Tv = Utils.findRequiredViewAsType(source, R.id.time3, "field 'time3Tv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address, "field 'addressTv'", TextView.class);
    target.address2Tv = Utils.findRequiredViewAsType(source, R.id.address2, "field 'address2Tv'", TextView.class);
    target.address3Tv = Utils.findRequiredViewAsType(source, R.id.address3, "field 'address3Tv'", TextView.class);
    target.detailsTv = Utils.findRequiredViewAsType(source, R.id.details, "field 'detailsTv'", TextView.class);
    target.companyLayout = Utils.findRequiredViewAsType(source, R.id.company_layout, "field 'companyLayout'", RelativeLayout.class);
    target.logoIv = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logoIv'", ImageView.class);
    target.companyTv = Utils.findRequiredViewAsType(source, R.id.company, "field 'companyTv'", TextView.class);
    target.infoTv = Utils.findRequiredViewAsType(source, R.id.info, "field 'infoTv'", TextView.class);
    target.contactTv = Utils.findRequiredViewAsType(source, R.id.contact, "field 'contactTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JobFairSessionDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before clearing the fields means a second unbind hits the check above
    // instead of clearing again.
    this.target = null;

    // Nulling the fields means the fragment object holds no references to these views after
    // unbinding.
    target.titleTv = null;
    target.timeTv = null;
    target.time2Tv = null;
    target.time3Tv = null;
    target.addressTv = null;
    target.address2Tv = null;
    target.address3Tv = null;
    target.detailsTv = null;
    target.companyLayout = null;
    target.logoIv = null;
    target.companyTv = null;
    target.infoTv = null;
    target.contactTv = null;
  }
}
