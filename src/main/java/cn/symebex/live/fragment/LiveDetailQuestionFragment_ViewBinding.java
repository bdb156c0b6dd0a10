/*
 * ButterKnife binding that fills the fragment's five @BindView fields from its inflated view and
 * sets them back to null on unbind.
 */
package cn.symebex.live.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.symebex.common_base.view.ContainsEmojiEditText;
import cn.symebex.live.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LiveDetailQuestionFragment_ViewBinding implements Unbinder {
  private LiveDetailQuestionFragment target;

  @UiThread
  public LiveDetailQuestionFragment_ViewBinding(LiveDetailQuestionFragment target, View source) {
    this.target = target;

    target.sendLayout = Utils.findRequiredViewAsType(source, R.id.send_question, "field 'sendLayout'", LinearLayout.class);
    target.inputEt = Utils.findRequiredViewAsType(source, R.id.inputEt, "field 'inputEt'", ContainsEmojiEditText.class);
    target.sendTv = Utils.findRequiredViewAsType(source, R.id.send, "field 'sendTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
  }

  /**
   * May run only once; a second call throws. Afterwards the fragment's view fields are null, which
   * is why setShowEditText checks sendLayout.
   */
  @Override
  @CallSuper
  public void unbind() {
    LiveDetailQuestionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sendLayout = null;
    target.inputEt = null;
    target.sendTv = null;
    target.recyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
