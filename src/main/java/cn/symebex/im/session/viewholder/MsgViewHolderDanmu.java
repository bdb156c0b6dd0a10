/*
 * Binds a bullet-comment style message row showing a sender label and the message text in white,
 * with emoji images and clickable links. The label depends on the message's remote extension: a
 * non-empty "teacher" entry labels the sender as the host, otherwise messages from the logged-in
 * account are labelled as the user's own and the rest show the sender name.
 */
package cn.symebex.im.session.viewholder;

import android.graphics.Color;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.widget.TextView;

import cn.symebex.im.R;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.preference.Preferences;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.HashMap;
import java.util.Map;

public class MsgViewHolderDanmu extends MsgViewHolderDanmuBase {

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_danmu;
    }
    @Override
    protected void inflateContentView() {
    }

    /**
     * Both background methods return 0 rather than a drawable id for the row.
     */
    @Override
    protected int leftBackground() {
        return 0;
    }

    @Override
    protected int rightBackground() {
        return 0;
    }

    @Override
    protected void bindContentView() {
        TextView nameText = (TextView) findViewById(R.id.name);
        TextView textView = (TextView) findViewById(R.id.nim_message_item_text_body);
        // The sender's name comes from cached user info, or the account id when none is cached yet.
        nameText.setText(getSenderName());
        textView.setTextColor(Color.WHITE);
        // Padding is given in dp and converted to pixels: 15 left, 8 top, 10 right, 8 bottom.
        textView.setPadding(ScreenUtil.dip2px(15), ScreenUtil.dip2px(8), ScreenUtil.dip2px(10), ScreenUtil.dip2px(8));

        // Replaces emoji codes in the content with images aligned to the text bottom; the movement
        // method set next makes link spans respond to clicks.
        MoonUtil.identifyFaceExpression(NimUIKit.getContext(), textView, getDisplayText(), ImageSpan.ALIGN_BOTTOM);
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        // With an extension present but no "teacher" value, the name already set from
        // getSenderName stays.
        if (message.getRemoteExtension() != null) {
            Map<String, Object> map = (HashMap<String, Object>) message.getRemoteExtension();
            String num = (String) map.get("teacher");

            textView.setTextColor(Color.parseColor("#ffffff"));

            // TextUtils.isEmpty treats both a missing key and an empty string as no host.
            if (!TextUtils.isEmpty(num)) {
                nameText.setText("主持人 :");
            }

        } else {
            if (message.getFromAccount().equals(Preferences.getUserAccount())) {
                nameText.setText("我 :");
            } else {
                nameText.setText(getSenderName());
            }

        }

    }

    protected void layoutDirection() {
        TextView textView = (TextView) findViewById(com.netease.nim.uikit.R.id.nim_message_item_text_body);
    }

    /**
     * The raw message content is the shown text; subclasses can override this to show something
     * else.
     */
    protected String getDisplayText() {
        return message.getContent();
    }

    private String getSenderName() {
        NimUserInfo userInfo = NIMClient.getService(UserService.class).getUserInfo(message.getFromAccount());
        return userInfo != null ? userInfo.getName() : message.getFromAccount();
    }

}
