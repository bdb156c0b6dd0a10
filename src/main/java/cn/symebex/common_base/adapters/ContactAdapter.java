/*
 * Shows each ContactEntity's name in an indexed list whose group titles and rows are built by
 * IndexBarAdapter, which calls these three hooks. Title views and row views are inflated from
 * separate layouts with the context passed to the constructor.
 */
package cn.symebex.common_base.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.symebex.common_base.R;
import cn.symebex.common_base.bean.ContactEntity;
import cn.symebex.common_base.view.indexablelistview.IndexBarAdapter;

public class ContactAdapter extends IndexBarAdapter<ContactEntity> {
    private Context mContext;

    public ContactAdapter(Context context) {
        super();
        this.mContext = context;
    }

    /**
     * 创建索引标题的View Holder
     */
    @Override
    protected TextView onCreateTitleViewHolder(ViewGroup parent) {
        // Inflated against the parent without attaching, so the parent's layout params apply while
        // the list still controls when the view is added; only the inner tv_title view is handed
        // back as the holder.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_tv_title_city, parent, false);
        TextView tvTitle = (TextView) inflate.findViewById(R.id.tv_title);
        return tvTitle;
    }

    /**
     * 创建ViewHolder
     */
    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_city, parent, false);
        return new ContactViewHolder(view);
    }

    /**
     * 绑定ViewHolder
     */
    @Override
    protected void onBindViewHolder(ViewHolder holder, ContactEntity indexEntity) {
        // The cast holds because onCreateViewHolder always builds a ContactViewHolder, so every
        // row holder reaching this method is one.
        ContactViewHolder viewHolder = (ContactViewHolder) holder;
        viewHolder.tvName.setText(indexEntity.getName());
    }

    /**
     * 内容ViewHolder
     */
    class ContactViewHolder extends ViewHolder {

        private TextView tvName;

        public ContactViewHolder(View itemview) {
            super(itemview);
            // The name view is looked up once per row here, so binding only sets text and never
            // searches the tree again.
            tvName = (TextView) itemview.findViewById(R.id.tv_name);
        }
    }
}
