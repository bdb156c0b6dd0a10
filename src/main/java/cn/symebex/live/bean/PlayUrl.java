/*
 * Carries the result of getPlayUrl and startLive: a playback address, a push address and a status
 * with message, all strings.
 */
package cn.symebex.live.bean;

/**
 * 获取播放地址
 */
public class PlayUrl {

    private String playUrl;

    private String message;
    /**
     * Both endpoints return this type; any field left unset stays null, since the class sets no
     * defaults.
     */
    private String pushUrl;
    private String status;

    public String getPushUrl() {
        return pushUrl;
    }

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }

    public void setMessage(String message) {
        this.message = message;
    }
    public String getMessage() {
        return this.message;
    }
    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }
    public String getPlayUrl() {
        return this.playUrl;
    }
    public void setStatus(String status) {
        this.status = status;
    }
    public String getStatus() {
        return this.status;
    }
}
