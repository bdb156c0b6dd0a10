package com.netease.nim.uikit.business.session.extension;

/**
 * Notice that the student delivered a resume for a job.
 */
public class InviteDeliveryNoticeAttachment extends InviteJobNoticeAttachment {

    public InviteDeliveryNoticeAttachment() {
        super(74);
    }
}
