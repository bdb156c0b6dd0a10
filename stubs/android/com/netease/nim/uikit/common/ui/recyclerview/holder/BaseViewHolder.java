// Stand-in for NetEase UIKit (stock class, not served): a RecyclerView row; it carries the item binder the adapter made for it.
package com.netease.nim.uikit.common.ui.recyclerview.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    private RecyclerViewHolder<?, ?, ?> itemBinder;

    public BaseViewHolder(View view) {
        super(view);
    }

    public View getConvertView() {
        return itemView;
    }

    public RecyclerViewHolder<?, ?, ?> getItemBinder() {
        return itemBinder;
    }

    public void setItemBinder(RecyclerViewHolder<?, ?, ?> itemBinder) {
        this.itemBinder = itemBinder;
    }
}
