/*
 * Renders a text message as a left-side chat bubble. bindContentView first applies the left bubble
 * background and padding through layoutDirection, then sets dark grey text, turns emoji codes in
 * getDisplayText into inline images aligned to the text bottom, and enables link taps and the
 * shared long-click handler. Subclasses can override layoutDirection or getDisplayText to change
 * the bubble or the text shown.
 */
package cn.symebex.live.im.viewholder;

import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

public class MsgViewHolderTextLeft extends MsgViewHolderLiveBaseLeft {

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_text;
    }

    @Override
    protected void bindContentView() {
        layoutDirection();

        TextView textView = findViewById(R.id.nim_message_item_text_body);
        textView.setTextColor(Color.parseColor("#333333"));
        MoonUtil.identifyFaceExpression(NimUIKit.getContext(), textView, getDisplayText(),
                ImageSpan.ALIGN_BOTTOM);

        // Without LinkMovementMethod, any clickable spans in the text would show but not respond
        // to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setOnLongClickListener(longClickListener);
    }

    protected void layoutDirection() {
        TextView textView = findViewById(R.id.nim_message_item_text_body);
        textView.setBackgroundResource(R.drawable.nim_message_item_left_selector);
        // The left padding is 12dp and the right is 10dp; MsgViewHolderTextRight swaps these two
        // values.
        textView.setPadding(ScreenUtil.dip2px(12), ScreenUtil.dip2px(5), ScreenUtil.dip2px(10), ScreenUtil.dip2px(5));
    }

    protected String getDisplayText() {
        return message.getContent();
    }

    @Override
    protected int leftBackground() {
        return 0;
    }

    @Override
    protected int rightBackground() {
        return 0;
    }

    /**
     * Left empty because bindContentView looks up the text view on every bind.
     */
    @Override
    protected void inflateContentView() {

    }
}
