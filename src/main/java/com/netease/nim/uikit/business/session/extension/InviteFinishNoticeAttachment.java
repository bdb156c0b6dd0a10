package com.netease.nim.uikit.business.session.extension;

/**
 * Notice that the interview for a job has ended.
 */
public class InviteFinishNoticeAttachment extends InviteJobNoticeAttachment {

    public InviteFinishNoticeAttachment() {
        super(76);
    }
}
