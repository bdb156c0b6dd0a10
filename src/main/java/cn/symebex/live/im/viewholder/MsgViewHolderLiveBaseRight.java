package cn.symebex.live.im.viewholder;

/**
 * Base of a sent message row in the live discussion: labelled "我" and aligned right.
 */
public abstract class MsgViewHolderLiveBaseRight extends MsgViewHolderLiveBaseLeft {

    @Override
    protected boolean isReceivedRow() {
        return false;
    }
}
