/*
 * Binds SearchJobActivity's annotated view fields to their views by id and clears them again on
 * unbind. The constructor fills every field from the given root view, and unbind sets the same
 * fields back to null.
 */
package cn.symebex.job.business.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.symebex.common_base.view.ClearEditText;
import cn.symebex.job.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchJobActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is set to null on unbind, which marks the bindings as cleared.
   */
  private SearchJobActivity target;

  @UiThread
  public SearchJobActivity_ViewBinding(SearchJobActivity target) {
    // With no root view given, lookups run against the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchJobActivity_ViewBinding(SearchJobActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or has the wrong view type; the quoted
    // field name is used in that error message.
    target.selectLayout = Utils.findRequiredViewAsType(source, R.id.top_select_layout, "field 'selectLayout'", LinearLayout.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", RelativeLayout.class);
    target.industryLayout = Utils.findRequiredViewAsType(source, R.id.condition_layout2, "field 'industryLayout'", RelativeLayout.class);
    target.natureLayout = Utils.findRequiredViewAsType(source, R.id.condition_layout4, "field 'natureLayout'", RelativeLayout.class);
    target.demandLayout = Utils.findRequiredViewAsType(source, R.id.condition_layout3, "field 'demandLayout'", RelativeLayout.class);
    target.searchTv = Utils.findRequiredViewAsType(source, R.id.search_tv, "field 'searchTv'", TextView.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.et, "field 'searchEt'", ClearEditText.class);
            target.backIv = Utils.findRequiredViewAsType(source, R.id.back, "field 'backIv'", ImageView.class);
    target.historyFlowLayout = Utils.findRequiredViewAsType(source, R.id.history_flow_layout, "field 'historyFlowLayout'", TagFlowLayout.class);
    target.historyTv = Utils.findRequiredViewAsType(source, R.id.history_tv, "field 'historyTv'", RelativeLayout.class);
    target.historyLayout = Utils.findRequiredViewAsType(source, R.id.history_layout, "field 'historyLayout'", LinearLayout.class);
    target.clearIv = Utils.findRequiredViewAsType(source, R.id.laji, "field 'clearIv'", ImageView.class);


    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchJobActivity target = this.target;
    // A second call throws because target was already cleared, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound view field is set back to null so the activity no longer holds its views after
    // unbinding.
    target.selectLayout = null;
    target.mainLayout = null;
    target.industryLayout = null;
    target.natureLayout = null;
    target.demandLayout = null;
    target.searchTv = null;
    target.searchEt = null;
    target.backIv = null;
    target.historyFlowLayout = null;
    target.historyTv = null;
    target.historyLayout = null;
    target.clearIv = null;
    target.recyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
