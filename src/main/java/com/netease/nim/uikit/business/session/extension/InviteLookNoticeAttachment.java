package com.netease.nim.uikit.business.session.extension;

/**
 * Notice that the company looked at the resume delivered for a job.
 */
public class InviteLookNoticeAttachment extends InviteJobNoticeAttachment {

    public InviteLookNoticeAttachment() {
        super(73);
    }
}
