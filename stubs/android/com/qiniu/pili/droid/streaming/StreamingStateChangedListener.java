// Stand-in for Qiniu PLDroidMediaStreaming (not served; a camera and encoder): only what this app calls.
package com.qiniu.pili.droid.streaming;

/** Told each state change of a MediaStreamingManager; extra carries state details or null. */
public interface StreamingStateChangedListener {
    void onStateChanged(StreamingState state, Object extra);
}
