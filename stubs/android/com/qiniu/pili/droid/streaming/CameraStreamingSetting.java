// Stand-in for Qiniu PLDroidMediaStreaming (not served; a camera and encoder): only what this app calls.
package com.qiniu.pili.droid.streaming;

/** Camera settings of a streaming session. */
public class CameraStreamingSetting {
    private int cameraId;

    public CameraStreamingSetting setCameraId(int cameraId) {
        this.cameraId = cameraId;
        return this;
    }

    public int getCameraId() {
        return cameraId;
    }
}
