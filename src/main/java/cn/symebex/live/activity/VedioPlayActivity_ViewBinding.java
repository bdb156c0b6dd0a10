/*
 * Binds the views of VedioPlayActivity to its fields using ButterKnife. The constructors first let
 * the base binding fill the inherited fields, then look up each id under the source view, which by
 * default is the window's decor view. unbind clears this class's fields, then the base ones, and a
 * second unbind call throws.
 */
package cn.symebex.live.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import cn.symebex.live.R;
import cn.symebex.live.view.PlayerRoot;

public class VedioPlayActivity_ViewBinding extends BaseLiveActivity_ViewBinding {
  private VedioPlayActivity target;

  @UiThread
  public VedioPlayActivity_ViewBinding(VedioPlayActivity target) {
    // Uses the activity's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VedioPlayActivity_ViewBinding(VedioPlayActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when the id is absent or has the wrong type, and the quoted
    // field name appears in the message. Note that rootLayout is bound to R.id.top_layout.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.playerLayout = Utils.findRequiredViewAsType(source, R.id.player_layout, "field 'playerLayout'", RelativeLayout.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'rootLayout'", PlayerRoot.class);
    target.controlLayout = Utils.findRequiredViewAsType(source, R.id.control_layout, "field 'controlLayout'", RelativeLayout.class);
    target.danmuLayout = Utils.findRequiredViewAsType(source, R.id.danmu_layout, "field 'danmuLayout'", RelativeLayout.class);
    target.jobListView = Utils.findRequiredViewAsType(source, R.id.job_list, "field 'jobListView'", RecyclerView.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back, "field 'backIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    VedioPlayActivity target = this.target;
    // Clearing target first means any later unbind call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.playerLayout = null;
    target.rootLayout = null;
    target.controlLayout = null;
    target.danmuLayout = null;
    target.jobListView = null;
    target.backIv = null;

    // The base fields are released after this class's own fields.
    super.unbind();
  }
}
