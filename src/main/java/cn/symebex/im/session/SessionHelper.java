/*
 * Sets up how the app's custom attachments are read and drawn, and holds one shared P2P session
 * customization. init registers CustomAttachParser with the message service, which turns each
 * custom message's JSON into one of the attachment classes. It then maps each of those classes to
 * the view holder that draws it in a chat. getP2pCustomization creates its object on first use and
 * returns that same object on every later call.
 */
package cn.symebex.im.session;

import cn.symebex.im.session.extension.CustomAttachParser;
import cn.symebex.im.session.viewholder.MsgViewHolderDefCustom;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.extension.CustomAttachment;
import com.netease.nim.uikit.business.session.extension.InviteDeliveryNoticeAttachment;
import com.netease.nim.uikit.business.session.extension.InviteFailNoticeAttachment;
import com.netease.nim.uikit.business.session.extension.InviteFinishNoticeAttachment;
import com.netease.nim.uikit.business.session.extension.InviteLookNoticeAttachment;
import com.netease.nim.uikit.business.session.extension.InviteNoticeAttachment;
import com.netease.nim.uikit.business.session.extension.InviteReadyNoticeAttachment;
import com.netease.nim.uikit.business.session.extension.InviteResumeAttachment;
import com.netease.nim.uikit.business.session.extension.SendResumeAttachment;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderInviteDeliveryNotice;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderInviteFailNotice;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderInviteFinishNotice;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderInviteLookNotice;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderInviteNotice;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderInviteReadyNotice;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderInviteResume;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderSendResume;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;

/**
 * Session set-up: the parser of the app's custom attachments, the view holder that shows each of
 * them in a chat, and the customization of P2P interview chats.
 */
public class SessionHelper {

    /**
     * Null until the first getP2pCustomization call, then the one instance that every later caller
     * receives.
     */
    private static SessionCustomization p2pCustomization;

    public static void init() {
        // Custom attachment text becomes the attachment classes the holder registrations below are
        // keyed on, so this parser must be registered for those holders to match anything.
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());

        // Any custom attachment without a holder of its own shows as "未知消息".
        NimUIKit.registerMsgItemViewHolder(CustomAttachment.class, MsgViewHolderDefCustom.class);
        // Each class from here on gets its own holder. Parsed types without an entry, such as
        // PPTAttachment, fall back to the CustomAttachment holder above.
        NimUIKit.registerMsgItemViewHolder(SendResumeAttachment.class, MsgViewHolderSendResume.class);
        NimUIKit.registerMsgItemViewHolder(InviteResumeAttachment.class, MsgViewHolderInviteResume.class);
        NimUIKit.registerMsgItemViewHolder(InviteNoticeAttachment.class, MsgViewHolderInviteNotice.class);
        NimUIKit.registerMsgItemViewHolder(InviteReadyNoticeAttachment.class, MsgViewHolderInviteReadyNotice.class);
        NimUIKit.registerMsgItemViewHolder(InviteLookNoticeAttachment.class, MsgViewHolderInviteLookNotice.class);
        NimUIKit.registerMsgItemViewHolder(InviteDeliveryNoticeAttachment.class, MsgViewHolderInviteDeliveryNotice.class);
        NimUIKit.registerMsgItemViewHolder(InviteFailNoticeAttachment.class, MsgViewHolderInviteFailNotice.class);
        NimUIKit.registerMsgItemViewHolder(InviteFinishNoticeAttachment.class, MsgViewHolderInviteFinishNotice.class);
    }

    /**
     * The customization handed to every interview chat; its defaults allow every message.
     */
    public static SessionCustomization getP2pCustomization() {
        // Lazily built; a caller that changes the returned object changes it for every chat that
        // uses it.
        if (p2pCustomization == null) {
            p2pCustomization = new SessionCustomization();
        }
        return p2pCustomization;
    }
}
