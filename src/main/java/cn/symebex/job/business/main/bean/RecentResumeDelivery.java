/*
 * Holds five plain strings that name a delivered resume and the job it went to. Setters store
 * values unchecked and getters return them as last set. Being Serializable, it can be nested in
 * JobContent and JobFairCompanyContent rows when they are serialized.
 */
package cn.symebex.job.business.main.bean;

import java.io.Serializable;

/** The student's latest resume delivery to a company, which the chat screen continues from. */
public class RecentResumeDelivery implements Serializable {
    private String jobId;
    private String jobName;
    private String jobType;
    private String resumeId;
    /**
     * Status kept as raw text; nothing in this class maps it to display text.
     */
    private String resumeStatus;

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public String getJobId() {
        return jobId;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobType(String jobType) {
        this.jobType = jobType;
    }

    public String getJobType() {
        return jobType;
    }

    public void setResumeId(String resumeId) {
        this.resumeId = resumeId;
    }

    public String getResumeId() {
        return resumeId;
    }

    public void setResumeStatus(String resumeStatus) {
        this.resumeStatus = resumeStatus;
    }

    public String getResumeStatus() {
        return resumeStatus;
    }
}
