/*
 * Keeps every accepted message in items and rebuilds the visible subset, shown, from it after each
 * change: history loading, sent or incoming messages, the filter toggle and a new teacher code all
 * end in refreshShown. MsgAdapter reads only shown, picks a view type from each message's
 * direction, and gets its rows from createRow, which a subclass can override to draw rows
 * differently. The same message is never added twice, whether it arrives live, is sent here or
 * comes back in the history query. The filter and the row labels both compare senders with
 * teacherCode, so setTeacherCode should run before the filter is useful.
 */
package cn.symebex.live.im.utils;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.symebex.live.R;
import cn.symebex.live.im.viewholder.MsgViewHolderLiveBaseLeft;
import cn.symebex.live.im.viewholder.MsgViewHolderTextLeft;
import cn.symebex.live.im.viewholder.MsgViewHolderTextRight;

import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * Message list of a live discussion (one team session). Shows the session's stored text messages
 * (remote: loaded when the panel is built), then those sent and received while it is on screen,
 * newest at the bottom. The filter icon, when present, toggles showing only the host's messages.
 */
public class LiveMessageListPanel {
    /**
     * Page size of the single history query in loadHistory. Nothing fetches further pages, so only
     * this many stored messages can appear.
     */
    private static final int HISTORY_LIMIT = 100;
    /**
     * MsgAdapter maps outgoing messages (MsgDirectionEnum.Out) to TYPE_SENT and all others to
     * TYPE_RECEIVED. onCreateViewHolder passes viewType == TYPE_RECEIVED to createRow.
     */
    private static final int TYPE_RECEIVED = 0, TYPE_SENT = 1;

    protected final Container container;
    private final boolean recordOnly;
    private final RecyclerView listView;
    private final ImageView filterIv;
    /**
     * Every message the panel holds, in display order and without duplicates under isTheSame. The
     * filter never removes anything from it.
     */
    private final List<IMMessage> items = new ArrayList<>();
    /**
     * Filtered copy of items that the adapter reads. Only refreshShown should change it.
     */
    private final List<IMMessage> shown = new ArrayList<>();
    private final MsgAdapter adapter = new MsgAdapter();
    /**
     * TextUtils.equals treats two nulls as equal. With no teacher code set, the filter keeps only
     * messages whose sender account is null.
     */
    private String teacherCode;
    private boolean onlyTeacher;

