/*
 * Configures a player video view before it plays. The caller first chooses live or on-demand mode
 * with setIsLiveStream, then calls prepare, which builds a fresh AVOptions and applies it together
 * with a fixed display aspect ratio.
 */
package cn.symebex.live.view;

import android.content.Context;
import android.util.AttributeSet;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.widget.PLVideoView;

public class LiveMediaPlayer extends PLVideoView {
    private Context context;
    private String videoPath;
    private boolean isLiveStream;

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Returns this so it can be chained straight into prepare(). The flag only takes effect when
     * prepare() runs, so set it before that call.
     */
    public LiveMediaPlayer setIsLiveStream(boolean isLiveStream){
        this.isLiveStream = isLiveStream;
        return this;
    }

    public LiveMediaPlayer(Context context) {
        super(context);
    }

    public LiveMediaPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveMediaPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Builds new options on every call, with a 10-second prepare timeout and decoder setting 0.
     * Calling it again replaces the options the view holds.
     */
    public void prepare(){
        AVOptions options = new AVOptions();
        // the unit of timeout is ms
        options.setInteger(AVOptions.KEY_PREPARE_TIMEOUT, 10 * 1000);
        // 1 -> live stream，0 -> online stream
        if(isLiveStream) {
            options.setInteger(AVOptions.KEY_LIVE_STREAMING, 1);
        }else {
            options.setInteger(AVOptions.KEY_LIVE_STREAMING, 0);
        }
        options.setInteger(AVOptions.KEY_MEDIACODEC, 0);
        setAVOptions(options);
        setDisplayAspectRatio(2);
    }
}
