// Stand-in for the NetEase IM SDK (not served here): start-up options handed to NIMClient.init.
package com.netease.nimlib.sdk;

public class SDKOptions {
    /** The status-bar notification config used until updateStatusBarNotificationConfig. */
    public StatusBarNotificationConfig statusBarNotificationConfig;
    /** Where the real SDK keeps its files; the in-process store keeps everything in memory. */
    public String sdkStorageRootPath;
    /** Fetch attachments of received messages at once; they are local files here already. */
    public boolean preloadAttach;
    /** Edge of image thumbnails in pixels; thumbnails are the images themselves here. */
    public int thumbnailSize;
    /** Multi-device sync of read sessions; there is one device here. */
    public boolean sessionReadAck;
}