    /**
     * @param rootView   holds the list (id messageListView); one is added when it has none, and a
     *                   later panel on the same root takes it over
     * @param recordOnly true to show only the stored messages, not those arriving later
     * @param remote     true to load the stored messages now
     */
    public LiveMessageListPanel(Container container, View rootView, boolean recordOnly, boolean remote) {
        this.container = container;
        this.recordOnly = recordOnly;
        RecyclerView list = rootView.findViewById(R.id.messageListView);
        if (list == null) {
            // Only reached when the root has no list. rootView must then be a ViewGroup, or the
            // cast below throws ClassCastException.
            list = new RecyclerView(rootView.getContext());
            list.setId(R.id.messageListView);
            ((ViewGroup) rootView).addView(list, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        listView = list;
        listView.setLayoutManager(new LinearLayoutManager(rootView.getContext()));
        listView.setAdapter(adapter);
        filterIv = rootView.findViewById(R.id.filter_iv);
        if (filterIv != null) {
            filterIv.setOnClickListener(v -> {
                // Each click flips the filter and marks the icon selected while it is on.
                // refreshShown then rebuilds shown from all items, so turning the filter off
                // brings back every hidden message.
                onlyTeacher = !onlyTeacher;
                filterIv.setSelected(onlyTeacher);
                refreshShown();
            });
        }
        if (remote) {
            loadHistory();
        }
    }

    public void setTeacherCode(String teacherCode) {
        this.teacherCode = teacherCode;
        refreshShown();
    }

    public void hideFilterIv() {
        if (filterIv != null) {
            filterIv.setVisibility(View.GONE);
        }
        // Clears the filter along with the icon; otherwise the list could stay filtered with no
        // control left to undo it.
        onlyTeacher = false;
        refreshShown();
    }

    /** Messages in the panel, whether or not the filter shows them. */
    public int getItemSize() {
        return items.size();
    }

    public void onMsgSend(IMMessage message) {
        // A sent message goes through the same duplicate check as incoming ones. The session
        // filter and recordOnly are not applied to it.
        List<IMMessage> list = new ArrayList<>();
        list.add(message);
        addMessages(list);
    }

    /** Adds the messages that belong to this panel's session. */
    public void onIncomingMessage(List<IMMessage> messages) {
        // Record-only panels ignore live traffic, so only history fills them.
        if (recordOnly) {
            return;
        }
        List<IMMessage> mine = new ArrayList<>();
        for (IMMessage message : messages) {
            // Both the session id and the session type must match this container's; other
            // sessions' messages are dropped.
            if (TextUtils.equals(message.getSessionId(), container.account)
                    && message.getSessionType() == container.sessionType) {
                mine.add(message);
            }
        }
        addMessages(mine);
    }

    /** Builds the row for a received (left) or sent (right) message. */
    protected Row createRow(boolean received) {
        MsgViewHolderLiveBaseLeft holder = received ? new MsgViewHolderTextLeft() : new MsgViewHolderTextRight();
        holder.setContainer(container);
        return new Row() {
            @Override
            public View inflate(ViewGroup parent) {
                return holder.inflate(parent);
            }

            @Override
            public void refresh(IMMessage message) {
                // The code is read at each bind rather than when the row is built. A later
                // setTeacherCode therefore reaches recycled rows once refreshShown rebinds them.
                holder.setTeacherCode(teacherCode);
                holder.refresh(message);
            }
        };
    }

    private void loadHistory() {
        IMMessage anchor = MessageBuilder.createEmptyMessage(container.account, container.sessionType, 0);
        NIMClient.getService(MsgService.class)
                .queryMessageListEx(anchor, QueryDirectionEnum.QUERY_OLD, HISTORY_LIMIT, true)
                .setCallback(new RequestCallback<List<IMMessage>>() {
                    @Override
                    public void onSuccess(List<IMMessage> messages) {
                        List<IMMessage> texts = new ArrayList<>();
                        for (IMMessage message : messages) {
                            // Skips messages with empty content, as well as messages already
                            // added. A message can already be present when it arrived live or was
                            // sent while the query was running.
                            if (!TextUtils.isEmpty(message.getContent()) && !isKnown(message)) {
                                texts.add(message);
                            }
                        }
                        // History goes before anything that arrived while it was loading.
                        items.addAll(0, texts);
                        refreshShown();
                    }

                    // On failure, the list keeps only the live messages it has; nothing is retried
                    // or reported.
                    @Override
                    public void onFailed(int code) {
                    }

                    @Override
                    public void onException(Throwable exception) {
                    }
                });
    }

    private boolean isKnown(IMMessage message) {
        for (IMMessage item : items) {
            if (item.isTheSame(message)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each message is compared with items, which by then includes the ones added earlier in this
     * loop, so duplicates within one batch are dropped too. The cost grows with the size of items
     * times the batch.
     */
    private void addMessages(List<IMMessage> messages) {
        for (IMMessage message : messages) {
            boolean known = false;
            for (IMMessage item : items) {
                if (item.isTheSame(message)) {
                    known = true;
                    break;
                }
            }
            if (!known) {
                items.add(message);
            }
        }
        refreshShown();
    }

    /**
     * Rebuilds shown completely and reports a full data change on every call. It then scrolls to
     * the last row; an empty list skips the scroll, since position -1 is invalid.
     */
    private void refreshShown() {
        shown.clear();
        for (IMMessage message : items) {
            if (!onlyTeacher || TextUtils.equals(message.getFromAccount(), teacherCode)) {
                shown.add(message);
            }
        }
        adapter.notifyDataSetChanged();
        if (!shown.isEmpty()) {
            listView.scrollToPosition(shown.size() - 1);
        }
    }

    /** One row of the list: built once, then shown with each message it is given. */
    protected interface Row {
        View inflate(ViewGroup parent);

        void refresh(IMMessage message);
    }

    /**
     * Keeps the Row with its view so onBindViewHolder can refresh it with each new message.
     */
    private static class RowHolder extends RecyclerView.ViewHolder {
        final Row row;

        RowHolder(View view, Row row) {
            super(view);
            this.row = row;
        }
    }

    private class MsgAdapter extends RecyclerView.Adapter<RowHolder> {
        @Override
        public int getItemViewType(int position) {
            return shown.get(position).getDirect() == MsgDirectionEnum.Out ? TYPE_SENT : TYPE_RECEIVED;
        }

        @NonNull
        @Override
        public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Row row = createRow(viewType == TYPE_RECEIVED);
            return new RowHolder(row.inflate(parent), row);
        }

        @Override
        public void onBindViewHolder(@NonNull RowHolder holder, int position) {
            holder.row.refresh(shown.get(position));
        }

        @Override
        public int getItemCount() {
            return shown.size();
        }
    }
}
