/*
 * Pushes the front camera to a streaming URL with the Qiniu Pili streaming SDK. Setup builds a
 * profile from the URL in inputText and a camera setting. It prepares the manager with both and
 * registers this activity for state and session events. The manager then follows the activity
 * lifecycle, resuming, pausing and being destroyed with it, and pushing starts from onStateChanged
 * when the SDK reports READY.
 */
package cn.symebex.live.activity;

import android.hardware.Camera;

import cn.symebex.common_base.base.BaseActivity;
import cn.symebex.common_base.utils.L;

import com.qiniu.pili.droid.streaming.AVCodecType;
import com.qiniu.pili.droid.streaming.CameraStreamingSetting;
import com.qiniu.pili.droid.streaming.MediaStreamingManager;
import com.qiniu.pili.droid.streaming.StreamingProfile;
import com.qiniu.pili.droid.streaming.StreamingSessionListener;
import com.qiniu.pili.droid.streaming.StreamingState;
import com.qiniu.pili.droid.streaming.StreamingStateChangedListener;

import java.net.URISyntaxException;

/**
 * Camera push-stream base. Subclasses put the push URL in inputText before calling
 * super.initViewsAndEvents(); the camera opens on resume, streaming starts as soon as the session
 * is READY, and the camera closes on pause.
 */
public abstract class AVStreamingActivity extends BaseActivity
        implements StreamingStateChangedListener, StreamingSessionListener {

    /** The RTMP push URL. */
    protected String inputText;
    /**
     * Created in initViewsAndEvents; the lifecycle callbacks and mSwitcher use it without a null
     * check, so they rely on that setup having run first.
     */
    protected MediaStreamingManager mMediaStreamingManager;
    protected StreamingProfile mProfile;
    protected CameraStreamingSetting mCameraStreamingSetting;

    /** Switches between the front and back camera. */
    protected Runnable mSwitcher = new Runnable() {
        @Override
        public void run() {
            mMediaStreamingManager.switchCamera();
        }
    };

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        mProfile = new StreamingProfile();
        try {
            // On a malformed URL the exception is only logged, and prepare below still runs with a
            // profile that has no publish URL set.
            mProfile.setPublishUrl(inputText);
        } catch (URISyntaxException e) {
            L.d("invalid push url --- >" + inputText);
        }
        mCameraStreamingSetting = new CameraStreamingSetting()
                .setCameraId(Camera.CameraInfo.CAMERA_FACING_FRONT);
        // Software encoding for both video and audio.
        mMediaStreamingManager = new MediaStreamingManager(this, AVCodecType.SW_VIDEO_WITH_SW_AUDIO_CODEC);
        mMediaStreamingManager.prepare(mCameraStreamingSetting, mProfile);
        mMediaStreamingManager.setStreamingStateListener(this);
        mMediaStreamingManager.setStreamingSessionListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMediaStreamingManager.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMediaStreamingManager.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMediaStreamingManager.destroy();
    }

    /**
     * Each state is logged; only READY starts the push, so every other state leaves the stream as
     * it is.
     */
    @Override
    public void onStateChanged(StreamingState state, Object extra) {
        L.d("streaming state --- >" + state);
        if (state == StreamingState.READY) {
            mMediaStreamingManager.startStreaming();
        }
    }
}
