package cn.symebex.common_base.view.indexablelistview;

import android.view.ViewGroup;
import android.widget.TextView;

import cn.symebex.common_base.adapters.ViewHolder;

/**
 * Builds the rows of an IndexableStickyListView: a title view for each index letter and a row
 * for each entity.
 */
public abstract class IndexBarAdapter<T extends IndexEntity> {

    /** The view showing an index letter. */
    protected abstract TextView onCreateTitleViewHolder(ViewGroup parent);

    /** A holder for one entity row. */
    protected abstract ViewHolder onCreateViewHolder(ViewGroup parent);

    /** Shows entity in holder. */
    protected abstract void onBindViewHolder(ViewHolder holder, T entity);
}
