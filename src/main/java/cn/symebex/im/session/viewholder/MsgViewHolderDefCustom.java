/*
 * Fallback holder for custom messages with no dedicated view: it reuses the text-message layout
 * but always shows the fixed placeholder text, whatever the attachment holds.
 */
package cn.symebex.im.session.viewholder;

import com.netease.nim.uikit.business.session.extension.CustomAttachment;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderText;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

/**
 * 默认消息展示
 */
public class MsgViewHolderDefCustom extends MsgViewHolderText{
    public MsgViewHolderDefCustom(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected String getDisplayText() {
        CustomAttachment attachment = (CustomAttachment) message.getAttachment();
        return "未知消息";
    }
}
