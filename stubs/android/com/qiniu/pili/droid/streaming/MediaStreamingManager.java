// Stand-in for Qiniu PLDroidMediaStreaming (not served; a camera and encoder): only what this app
// calls. No camera is opened, nothing is encoded or sent: the manager keeps the session settings
// and reports PREPARING / READY / CONNECTING / STREAMING / SHUTDOWN / CAMERA_SWITCHED to the state
// listener on the main looper as resume / startStreaming / stopStreaming / pause / switchCamera
// are called.
package com.qiniu.pili.droid.streaming;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

public class MediaStreamingManager {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private AVCodecType encodingType;
    private CameraStreamingSetting cameraSetting;
    private StreamingProfile profile;
    private StreamingStateChangedListener stateListener;
    private StreamingSessionListener sessionListener;
    private boolean prepared, resumed, ready, streaming, muted, destroyed;

    public MediaStreamingManager(Context context, AVCodecType encodingType) {
        this.context = context;
        this.encodingType = encodingType;
    }

    /** Keeps the settings; false when the profile has no publish address. */
    public boolean prepare(CameraStreamingSetting setting, StreamingProfile profile) {
        this.cameraSetting = setting == null ? new CameraStreamingSetting() : setting;
        this.profile = profile;
        prepared = profile != null && profile.getPublishUrl() != null;
        return prepared;
    }

    public void setStreamingStateListener(StreamingStateChangedListener listener) {
        stateListener = listener;
    }

    public void setStreamingSessionListener(StreamingSessionListener listener) {
        sessionListener = listener;
    }

    /** "Opens the camera": reports PREPARING, then READY. */
    public boolean resume() {
        if (destroyed || !prepared) return false;
        resumed = true;
        report(StreamingState.PREPARING, null);
        handler.post(() -> {
            if (destroyed || !resumed || ready) return;
            ready = true;
            report(StreamingState.READY, null);
        });
        return true;
    }

    /** Accepted once READY: reports CONNECTING, then STREAMING. */
    public boolean startStreaming() {
        if (destroyed || !ready) return false;
        if (streaming) return true;
        streaming = true;
        report(StreamingState.CONNECTING, null);
        handler.post(() -> {
            if (streaming) report(StreamingState.STREAMING, null);
        });
        return true;
    }

    /** Ends a running stream: reports SHUTDOWN. */
    public boolean stopStreaming() {
        if (!streaming) return false;
        streaming = false;
        report(StreamingState.SHUTDOWN, null);
        return true;
    }

    /** "Closes the camera", ending a running stream first. */
    public void pause() {
        stopStreaming();
        resumed = false;
        ready = false;
    }

    public void destroy() {
        pause();
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        stateListener = null;
        sessionListener = null;
    }

    /** Switches between the front and back camera; reports CAMERA_SWITCHED with the new id. */
    public boolean switchCamera() {
        if (destroyed || !ready) return false;
        int next = cameraSetting.getCameraId() == Camera.CameraInfo.CAMERA_FACING_FRONT
                ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
        cameraSetting.setCameraId(next);
        report(StreamingState.CAMERA_SWITCHED, next);
        return true;
    }

    public void mute(boolean mute) {
        muted = mute;
    }

    public boolean isMuted() {
        return muted;
    }

    public void updateEncodingType(AVCodecType type) {
        encodingType = type;
    }

    public AVCodecType getEncodingType() {
        return encodingType;
    }

    public boolean isStreaming() {
        return streaming;
    }

    private void report(StreamingState state, Object extra) {
        handler.post(() -> {
            if (stateListener != null) stateListener.onStateChanged(state, extra);
        });
    }
}
