package cn.symebex.im.session.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * Base of a bullet-comment (danmaku) row. A list creates one per row, calls inflate once to build
 * the row's view from getContentResId, then refresh with each message the row shows.
 */
public abstract class MsgViewHolderDanmuBase {

    protected Context context;

    protected View view;

    protected IMMessage message;

    /**
     * The row layout.
     */
    protected abstract int getContentResId();

    /**
     * Looks up the row's views once the layout is inflated.
     */
    protected abstract void inflateContentView();

    /**
     * Shows the current message in the row.
     */
    protected abstract void bindContentView();

    /**
     * Background of a received message's row, 0 for none.
     */
    protected int leftBackground() {
        return 0;
    }

    /**
     * Background of a sent message's row, 0 for none.
     */
    protected int rightBackground() {
        return 0;
    }

    public View inflate(ViewGroup parent) {
        context = parent.getContext();
        view = LayoutInflater.from(context).inflate(getContentResId(), parent, false);
        inflateContentView();
        return view;
    }

    public void refresh(IMMessage message) {
        this.message = message;
        int background = message.getDirect() == MsgDirectionEnum.Out ? rightBackground() : leftBackground();
        if (background != 0) {
            view.setBackgroundResource(background);
        }
        bindContentView();
    }

    public View getView() {
        return view;
    }

    protected View findViewById(int id) {
        return view.findViewById(id);
    }
}
