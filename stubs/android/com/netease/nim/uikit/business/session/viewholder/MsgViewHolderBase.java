// Stand-in for NetEase UIKit (stock class, not served): binds one IMMessage into a chat row (layout nim_message_item):
// avatar on the sender's side, the subclass's content layout (getContentResId) in the content container, a bubble
// background (leftBackground / rightBackground), and "已读" under a sent P2P message the peer has read.
// Subclasses look their views up in inflateContentView and fill them in bindContentView.
package com.netease.nim.uikit.business.session.viewholder;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionEventListener;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nim.uikit.common.ui.recyclerview.holder.RecyclerViewHolder;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public abstract class MsgViewHolderBase extends RecyclerViewHolder<BaseMultiItemFetchLoadAdapter, BaseViewHolder, IMMessage> {

    protected Context context;
    /** The whole row. */
    protected View view;
    protected IMMessage message;
    protected ImageView avatarLeft;
    protected ImageView avatarRight;
    protected FrameLayout contentContainer;
    protected View readLabel;

    /** Long press on the content: onItemLongClick, when the screen allows long clicks. */
    protected View.OnLongClickListener longClickListener = v -> onItemLongClick();

    public MsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    /** Layout put into the content container, 0 for none. */
    protected abstract int getContentResId();

    /** Looks up the content views (once per row). */
    protected abstract void inflateContentView();

    /** Fills the content views from message (each time the row shows a message). */
    protected abstract void bindContentView();

    /** Tap on the content. */
    protected void onItemClick() {
    }

    protected boolean onItemLongClick() {
        return false;
    }

    /** Tips and notices sit in the middle, without avatars. */
    protected boolean isMiddleItem() {
        return false;
    }

    protected boolean isShowBubble() {
        return true;
    }

    protected boolean isShowHeadImage() {
        return true;
    }

    /** Bubble of a received message, 0 for none. */
    protected int leftBackground() {
        return R.drawable.nim_message_item_left_selector;
    }

    /** Bubble of a sent message, 0 for none. */
    protected int rightBackground() {
        return R.drawable.nim_message_item_right_selector;
    }

    protected boolean isReceivedMessage() {
        return message.getDirect() == MsgDirectionEnum.In;
    }

    protected <T extends View> T findViewById(int id) {
        return view.findViewById(id);
    }

    @Override
    public void convert(BaseViewHolder holder, IMMessage data, int position, boolean isScrolling) {
        boolean firstBind = view != holder.getConvertView();
        view = holder.getConvertView();
        context = view.getContext();
        message = data;
        if (firstBind) {
            inflate();
        }
        layoutRow();
        bindContentView();
    }

    private void inflate() {
        avatarLeft = view.findViewById(R.id.message_item_portrait_left);
        avatarRight = view.findViewById(R.id.message_item_portrait_right);
        contentContainer = view.findViewById(R.id.message_item_content);
        readLabel = view.findViewById(R.id.message_item_read);
        if (getContentResId() != 0) {
            LayoutInflater.from(context).inflate(getContentResId(), contentContainer, true);
        }
        inflateContentView();
        contentContainer.setOnClickListener(v -> onItemClick());
        contentContainer.setOnLongClickListener(longClickListener);
        View.OnClickListener avatarClick = v -> {
            SessionEventListener listener = NimUIKit.getSessionListener();
            if (listener != null) {
                listener.onAvatarClicked(context, message);
            }
        };
        View.OnLongClickListener avatarLongClick = v -> {
            SessionEventListener listener = NimUIKit.getSessionListener();
            if (listener == null) {
                return false;
            }
            listener.onAvatarLongClicked(context, message);
            return true;
        };
        avatarLeft.setOnClickListener(avatarClick);
        avatarRight.setOnClickListener(avatarClick);
        avatarLeft.setOnLongClickListener(avatarLongClick);
        avatarRight.setOnLongClickListener(avatarLongClick);
    }

    private void layoutRow() {
        boolean received = isReceivedMessage();
        boolean middle = isMiddleItem();
        boolean heads = isShowHeadImage() && !middle;
        avatarLeft.setVisibility(heads && received ? View.VISIBLE : View.GONE);
        avatarRight.setVisibility(heads && !received ? View.VISIBLE : View.GONE);

        int gravity = middle ? Gravity.CENTER_HORIZONTAL : (received ? Gravity.START : Gravity.END);
        LinearLayout column = (LinearLayout) contentContainer.getParent();
        column.setGravity(gravity);

        int background = isShowBubble() && !middle ? (received ? leftBackground() : rightBackground()) : 0;
        if (background != 0) {
            contentContainer.setBackgroundResource(background);
        } else {
            contentContainer.setBackground(null);
        }

        boolean read = !received && !middle && message.getSessionType() == SessionTypeEnum.P2P && message.isRemoteRead();
        readLabel.setVisibility(read ? View.VISIBLE : View.GONE);
    }
}
