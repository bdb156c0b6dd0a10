package cn.symebex.live.utils;

import android.view.View;
import android.view.ViewGroup;

import cn.symebex.im.session.viewholder.MsgViewHolderDanmu;
import cn.symebex.live.im.utils.LiveMessageListPanel;

import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * Bullet comments over the player: the live discussion's messages as "name : text" rows, newest at
 * the bottom of the given layout.
 */
public class DanmuMessageListPanel extends LiveMessageListPanel {

    public DanmuMessageListPanel(Container container, View rootView, boolean recordOnly, boolean remote) {
        super(container, rootView, recordOnly, remote);
    }

    @Override
    protected Row createRow(boolean received) {
        MsgViewHolderDanmu holder = new MsgViewHolderDanmu();
        return new Row() {
            @Override
            public View inflate(ViewGroup parent) {
                return holder.inflate(parent);
            }

            @Override
            public void refresh(IMMessage message) {
                holder.refresh(message);
            }
        };
    }
}
