// Stand-in for NetEase UIKit (stock class, not served): rows of the recent conversations (layout
// nim_recent_contact_list_item): avatar, session title, last message digest, time and unread count.
package com.netease.nim.uikit.business.recent.adapter;

import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.model.recent.RecentContactsCallback;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

public class RecentContactAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private final RecyclerView recyclerView;
    private final List<RecentContact> data;
    private RecentContactsCallback callback;

    public RecentContactAdapter(RecyclerView recyclerView, List<RecentContact> data) {
        this.recyclerView = recyclerView;
        this.data = data;
    }

    public void setCallback(RecentContactsCallback callback) {
        this.callback = callback;
    }

    public RecentContact getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.nim_recent_contact_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        RecentContact recent = data.get(position);
        // In this stub the row's avatar view is never filled, unlike the kit's own adapter, which
        // loads the contact's or team's avatar into it.
        View row = holder.getConvertView();
        TextView name = row.findViewById(R.id.tv_nickname);
        TextView message = row.findViewById(R.id.tv_message);
        TextView time = row.findViewById(R.id.tv_date_time);
        TextView unread = row.findViewById(R.id.unread_number_tip);

        name.setText(UserInfoHelper.getUserTitleName(recent.getContactId(), recent.getSessionType()));
        MoonUtil.identifyFaceExpression(row.getContext(), message, digest(recent), 0);
        time.setText(timeText(recent.getTime()));
        int count = recent.getUnreadCount();
        unread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        unread.setText(count > 99 ? "99+" : String.valueOf(count));
    }

    /** "HH:mm" for today, "MM-dd" before, nothing without a time. */
    private static CharSequence timeText(long time) {
        if (time <= 0) {
            return "";
        }
        // Only today is told apart from earlier days here, unlike the kit's rows, which also word
        // yesterday and recent weekdays.
        boolean today = DateFormat.format("yyyyMMdd", time).toString()
                .equals(DateFormat.format("yyyyMMdd", System.currentTimeMillis()).toString());
        return DateFormat.format(today ? "HH:mm" : "MM-dd", time);
    }

    private String digest(RecentContact recent) {
        String text = null;
        if (recent.getMsgType() == MsgTypeEnum.tip && callback != null) {
            text = callback.getDigestOfTipMsg(recent);
        } else if (recent.getAttachment() != null && callback != null) {
            text = callback.getDigestOfAttachment(recent, recent.getAttachment());
        }
        if (!TextUtils.isEmpty(text)) {
            return text;
        }
        if (recent.getMsgType() == MsgTypeEnum.image) {
            return recyclerView.getContext().getString(R.string.nim_msg_digest_image);
        }
        if (recent.getMsgType() == MsgTypeEnum.custom && TextUtils.isEmpty(recent.getContent())) {
            return recyclerView.getContext().getString(R.string.nim_msg_digest_custom);
        }
        return recent.getContent();
    }
}
