/*
 * Picks the text of an IM message's push notification from the class of its attachment, and
 * supplies no extra payload. The answer depends only on the attachment's runtime class: the app's
 * resume, job and interview attachments each get a fixed bracketed label. Anything else gets null,
 * which leaves the SDK's default text in place.
 */
package cn.symebex.im.mixpush;

import com.netease.nim.uikit.api.model.main.CustomPushContentProvider;
import com.netease.nim.uikit.business.session.extension.InviteDeliveryNoticeAttachment;
import com.netease.nim.uikit.business.session.extension.InviteFailNoticeAttachment;
import com.netease.nim.uikit.business.session.extension.InviteFinishNoticeAttachment;
import com.netease.nim.uikit.business.session.extension.InviteLookNoticeAttachment;
import com.netease.nim.uikit.business.session.extension.InviteNoticeAttachment;
import com.netease.nim.uikit.business.session.extension.InviteReadyNoticeAttachment;
import com.netease.nim.uikit.business.session.extension.InviteResumeAttachment;
import com.netease.nim.uikit.business.session.extension.SendResumeAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Map;

/**
 * Push texts for the app's custom messages (resume and job cards, interview notices). Other
 * messages keep the SDK's own text (null).
 */
public class ImPushContentProvider implements CustomPushContentProvider {

    @Override
    public String getPushContent(IMMessage message) {
        // A message with no attachment gives null here; since instanceof is false for null, it
        // falls through every branch to the null return.
        MsgAttachment attachment = message.getAttachment();
        // The tests run in order, so an attachment that is an instance of more than one listed
        // class gets the label of the first one that matches.
        if (attachment instanceof SendResumeAttachment) {
            return "[简历]";
        } else if (attachment instanceof InviteResumeAttachment) {
            return "[职位]";
        } else if (attachment instanceof InviteNoticeAttachment) {
            return "[面试邀请]";
        } else if (attachment instanceof InviteReadyNoticeAttachment
                || attachment instanceof InviteLookNoticeAttachment
                || attachment instanceof InviteDeliveryNoticeAttachment
                || attachment instanceof InviteFailNoticeAttachment
                || attachment instanceof InviteFinishNoticeAttachment) {
            // All five progress notices share one label, so the push alone does not tell which
            // step was reached.
            return "[投递进度]";
        }
        // This also covers custom types parsed elsewhere but not listed here, such as
        // PPTAttachment (type 50 in CustomAttachParser).
        return null;
    }

    /**
     * No extra payload: a tap opens the app at its launcher screen.
     */
    @Override
    public Map<String, Object> getPushPayload(IMMessage message) {
        return null;
    }
}
