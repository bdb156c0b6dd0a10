/*
 * Connects a SchoolListActivity to its search button, search box, recycler view and refresh
 * layout, and later disconnects them. Lookups use the window's decor view unless a source view is
 * given. Each throws if an id is absent or the view has another type, so the content view must be
 * set first. unbind works once: it drops the activity reference, then nulls the four fields.
 */
package cn.symebex.job.business.main.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.symebex.common_base.view.ContainsEmojiEditText;
import cn.symebex.job.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SchoolListActivity_ViewBinding implements Unbinder {
  private SchoolListActivity target;

  @UiThread
  public SchoolListActivity_ViewBinding(SchoolListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SchoolListActivity_ViewBinding(SchoolListActivity target, View source) {
    this.target = target;

    target.searchTv = Utils.findRequiredViewAsType(source, R.id.search_tv, "field 'searchTv'", TextView.class);
    // The search box must be the custom emoji-aware edit text type, not a plain EditText, or this
    // lookup fails.
    target.editText = Utils.findRequiredViewAsType(source, R.id.search, "field 'editText'", ContainsEmojiEditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolListActivity target = this.target;
    // Unbinding twice fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchTv = null;
    target.editText = null;
    target.recyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
