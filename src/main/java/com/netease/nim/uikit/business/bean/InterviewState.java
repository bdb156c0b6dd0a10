/*
 * Plain serializable record of six String fields with unchecked getters and setters. The avchatkit
 * InterviewState subclasses it without adding anything, so both packages carry the same fields.
 */
package com.netease.nim.uikit.business.bean;

import java.io.Serializable;

/**
 * The job a chat is about, as getChatJobStatus and the H5 enterChat / showChat calls give it:
 * the peer's account (userId), the job, and the student's resume for that job with its status.
 */
public class InterviewState implements Serializable {

    /**
     * Every field starts as null and stays null until its setter runs. No setter validates or
     * trims its value.
     */
    private String userId;
    private String jobId;
    private String jobName;
    private String jobType;
    private String resumeId;
    /**
     * Kept as free text, so any check against particular status values is done by callers.
     */
    private String resumeStatus;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public String getJobType() {
        return jobType;
    }

    public void setJobType(String jobType) {
        this.jobType = jobType;
    }

    public String getResumeId() {
        return resumeId;
    }

    public void setResumeId(String resumeId) {
        this.resumeId = resumeId;
    }

    public String getResumeStatus() {
        return resumeStatus;
    }

    public void setResumeStatus(String resumeStatus) {
        this.resumeStatus = resumeStatus;
    }

    @Override
    public String toString() {
        // Lists every field in declaration order, each value in single quotes. An unset field
        // prints as 'null', for example jobId='null'.
        return "InterviewState{" +
                "userId='" + userId + '\'' +
                ", jobId='" + jobId + '\'' +
                ", jobName='" + jobName + '\'' +
                ", jobType='" + jobType + '\'' +
                ", resumeId='" + resumeId + '\'' +
                ", resumeStatus='" + resumeStatus + '\'' +
                '}';
    }
}
