/*
 * Binds MainFragment's annotated fields to views in an inflated layout, then releases them again.
 * The constructor looks up each id in source and assigns the result to the matching field,
 * checking the type for the LinearLayout, TextView and SmartRefreshLayout fields and taking the
 * underlines as plain Views. unbind sets every field and the stored target to null, so the
 * fragment no longer holds the views; a second call throws IllegalStateException.
 */
package cn.symebex.job.business.main.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.symebex.job.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MainFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and it doubles as the "already unbound" flag.
   */
  private MainFragment target;

  @UiThread
  public MainFragment_ViewBinding(MainFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from source or the view has a different
    // class. The quoted field name is used in that error message.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    target.noticeLayout = Utils.findRequiredViewAsType(source, R.id.notice, "field 'noticeLayout'", LinearLayout.class);
    target.schoolLayout = Utils.findRequiredViewAsType(source, R.id.school, "field 'schoolLayout'", LinearLayout.class);
    target.newsLayout = Utils.findRequiredViewAsType(source, R.id.news, "field 'newsLayout'", LinearLayout.class);
    target.employmentLayout = Utils.findRequiredViewAsType(source, R.id.employment, "field 'employmentLayout'", LinearLayout.class);
    target.pioneerLayouy = Utils.findRequiredViewAsType(source, R.id.pioneer, "field 'pioneerLayouy'", LinearLayout.class);
    target.newsItemLayout = Utils.findRequiredViewAsType(source, R.id.news_item, "field 'newsItemLayout'", LinearLayout.class);
    target.newsMoreTv = Utils.findRequiredViewAsType(source, R.id.news_more, "field 'newsMoreTv'", TextView.class);
    target.experienceLayout = Utils.findRequiredViewAsType(source, R.id.experience, "field 'experienceLayout'", LinearLayout.class);
    target.interviewLayout = Utils.findRequiredViewAsType(source, R.id.interview, "field 'interviewLayout'", LinearLayout.class);
    target.workplaceLayouy = Utils.findRequiredViewAsType(source, R.id.workplace, "field 'workplaceLayouy'", LinearLayout.class);
    target.articleItemLayout = Utils.findRequiredViewAsType(source, R.id.article_item, "field 'articleItemLayout'", LinearLayout.class);
    target.articleMoreTv = Utils.findRequiredViewAsType(source, R.id.article_more, "field 'articleMoreTv'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
    target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv7, "field 'tv7'", TextView.class);
    target.tv8 = Utils.findRequiredViewAsType(source, R.id.tv8, "field 'tv8'", TextView.class);
    // The underline fields are declared as View, so only presence is checked here, not a class.
    target.underline1 = Utils.findRequiredView(source, R.id.underline1, "field 'underline1'");
    target.underline2 = Utils.findRequiredView(source, R.id.underline2, "field 'underline2'");
    target.underline3 = Utils.findRequiredView(source, R.id.underline3, "field 'underline3'");
    target.underline4 = Utils.findRequiredView(source, R.id.underline4, "field 'underline4'");
    target.underline5 = Utils.findRequiredView(source, R.id.underline5, "field 'underline5'");
    target.underline6 = Utils.findRequiredView(source, R.id.underline6, "field 'underline6'");
    target.underline7 = Utils.findRequiredView(source, R.id.underline7, "field 'underline7'");
    target.underline8 = Utils.findRequiredView(source, R.id.underline8, "field 'underline8'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and cleared before the fields are, so any later call hits
    // the check and throws instead of working on a released fragment.
    MainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's view fields are null, which is why newsData checks
    // mSwipeRefreshLayout before finishing the refresh.
    target.root = null;
    target.noticeLayout = null;
    target.schoolLayout = null;
    target.newsLayout = null;
    target.employmentLayout = null;
    target.pioneerLayouy = null;
    target.newsItemLayout = null;
    target.newsMoreTv = null;
    target.experienceLayout = null;
    target.interviewLayout = null;
    target.workplaceLayouy = null;
    target.articleItemLayout = null;
    target.articleMoreTv = null;
    target.mSwipeRefreshLayout = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv6 = null;
    target.tv7 = null;
    target.tv8 = null;
    target.underline1 = null;
    target.underline2 = null;
    target.underline3 = null;
    target.underline4 = null;
    target.underline5 = null;
    target.underline6 = null;
    target.underline7 = null;
    target.underline8 = null;
  }
}
