/*
 * Base list adapter over a list that may be null, which count and item access treat as empty.
 * setListData swaps in a new list and refreshes. addToBottom and addToTop merge a batch by first
 * removing existing items equal to any in it, so T's equals defines duplicates.
 */
package cn.symebex.common_base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 通用adapter基类
 */
public abstract class BDBaseAdapter<T> extends BaseAdapter {

    protected Context context;
    protected LayoutInflater inflater;

    /**
     * Stored by reference, not copied; may stay null until set.
     */
    protected List<T> listData;

    public void setListData(List<T> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }

    public BDBaseAdapter(Context context) {
        this(context, null);
    }

    public BDBaseAdapter(Context context, List<T> listData) {
        this.context = context;
        this.listData = listData;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 数据追加到底部
     */
    public void addToBottom(List<T> newList ){
        // With no list yet, the incoming list itself becomes the backing list.
        if (listData == null){
            setListData(newList);
            return;
        }
        // Removing equal items first moves a repeated item to the end instead of keeping two
        // copies.
        listData.removeAll(newList);
        listData.addAll(newList);
        notifyDataSetChanged();
    }

    /**
     * 数据追加到顶部，考虑数据去重
     * @param newList 待增加的数据列表
     */
    public int addToTop(List<T> newList) {
        int delta = 0;
        if (listData == null){
            setListData(newList);
            return newList != null ? newList.size() : delta;
        }
        if(newList != null) {
            // 计算去重前、后列表长度差
            int originnalSize = listData.size();
            listData.removeAll(newList);
            // Here delta counts existing items removed as duplicates. Example: 5 items, batch of 3
            // with 1 already present; 4 remain, delta becomes 1, then 3 - 1 = 2 truly new items.
            delta = originnalSize - listData.size();
            // 数据去重后无重复数据 且 长度未改变
            delta = newList.size() - delta;
            // Equal only when nothing was removed. A negative delta, when more existing items were
            // removed than the batch holds, skips the insert and is returned as is.
            if (newList.size() == delta){
                listData.addAll(0, newList);
                notifyDataSetChanged();
                return delta;
            }else if (delta >= 0){
                listData.addAll(0, newList);
            }
            notifyDataSetChanged();
        }

        return delta ;
    }

    @Override
    public int getCount() {
        return listData != null ? listData.size() : 0;
    }

    @Override
    public T getItem(int i) {
        return listData != null ? listData.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        // Every item reports id 0.
        return 0;
    }
}
