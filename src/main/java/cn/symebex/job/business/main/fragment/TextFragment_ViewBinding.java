/*
 * Binds TextFragment's single text view to the given root and clears it again on unbind.
 */
package cn.symebex.job.business.main.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.symebex.job.R;

public class TextFragment_ViewBinding implements Unbinder {
  private TextFragment target;

  /**
   * The layout must contain R.id.text as a TextView, or the required lookup throws.
   */
  @UiThread
  public TextFragment_ViewBinding(TextFragment target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.text, "field 'textView'", TextView.class);
  }

  /**
   * A second call throws IllegalStateException, because the first call nulls the target.
   */
  @Override
  @CallSuper
  public void unbind() {
    TextFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
