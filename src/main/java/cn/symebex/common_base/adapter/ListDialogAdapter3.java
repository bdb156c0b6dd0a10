/*
 * Shows strings as ListDialogItem3 rows with one checked position, which setCheckPosition changes
 * before refreshing. In each row the divider is hidden on the last one, and the row is marked
 * selected when its position equals checkPosition.
 */
package cn.symebex.common_base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.symebex.common_base.view.ListDialogItem3;

public class ListDialogAdapter3 extends BDBaseAdapter<String> {

    private Context mContext;
    /**
     * A value outside 0 to count-1 leaves no row selected.
     */
    private int checkPosition;

    public ListDialogAdapter3(Context mContext, int checkPosition) {
        super(mContext);
        this.mContext = mContext;
        this.checkPosition = checkPosition;
    }

    public void setCheckPosition(int position){
        this.checkPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the list size as its view type; listData must be non-null here.
        return listData.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListDialogItem3 item;
        if (convertView == null) {
            item = new ListDialogItem3(mContext);
        } else {
            // Recycled views are cast to ListDialogItem3, the only row type this adapter creates.
            item = (ListDialogItem3) convertView;
        }
        item.setTitle(listData.get(position));
        item.showOrHideLine(position != getCount() - 1);
        item.selectItem(checkPosition == position);
        return item;
    }

}
