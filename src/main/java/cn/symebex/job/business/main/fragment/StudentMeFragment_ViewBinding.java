/*
 * Connects StudentMeFragment's ten view fields, the header views, the menu icon and eight rows, to
 * views found by id under the given root, and nulls them on unbind.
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

import com.makeramen.roundedimageview.RoundedImageView;

public class StudentMeFragment_ViewBinding implements Unbinder {
  private StudentMeFragment target;

  /**
   * Every lookup is required: a missing id, or a view of another type, makes
   * findRequiredViewAsType throw an exception naming the field. So fragment_student must provide
   * all ten ids with matching view types, or binding fails before any listener is set.
   */
  @UiThread
  public StudentMeFragment_ViewBinding(StudentMeFragment target, View source) {
    this.target = target;

    target.headIv = Utils.findRequiredViewAsType(source, R.id.head, "field 'headIv'", RoundedImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    target.menuIv = Utils.findRequiredViewAsType(source, R.id.menu, "field 'menuIv'", ImageView.class);
    target.interviewLayout = Utils.findRequiredViewAsType(source, R.id.interview_layout, "field 'interviewLayout'", RelativeLayout.class);
    target.jobfairLayout = Utils.findRequiredViewAsType(source, R.id.jobfair_layout, "field 'jobfairLayout'", RelativeLayout.class);
    target.jobLayout = Utils.findRequiredViewAsType(source, R.id.job_layout, "field 'jobLayout'", RelativeLayout.class);
    target.resumeLayout = Utils.findRequiredViewAsType(source, R.id.resume_layout, "field 'resumeLayout'", RelativeLayout.class);
    target.qrCodeLayout = Utils.findRequiredViewAsType(source, R.id.qr_code_layout, "field 'qrCodeLayout'", RelativeLayout.class);
    target.scanItLayout = Utils.findRequiredViewAsType(source, R.id.scanit_layout, "field 'scanItLayout'", RelativeLayout.class);
  }

  /**
   * Works once per binding: the target is cleared before the fields, so a repeated call throws
   * IllegalStateException. The fragment then holds no references to its views, and any click
   * listener or callback that touches them afterwards would see null.
   */
  @Override
  @CallSuper
  public void unbind() {
    StudentMeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headIv = null;
    target.nameTv = null;
    target.titleTv = null;
    target.menuIv = null;
    target.interviewLayout = null;
    target.jobfairLayout = null;
    target.jobLayout = null;
    target.resumeLayout = null;
    target.qrCodeLayout = null;
    target.scanItLayout = null;
  }
}
