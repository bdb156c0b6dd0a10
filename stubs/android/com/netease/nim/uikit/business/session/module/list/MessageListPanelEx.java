// Stand-in for NetEase UIKit (stock class, not served): the message list of a chat screen. A RecyclerView
// (id messageListView in the root view) over the session's messages: the newest page is loaded through
// MsgService.queryMessageListEx, older pages when the list is scrolled to its top; the screen adds what it
// sends (onMsgSend) and receives (onIncomingMessage); status changes come from MsgServiceObserve.observeMsgStatus.
// Rows are shown by the view holders of MsgViewHolderFactory in the nim_message_item frame.
package com.netease.nim.uikit.business.session.module.list;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderFactory;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageListPanelEx {

    private static final int LOAD_COUNT = 20;

    private Container container;
    private final View rootView;
    private final RecyclerView messageListView;
    private final List<IMMessage> items = new ArrayList<>();
    private MsgListAdapter adapter;
    private boolean loading;
    private boolean noOlder;

    private final Observer<IMMessage> messageStatusObserver = message -> {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isTheSame(message)) {
                items.set(i, message);
                adapter.notifyItemChanged(i);
                return;
            }
        }
    };

    /** recordOnly and remote are the kit's history-browsing modes; a chat screen passes false for recordOnly. */
    public MessageListPanelEx(Container container, View rootView, boolean recordOnly, boolean remote) {
        // recordOnly and remote are ignored in this stub: history always comes from the local
        // store through queryMessageListEx, while the kit's panel can pull history from the server
        // in remote mode.
        this.container = container;
        this.rootView = rootView;
        this.messageListView = rootView.findViewById(R.id.messageListView);
        messageListView.setLayoutManager(new LinearLayoutManager(container.activity));
        messageListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(-1)) {
                    loadOlder();
                }
            }
        });
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(messageStatusObserver, true);
        reload(container, null);
    }

    /** Shows the container's session afresh (anchor is ignored: the newest page is loaded). */
    public void reload(Container container, IMMessage anchor) {
        this.container = container;
        items.clear();
        noOlder = false;
        adapter = new MsgListAdapter(messageListView, items);
        messageListView.setAdapter(adapter);
        loadOlder();
    }

    private void loadOlder() {
        if (loading || noOlder) {
            return;
        }
        loading = true;
        IMMessage anchor = items.isEmpty()
                ? MessageBuilder.createEmptyMessage(container.account, container.sessionType, 0)
                : items.get(0);
        final boolean first = items.isEmpty();
        NIMClient.getService(MsgService.class)
                .queryMessageListEx(anchor, QueryDirectionEnum.QUERY_OLD, LOAD_COUNT, true)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> result, Throwable exception) {
                        loading = false;
                        if (result == null) {
                            return;
                        }
                        noOlder = result.size() < LOAD_COUNT;
                        List<IMMessage> older = new ArrayList<>();
                        for (IMMessage m : result) {
                            if (indexOf(m) < 0) {
                                older.add(m);
                            }
                        }
                        items.addAll(0, older);
                        adapter.notifyItemRangeInserted(0, older.size());
                        if (first) {
                            scrollToBottom();
                        }
                    }
                });
    }

    private int indexOf(IMMessage message) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isTheSame(message)) {
                return i;
            }
        }
        return -1;
    }

    private boolean isMyMessage(IMMessage message) {
        return message.getSessionType() == container.sessionType
                && message.getSessionId() != null && message.getSessionId().equals(container.account);
    }

    /** Adds a message this screen sent (or shows locally) at the bottom. */
    public void onMsgSend(IMMessage message) {
        if (!isMyMessage(message)) {
            return;
        }
        int index = indexOf(message);
        if (index >= 0) {
            items.set(index, message);
            adapter.notifyItemChanged(index);
        } else {
            items.add(message);
            adapter.notifyItemInserted(items.size() - 1);
        }
        scrollToBottom();
    }

    /** Adds received messages of this session at the bottom. */
    public void onIncomingMessage(List<IMMessage> messages) {
        boolean added = false;
        for (IMMessage message : messages) {
            if (isMyMessage(message) && indexOf(message) < 0) {
                items.add(message);
                added = true;
            }
        }
        if (added) {
            adapter.notifyDataSetChanged();
            scrollToBottom();
        }
    }

    /** P2P: tells the peer that everything up to the last received message was read. */
    public void sendReceipt() {
        if (container.sessionType != SessionTypeEnum.P2P) {
            return;
        }
        for (int i = items.size() - 1; i >= 0; i--) {
            IMMessage message = items.get(i);
            if (message.getDirect() == MsgDirectionEnum.In) {
                NIMClient.getService(MsgService.class).sendMessageReceipt(container.account, message);
                return;
            }
        }
    }

    /** The peer read our messages: their rows now show it. */
    public void receiveReceipt() {
        adapter.notifyDataSetChanged();
    }

    public void scrollToBottom() {
        if (!items.isEmpty()) {
            messageListView.scrollToPosition(items.size() - 1);
        }
    }

    public void setChattingBackground(String uriString, int color) {
        if (uriString != null) {
            Drawable drawable = Drawable.createFromPath(uriString.startsWith("file://") ? uriString.substring(7) : uriString);
            if (drawable != null) {
                rootView.setBackground(drawable);
                return;
            }
        }
        if (color != 0) {
            rootView.setBackgroundColor(color);
        }
    }

    public boolean onBackPressed() {
        return false;
    }

    public void onResume() {
        adapter.notifyDataSetChanged();
    }

    public void onPause() {
    }

    public void onDestroy() {
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(messageStatusObserver, false);
    }

    /** Rows of the session, one view type per view holder class. */
    private static class MsgListAdapter extends BaseMultiItemFetchLoadAdapter<IMMessage, BaseViewHolder> {
        private final Map<Class<? extends MsgViewHolderBase>, Integer> holderTypes = new HashMap<>();

        MsgListAdapter(RecyclerView recyclerView, List<IMMessage> data) {
            super(recyclerView, data);
            int viewType = 0;
            for (Class<? extends MsgViewHolderBase> holder : MsgViewHolderFactory.getAllViewHolders()) {
                addItemType(++viewType, R.layout.nim_message_item, holder);
                holderTypes.put(holder, viewType);
            }
        }

        @Override
        protected int getViewType(IMMessage message) {
            return holderTypes.get(MsgViewHolderFactory.getViewHolderByType(message));
        }

        @Override
        protected String getItemKey(IMMessage message) {
            return message.getUuid();
        }
    }
}
