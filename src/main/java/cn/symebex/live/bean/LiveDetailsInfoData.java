package cn.symebex.live.bean;

import java.io.Serializable;

/**
 * 直播详情 (getLiveAppById). Passed between screens as a Serializable extra; every field is the
 * raw String the server sends.
 */
public class LiveDetailsInfoData implements Serializable {
    private String fairName;
    /** yyyy-MM-dd HH:mm:ss */
    private String startTime;
    /** 6 not started / 7 live / 8 replay / 9 cancelled */
    private String applyStatus;
    /** "1" once the current user has signed up */
    private String signUp;
    /** NIM team of the live chat */
    private String groupCode;
    /** host account */
    private String hostId;
    private String companyId;
    private String companyName;
    private String companyLogo;
    private String industry;
    private String size;
    /** theme text */
    private String content;
    /** viewer count */
    private String entryNum;

    public String getFairName() {
        return fairName;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getApplyStatus() {
        return applyStatus;
    }

    public String getSignUp() {
        return signUp;
    }

    public String getGroupCode() {
        return groupCode;
    }

    public String getHostId() {
        return hostId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyLogo() {
        return companyLogo;
    }

    public String getIndustry() {
        return industry;
    }

    public String getSize() {
        return size;
    }

    public String getContent() {
        return content;
    }

    public String getEntryNum() {
        return entryNum;
    }
}
