package com.netease.nim.uikit.business.session.extension;

/**
 * Notice that the student's resume for a job entered the company's interview pool.
 */
public class InviteReadyNoticeAttachment extends InviteJobNoticeAttachment {

    public InviteReadyNoticeAttachment() {
        super(72);
    }
}
