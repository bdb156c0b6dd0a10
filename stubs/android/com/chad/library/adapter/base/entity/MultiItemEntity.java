// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library): only what this app calls.
package com.chad.library.adapter.base.entity;

/** A list entry that tells the adapter which row type (and so which layout) it uses. */
public interface MultiItemEntity {
    int getItemType();
}
