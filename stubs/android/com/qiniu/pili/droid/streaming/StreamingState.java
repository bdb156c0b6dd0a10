// Stand-in for Qiniu PLDroidMediaStreaming (not served; a camera and encoder): only what this app calls.
package com.qiniu.pili.droid.streaming;

/** States a streaming session reports to its StreamingStateChangedListener. */
public enum StreamingState {
    PREPARING,
    READY,
    CONNECTING,
    STREAMING,
    SHUTDOWN,
    IOERROR,
    CAMERA_SWITCHED
}
