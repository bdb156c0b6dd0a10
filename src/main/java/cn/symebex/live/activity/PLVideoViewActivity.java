/*
 * Plays the stream whose URL arrives in the "streamUrl" intent extra, using the PLDroid
 * PLVideoView and keeping the screen on. onCreate builds the AVOptions, registers the listeners
 * and sets the path, but playback itself follows the lifecycle: start in onResume, pause in
 * onPause and stopPlayback in onDestroy. Most listeners only log. The error listener shows a toast
 * and, for some codes, closes the activity. The video frame listener reads a marked timestamp out
 * of frames of format 2.
 */
package cn.symebex.live.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import cn.symebex.common_base.base.BaseActivity;
import cn.symebex.common_base.utils.ToastUtil;
import cn.symebex.live.R;
import cn.symebex.live.utils.Utils;
import cn.symebex.live.view.MediaController;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnAudioFrameListener;
import com.pili.pldroid.player.PLOnBufferingUpdateListener;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnVideoFrameListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;
import com.pili.pldroid.player.widget.PLVideoView;

import java.util.Arrays;

public class PLVideoViewActivity extends BaseActivity {
    private static final String TAG = PLVideoViewActivity.class.getSimpleName();
    protected PLVideoView mVideoView;
    /**
     * Set to false in onCreate before it is read.
     */
    private boolean mIsLiveStreaming;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_pl_video_view;
    }

    @Override
    protected void initViewsAndEvents() {
        // Keeps the display from dimming or sleeping while this window is visible during playback.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.initViewsAndEvents();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getStringExtra("streamUrl");// 拿取视频流
        mIsLiveStreaming = false;

        // Looked up after super.onCreate, which must already have set up the layout from
        // getLayoutResId for this lookup to be non-null.
        mVideoView = (PLVideoView) findViewById(R.id.VideoView);

        // Set some configures.
        AVOptions options = new AVOptions();
        // the unit of timeout is ms
        options.setInteger("timeout", 10 * 1000);
        // Some optimization with buffering mechanism when be set to 1
        options.setInteger("live-streaming", 1);

        // 1 -> hw codec enable, 0 -> disable [recommended]
        int codec = 0;
        options.setInteger("mediacodec", codec);

        options.setInteger("log-level", 0);

        // Because mIsLiveStreaming was set to false just above, this branch runs and
        // start-position is set to 0.
        if (!mIsLiveStreaming) {
            options.setInteger("start-position", 0);
        }
        // The options are applied before setVideoPath below, so the source is opened with them.
        mVideoView.setAVOptions(options);


        // Register a listener that is invoked when status changed.
        mVideoView.setOnInfoListener(mOnInfoListener);
        // Register a listener that is invoked when the video frame size is first known or updated.
        mVideoView.setOnVideoSizeChangedListener(mOnVideoSizeChangedListener);
        // Register a listener that is invoked when the buffering status of the currently playing media source has been updated.
        mVideoView.setOnBufferingUpdateListener(mOnBufferingUpdateListener);
        // Register a listener that is invoked when the end of a media source has been reached during playback.
        mVideoView.setOnCompletionListener(mOnCompletionListener);
        // Register a listener that is invoked when an error occurs.
        mVideoView.setOnErrorListener(mOnErrorListener);
        // Register a listener that is invoked when the decoded video frame is available.
        mVideoView.setOnVideoFrameListener(mOnVideoFrameListener);
        // Register a listener that is invoked when the decoded audio frame is available.
        mVideoView.setOnAudioFrameListener(mOnAudioFrameListener);

        // Set the path of the media source.
        mVideoView.setVideoPath(path);
        // Set whether should loop when the playback is completed.
        mVideoView.setLooping(false);

        // Called at the end of onCreate, after the player is configured; it adds the
        // keep-screen-on flag before the base setup runs.
        initViewsAndEvents();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // onCreate only sets the path, so this call also starts the first playback; after a pause
        // it resumes.
        mVideoView.start();

    }

    @Override
    protected void onPause() {
        super.onPause();
        mVideoView.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player after the base teardown; no other playback call follows it.
        mVideoView.stopPlayback();
    }

    /**
     * Logs every info event. Only the connected case does more than log, by calling show();
     * unlisted codes are ignored.
     */
    private PLOnInfoListener mOnInfoListener = new PLOnInfoListener() {
        @Override
        public void onInfo(int what, int extra) {
            Log.i(TAG, "OnInfo, what = " + what + ", extra = " + extra);
            switch (what) {
                case 3:
                    Log.i(TAG, "Response: " + mVideoView.getResponseInfo());
                    break;
                case 200:
                    Log.i(TAG, "Connected !");
                    //当连接成功之后
                    show();
                    break;
                case 340:
                    Log.i(TAG, mVideoView.getMetadata().toString());
                    break;
                case 802:
                    Log.i(TAG, "Hardware decoding failure, switching software decoding!");
                    break;
                case 901:
                    Log.i(TAG, "Cache done");
                    break;
                case 8088:
                    Log.i(TAG, "Loop done");
                    break;
                case 10001:
                    Log.i(TAG, "Rotation changed: " + extra);
                    break;
                case 10003:
                    Log.i(TAG, "Gop Time: " + extra);
                    break;
                case 10004:
                    Log.i(TAG, "video frame rendering, ts = " + extra);
                    break;
                case 10005:
                    Log.i(TAG, "audio frame rendering, ts = " + extra);
                    break;
                case 30008:
                    Log.i(TAG, "State paused");
                    break;
                case 30009:
                    Log.i(TAG, "State released");
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Each code gets a toast first. -4 returns true and -3 returns false, and both leave the
     * activity open. -5, -2 and any other code break out of the switch, so the activity finishes
     * and true is returned. For example, -2 shows the "left the room" toast, breaks, reaches
     * finish() and returns true.
     */
    private PLOnErrorListener mOnErrorListener = new PLOnErrorListener() {
        @Override
        public boolean onError(int errorCode) {
            Log.e(TAG, "Error happened, errorCode = " + errorCode);
            switch (errorCode) {
                case -5:
                    Utils.showToastTips(PLVideoViewActivity.this, "网络异常!");
                    break;
                case -4:
                    Utils.showToastTips(PLVideoViewActivity.this, "网络异常!");
                    // Returns before finish(), so after a -4 the player stays on screen.
                    return true;
                case -3:
                    Log.e(TAG, "IO Error!");
                    ToastUtil.show("企业离开了直播间，请耐心等待或稍后重试！");
                    // Also returns before finish(). Returning false lets onCompletion run, and
                    // here that only logs.
                    return false;
                case -2:
                    Utils.showToastTips(PLVideoViewActivity.this, "企业离开了直播间，请耐心等待或稍后重试!");
                    break;
                default:
                    Utils.showToastTips(PLVideoViewActivity.this, "unknown error !");
                    break;
            }

            // Reached only by -5, -2 and unlisted codes.
            PLVideoViewActivity.this.finish();// 关闭当前播放视频的activity
            // Return true means the error has been handled
            // If return false, then `onCompletion` will be called
            return true;
        }
    };

    private PLOnCompletionListener mOnCompletionListener = new PLOnCompletionListener() {
        @Override
        public void onCompletion() {
            Log.i(TAG, "Play Completed !");
        }
    };

    private PLOnBufferingUpdateListener mOnBufferingUpdateListener = new PLOnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(int percent) {
            Log.i(TAG, "onBufferingUpdate: " + percent);
        }
    };

    private PLOnVideoSizeChangedListener mOnVideoSizeChangedListener = new PLOnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(int width, int height) {
            Log.i(TAG, "onVideoSizeChanged: width = " + width + ", height = " + height);
        }
    };

    /**
     * For format 2, the four bytes at offsets 19 to 22 are turned into hex text and compared with
     * a fixed marker. On a match, the eight bytes at offsets 23 to 30 are read as one big-endian
     * base-16 number. For example, 00 00 00 00 00 00 03 E8 gives "00000000000003E8", which is
     * 1000.
     */
    private PLOnVideoFrameListener mOnVideoFrameListener = new PLOnVideoFrameListener() {
        @Override
        public void onVideoFrameAvailable(byte[] data, int size, int width, int height, int format, long ts) {
            Log.i(TAG, "onVideoFrameAvailable: " + size + ", " + width + " x " + height + ", " + format + ", " + ts);
            // format 2: JPEG frame carrying an embedded timestamp
            if (format == 2) {
                String sub = bytesToHex(Arrays.copyOfRange(data, 19, 23));
                if (sub.equals("74733634")) {
                    // Long.valueOf with radix 16 accepts only values up to Long.MAX_VALUE, so if
                    // byte 23 is 0x80 or higher it throws NumberFormatException.
                    Long timestamp = Long.valueOf(bytesToHex(Arrays.copyOfRange(data, 23, 31)), 16);
                    Log.i(TAG, " timestamp: " + timestamp);
                }
            }
        }
    };

    private PLOnAudioFrameListener mOnAudioFrameListener = new PLOnAudioFrameListener() {
        @Override
        public void onAudioFrameAvailable(byte[] data, int size, int samplerate, int channel, int datawidth, long ts) {
            Log.i(TAG, "onAudioFrameAvailable: " + size + ", " + samplerate + ", " + channel + ", " + datawidth + ", " + ts);
        }
    };


    /**
     * Builds uppercase hex text two characters per byte, high nibble first, so the result is twice
     * as long as the input and an empty array gives an empty string. For example, the bytes 0x0A
     * and -1 give "0AFF".
     */
    private String bytesToHex(byte[] bytes) {
        int v;
        char[] HEX_ARRAY = "0123456789ABCDEF".toCharArray();
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            // Masking with 0xFF removes sign extension so v is in 0..255; otherwise a negative
            // byte would make v >>> 4 index far past the 16-entry table.
            v = bytes[j] & 0xFF; // 第一步
            hexChars[j * 2] = HEX_ARRAY[v >>> 4]; // 第二步
            hexChars[j * 2 + 1] = HEX_ARRAY[v & 0x0F]; // 第三步
        }
        return new String(hexChars);
    }

    private MediaController.OnClickSpeedAdjustListener mOnClickSpeedAdjustListener = new MediaController.OnClickSpeedAdjustListener() {
        @Override
        public void onClickNormal() {
            mVideoView.setPlaySpeed(65537); // 原速
        }

        @Override
        public void onClickFaster() {
            mVideoView.setPlaySpeed(131073); // 2.0倍速
        }

        @Override
        public void onClickSlower() {
            mVideoView.setPlaySpeed(65538); // 1/2倍速
        }
    };

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    public void show() {
    }

}
