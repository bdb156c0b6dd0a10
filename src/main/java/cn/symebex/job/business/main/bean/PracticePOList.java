/*
 * Holds one work or practice entry of a resume as seven plain strings. Setters store values
 * unchecked and getters return them as last set. Being Serializable, an entry can be passed in an
 * Intent or Bundle extra.
 */
package cn.symebex.job.business.main.bean;

import java.io.Serializable;

/** One work/practice entry of a resume. endTime may be empty or "至今". */
public class PracticePOList implements Serializable {
    private String id;
    private String resumeId;
    private String company;
    private String job;
    /**
     * Free text stored as given, with no trimming or length limit here.
     */
    private String description;
    private String startTime;
    /**
     * Not always a date. Before parsing, rule out both the empty string and the non-date marker
     * from the class comment, since either makes SimpleDateFormat.parse throw ParseException.
     */
    private String endTime;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setResumeId(String resumeId) {
        this.resumeId = resumeId;
    }

    public String getResumeId() {
        return resumeId;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getCompany() {
        return company;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getJob() {
        return job;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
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
}
