package cn.symebex.live.view;

/**
 * Player controller of the PLVideoView screens. Only its speed-button callback is used here.
 */
public class MediaController {

    /**
     * Told which play-speed button was tapped: normal, faster (2x) or slower (1/2x).
     */
    public interface OnClickSpeedAdjustListener {
        void onClickNormal();

        void onClickFaster();

        void onClickSlower();
    }
}
