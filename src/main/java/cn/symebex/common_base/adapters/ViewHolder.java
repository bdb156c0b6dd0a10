package cn.symebex.common_base.adapters;

import android.view.View;

/**
 * Holds one row view of an IndexBarAdapter list.
 */
public class ViewHolder {

    public final View itemView;

    public ViewHolder(View itemView) {
        this.itemView = itemView;
    }
}
