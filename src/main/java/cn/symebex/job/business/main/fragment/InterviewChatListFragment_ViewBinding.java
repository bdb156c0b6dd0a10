/*
 * Binds InterviewChatListFragment's four view fields from the inflated root by id, and clears them
 * on unbind. emptyBg is fetched as a plain View with no cast. The other fields are looked up and
 * cast to their declared types, failing with the field's name if the view is missing. unbind may
 * run once; a second call throws IllegalStateException.
 */
package cn.symebex.job.business.main.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.symebex.job.R;

public class InterviewChatListFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, which uses null to detect a repeated call.
   */
  private InterviewChatListFragment target;

  @UiThread
  public InterviewChatListFragment_ViewBinding(InterviewChatListFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.lvMessages, "field 'listView'", RecyclerView.class);
    target.emptyBg = Utils.findRequiredView(source, R.id.emptyBg, "field 'emptyBg'");
    target.emptyHint = Utils.findRequiredViewAsType(source, R.id.message_list_empty_hint, "field 'emptyHint'", TextView.class);
    target.findBt = Utils.findRequiredViewAsType(source, R.id.message_list_empty_hint2, "field 'findBt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InterviewChatListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's null checks on emptyBg and emptyHint make later list updates skip
    // those views.
    target.listView = null;
    target.emptyBg = null;
    target.emptyHint = null;
    target.findBt = null;
  }
}
