package cn.symebex.live.im.viewholder;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionEventListener;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * Base of a received message row in the live discussion: the sender's name ("主持人" for the host)
 * over the content layout, aligned left. A list calls inflate once per row, then refresh with each
 * message the row shows.
 */
public abstract class MsgViewHolderLiveBaseLeft {

    protected Context context;
    protected View view;
    protected IMMessage message;
    protected Container container;
    protected String teacherCode;
    private TextView nameTv;
    private View contentView;

    /**
     * Copies the message text when the session allows long clicks.
     */
    protected View.OnLongClickListener longClickListener = v -> {
        if (container == null || !container.proxy.isLongClickEnabled()) {
            return false;
        }
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("message", message.getContent()));
        return true;
    };

    protected abstract int getContentResId();

    protected abstract void inflateContentView();

    protected abstract void bindContentView();

    /** Bubble of a received message, 0 for none. */
    protected abstract int leftBackground();

    /** Bubble of a sent message, 0 for none. */
    protected abstract int rightBackground();

    /** True for rows of received messages, shown on the left. */
    protected boolean isReceivedRow() {
        return true;
    }

    public void setContainer(Container container) {
        this.container = container;
    }

    public void setTeacherCode(String teacherCode) {
        this.teacherCode = teacherCode;
    }

    public View inflate(ViewGroup parent) {
        context = parent.getContext();
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setGravity(isReceivedRow() ? Gravity.START : Gravity.END);
        row.setPadding(ScreenUtil.dip2px(12), ScreenUtil.dip2px(6), ScreenUtil.dip2px(12), ScreenUtil.dip2px(6));
        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        nameTv = new TextView(context);
        nameTv.setTextSize(12);
        // A long press on the sender goes to the session listener, as on the stock rows' avatars.
        nameTv.setOnLongClickListener(v -> {
            SessionEventListener listener = NimUIKit.getSessionListener();
            if (listener == null) {
                return false;
            }
            listener.onAvatarLongClicked(context, message);
            return true;
        });
        row.addView(nameTv);
        contentView = LayoutInflater.from(context).inflate(getContentResId(), row, false);
        row.addView(contentView);
        view = row;
        inflateContentView();
        return view;
    }

    public void refresh(IMMessage message) {
        this.message = message;
        nameTv.setText(senderName());
        int background = isReceivedRow() ? leftBackground() : rightBackground();
        if (background != 0) {
            contentView.setBackgroundResource(background);
        }
        bindContentView();
    }

    private String senderName() {
        if (!isReceivedRow()) {
            return "我";
        }
        if (!TextUtils.isEmpty(teacherCode) && teacherCode.equals(message.getFromAccount())) {
            return "主持人";
        }
        return UserInfoHelper.getUserTitleName(message.getFromAccount(), SessionTypeEnum.P2P);
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(int id) {
        return (T) view.findViewById(id);
    }
}
