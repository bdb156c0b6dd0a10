/*
 * Holds one live-broadcast list entry as strings with accessors and no logic: cover image, fair
 * name and type, start time, entry count, host, sign-up and live status.
 */
package cn.symebex.live.bean;

/**
 * 直播列表
 */
public class LiveListInfoData {
    /**
     * id and fairId are separate fields, and their setters never keep them in sync.
     */
    private String id;
    private String coverUrl;
    /**
     * entryNum is a count held as text and must be parsed for any arithmetic.
     */
    private String entryNum;
    private String fairName;
    /**
     * startTime is kept as received; nothing here parses or formats it.
     */
    private String startTime;
    private String fairType;
    private String fairId;
    private String hostId;
    /**
     * signUp and liveStatus are states stored as text, so callers compare string values instead of
     * testing booleans or enums.
     */
    private String signUp;
    private String liveStatus;

    public String getFairId() {
        return fairId;
    }

    public void setFairId(String fairId) {
        this.fairId = fairId;
    }

    public String getHostId() {
        return hostId;
    }

    public void setHostId(String hostId) {
        this.hostId = hostId;
    }

    public String getSignUp() {
        return signUp;
    }

    public void setSignUp(String signUp) {
        this.signUp = signUp;
    }

    public String getFairType() {
        return fairType;
    }

    public void setFairType(String fairType) {
        this.fairType = fairType;
    }

    public void setId(String id) {
        this.id = id;
    }
    public String getId() {
        return this.id;
    }
    public void setFairName(String fairName) {
        this.fairName = fairName;
    }
    public String getFairName() {
        return this.fairName;
    }
    public void setEntryNum(String entryNum) {
        this.entryNum = entryNum;
    }
    public String getEntryNum() {
        return this.entryNum;
    }
    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }
    public String getCoverUrl() {
        return this.coverUrl;
    }
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
    public String getStartTime() {
        return this.startTime;
    }
    public void setLiveStatus(String liveStatus) {
        this.liveStatus = liveStatus;
    }
    public String getLiveStatus() {
        return this.liveStatus;
    }

}
