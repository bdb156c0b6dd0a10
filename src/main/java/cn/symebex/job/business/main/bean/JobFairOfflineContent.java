/*
 * Holds one row of the offline fair lists: id, theme, place, picture and link, start and end
 * times, state, and three counts, all as plain strings. Setters store values unchecked and getters
 * return them as last set. Being Serializable, a row can be passed in an Intent or Bundle extra.
 */
package cn.symebex.job.business.main.bean;

import java.io.Serializable;

/** One offline fair, double-choice fair or session. Times are "yyyy-MM-dd HH:mm"; expire "0" ended, "1" not started, "2" in progress. */
public class JobFairOfflineContent implements Serializable {
    private String jobFairId;
    private String jobFairTheme;
    private String address;
    /**
     * Picture and url are string references only; nothing here loads or opens them.
     */
    private String fairPicture;
    private String url;
    /**
     * To parse these, use new SimpleDateFormat("yyyy-MM-dd HH:mm"). The text has no seconds, so a
     * pattern ending in ":ss" fails with ParseException.
     */
    private String startTime;
    private String endTime;
    /**
     * Three-valued state text. Test it with a literal first, as in "2".equals(getExpire()), so a
     * null value gives false instead of throwing.
     */
    private String expire;
    /**
     * Counts kept as text: Integer.parseInt("30") gives 30, and null or non-numeric text throws
     * NumberFormatException.
     */
    private String companyNum;
    private String positionNum;
    private String studentNum;

    public void setJobFairId(String jobFairId) {
        this.jobFairId = jobFairId;
    }

    public String getJobFairId() {
        return jobFairId;
    }

    public void setJobFairTheme(String jobFairTheme) {
        this.jobFairTheme = jobFairTheme;
    }

    public String getJobFairTheme() {
        return jobFairTheme;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setFairPicture(String fairPicture) {
        this.fairPicture = fairPicture;
    }

    public String getFairPicture() {
        return fairPicture;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setExpire(String expire) {
        this.expire = expire;
    }

    public String getExpire() {
        return expire;
    }

    public void setCompanyNum(String companyNum) {
        this.companyNum = companyNum;
    }

    public String getCompanyNum() {
        return companyNum;
    }

    public void setPositionNum(String positionNum) {
        this.positionNum = positionNum;
    }

    public String getPositionNum() {
        return positionNum;
    }

    public void setStudentNum(String studentNum) {
        this.studentNum = studentNum;
    }

    public String getStudentNum() {
        return studentNum;
    }
}
