// Stand-in for Qiniu PLDroidMediaStreaming (not served; a camera and encoder): only what this app calls.
package com.qiniu.pili.droid.streaming;

import android.hardware.Camera;

import java.util.List;

/** Asked by a MediaStreamingManager how to recover a session and which camera mode to use. */
public interface StreamingSessionListener {
    boolean onRecordAudioFailedHandled(int code);

    boolean onRestartStreamingHandled(int code);

    Camera.Size onPreviewSizeSelected(List<Camera.Size> list);

    int onPreviewFpsSelected(List<int[]> list);
}
