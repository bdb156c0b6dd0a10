// Stand-in for Qiniu PLDroidMediaStreaming (not served; a camera and encoder): only what this app calls.
package com.qiniu.pili.droid.streaming;

/** Which encoders a streaming session uses. */
public enum AVCodecType {
    SW_VIDEO_WITH_SW_AUDIO_CODEC,
    HW_VIDEO_WITH_HW_AUDIO_CODEC,
    SW_VIDEO_CODEC,
    HW_VIDEO_CODEC
}
