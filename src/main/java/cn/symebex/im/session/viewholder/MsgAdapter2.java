/*
 * Adapter for a message list that maps each message to a view-holder class and tracks which
 * messages show a timestamp. Timestamps are decided by walking messages in order against an
 * anchor, the last message that showed its time. updateShowTimeItem does this walk, and deleteItem
 * hands a removed message's timestamp to a neighbour. The timedItems set, the progresses map and
 * lastShowTimeItem are shared state keyed by message uuid.
 */
package cn.symebex.im.session.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MsgAdapter2 extends BaseMultiItemFetchLoadAdapter<IMMessage, BaseViewHolder> {
    private ViewHolderEventListener eventListener;
    /**
     * Anchor for the next incremental timestamp pass: the latest message known to show its time,
     * or null when none does.
     */
    private IMMessage lastShowTimeItem;

    /**
     * Uuids of messages whose timestamp should be shown; needShowTime reads it and setShowTime is
     * the only writer.
     */
    private Set<String> timedItems = new HashSet<String>();

    /**
     * Per-message progress values keyed by uuid, read back as 0 when nothing was stored.
     */
    private Map<String, Float> progresses = new HashMap<String, Float>();

    /**
     * Reverse lookup from view-holder class to the view type registered for it in the constructor.
     */
    private Map<Class<? extends MsgViewHolderBase>, Integer> holder2ViewType = new HashMap<Class<? extends MsgViewHolderBase>, Integer>();

    private  Container container;

    protected String getItemKey(IMMessage data) {
        return data.getUuid();
    }

    public MsgAdapter2(RecyclerView recyclerView, List<IMMessage> data, Container container) {
        super(recyclerView, data);
        // View types start at 1 and follow the factory's order, so three holders get 1, 2 and 3,
        // all inflating the same item layout.
        int viewType = 0;
        for (Class<? extends MsgViewHolderBase> viewHolder : com.netease.nim.uikit.business.session.viewholder.MsgViewHolderFactory.getAllViewHolders()) {
            addItemType(++viewType, R.layout.nim_message_item, viewHolder);
            holder2ViewType.put(viewHolder, viewType);
        }
        this.container=container;
    }

    @Override
    protected int getViewType(IMMessage message) {
        // Resolves the message's holder class through the factory, then returns the type number
        // registered for that class.
        return holder2ViewType.get(com.netease.nim.uikit.business.session.viewholder.MsgViewHolderFactory.getViewHolderByType(message));
    }

    public void setEventListener(ViewHolderEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public ViewHolderEventListener getEventListener() {
        return eventListener;
    }

    public void deleteItem(IMMessage messageItem, boolean isRelocateTime) {
        if (messageItem == null) {
            return;
        }
        // Linear search by isTheSame; when nothing matches, index ends equal to the data size and
        // nothing is removed.
        int index = 0;
        for (IMMessage item : getData()) {
            if (item.isTheSame(messageItem)) {
                break;
            }
            index++;
        }
        if (index < getDataSize()) {
            this.remove(index);
            if (isRelocateTime) {
                // 重新定位一条带时间显示的item
                relocateShowTimeItemAfterDelete(messageItem, index);
            }
        }
    }


    public float getProgress(IMMessage message) {
        Float progress = progresses.get(message.getUuid());
        return progress == null ? 0 : progress;
    }

    public void putProgress(IMMessage message, float value) {
        progresses.put(message.getUuid(), value);
    }

    public boolean needShowTime(IMMessage message) {
        return timedItems.contains(message.getUuid());
    }

    /**
     * With fromStart the anchor starts empty, so the first message that may show time always does;
     * otherwise the pass continues from lastShowTimeItem. Only when updateTimeCursor is set does
     * the final anchor become the new cursor.
     */
    public void updateShowTimeItem(List<IMMessage> items, boolean fromStart, boolean updateTimeCursor) {
        IMMessage anchor = fromStart ? null : lastShowTimeItem;
        for (IMMessage message : items) {
            boolean update = setShowTimeFlag(message, anchor);
            if (update) {
                anchor = message;
            }
        }

        if (updateTimeCursor) {
            this.lastShowTimeItem = anchor;
        }
    }

    /**
     * Returns whether the message now shows its time, which tells the caller to make it the next
     * anchor. Messages of hidden kinds never show time and never become anchors.
     */
    private boolean setShowTimeFlag(IMMessage message, IMMessage anchor) {
        boolean update;
        if (hideTimeAlways(message)) {
            // 一直不显示时间
            setShowTime(message, false);
            update = false;
        } else {
            if (anchor == null) {
                // 第一条消息显示
                setShowTime(message, true);
                update = true;
            } else {
                // A message with exactly the anchor's time is shown too, and is written straight
                // into lastShowTimeItem whatever updateTimeCursor says.
                if (anchor.getTime() == message.getTime()) {
                    setShowTime(message, true);
                    lastShowTimeItem = message;
                    update = true;
                } else {
                    // 间隔达到设定值，显示时间
                    boolean need = (message.getTime() - anchor.getTime() >= NimUIKitImpl.getOptions().displayMsgTimeWithInterval);
                    setShowTime(message, need);
                    update = need;
                }
            }
        }

        return update;
    }

    private void setShowTime(IMMessage message, boolean isShow) {
        if (isShow) {
            timedItems.add(message.getUuid());
        } else {
            timedItems.remove(message.getUuid());
        }
    }

    /**
     * Runs after the item has been removed, so deletedItemIndex now points at the item that
     * followed it. Only a removed message that showed its time needs its timestamp moved.
     */
    private void relocateShowTimeItemAfterDelete(IMMessage messageItem, int deletedItemIndex) {
        boolean needShowTime = needShowTime(messageItem);
        if (!needShowTime) {
            return;
        }
        setShowTime(messageItem, false);
        if (getDataSize() > 0) {
            // If the deleted item was last, the index equals the new size and the previous item is
            // used; deleting index 2 of three items picks index 1.
            IMMessage nextItem = deletedItemIndex == getDataSize() ? getItem(deletedItemIndex - 1) : getItem(deletedItemIndex);
            if (hideTimeAlways(nextItem)) {
                setShowTime(nextItem, false);
                // When the neighbour can't show time and the deleted message was the cursor, the
                // cursor becomes the last remaining item still flagged, scanning backward from the
                // end, or stays null if none is.
                if (lastShowTimeItem != null && lastShowTimeItem.isTheSame(messageItem)) {
                    lastShowTimeItem = null;
                    for (int i = getDataSize() - 1; i >= 0; i--) {
                        IMMessage item = getItem(i);
                        needShowTime = needShowTime(item);
                        if (needShowTime) {
                            lastShowTimeItem = item;
                            break;
                        }
                    }
                }
            } else {
                setShowTime(nextItem, true);
                // A neighbour that now shows time takes over as cursor if there was none or if the
                // deleted message held it.
                if (lastShowTimeItem == null || lastShowTimeItem != null && lastShowTimeItem.isTheSame(messageItem)) {
                    lastShowTimeItem = nextItem;
                }
            }
        } else {
            lastShowTimeItem = null;
        }
    }

    /**
     * Chat-room messages and notifications never show a timestamp, whatever their time gap.
     */
    private boolean hideTimeAlways(IMMessage message) {
        if (message.getSessionType() == SessionTypeEnum.ChatRoom) {
            return true;
        }

        switch (message.getMsgType()) {
            case notification:
                return true;

            default:
                return false;
        }
    }

    /**
     * Stores a message id on the adapter itself; within this class only getUuid reads it.
     */
    public void setUuid(String messageId) {
        this.messageId = messageId;
    }

    public String getUuid() {
        return messageId;
    }

    private String messageId;

    public interface ViewHolderEventListener {
        void onFailedBtnClick(IMMessage message);

        boolean onViewHolderLongClick(View clickView, View viewHolderView, IMMessage item);

        void onFooterClick(IMMessage message);
    }
    public Container getContainer(){
        return  container;
    }
}
