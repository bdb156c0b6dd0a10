// Stand-in for Qiniu PLDroidMediaStreaming (not served; a camera and encoder): only what this app calls.
package com.qiniu.pili.droid.streaming;

import java.net.URI;
import java.net.URISyntaxException;

/** Where a streaming session publishes to. */
public class StreamingProfile {
    private String publishUrl;

    /** The address must be an absolute URI (e.g. rtmp://host/app/stream). */
    public StreamingProfile setPublishUrl(String url) throws URISyntaxException {
        if (url == null || !new URI(url).isAbsolute()) {
            throw new URISyntaxException(String.valueOf(url), "publish url must be absolute");
        }
        publishUrl = url;
        return this;
    }

    public String getPublishUrl() {
        return publishUrl;
    }
}
