package com.netease.nim.uikit.business.session.extension;

/**
 * Notice that the resume for a job did not pass screening.
 */
public class InviteFailNoticeAttachment extends InviteJobNoticeAttachment {

    public InviteFailNoticeAttachment() {
        super(75);
    }
}
