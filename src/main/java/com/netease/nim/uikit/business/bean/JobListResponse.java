/*
 * Models one job row in a listing: job id, name, type and nature, company name and logo, city,
 * education, salary, publish time in two forms, and resume status. All twelve fields are Strings
 * with plain setters and getters and no validation, so an unset field reads back as null.
 */
package com.netease.nim.uikit.business.bean;

/**
 * Its twelve fields match JobResponse name for name, yet the two types share no supertype, so
 * converting between them means copying each field.
 */
public class JobListResponse {
    private String city;
    private String companyName;
    private String edu;
    private String jobId;
    private String jobName;
    private String jobNature;
    private String jobType;
    private String logo;
    /**
     * publicTime and publicTimeStr are stored separately; neither setter derives or updates the
     * other.
     */
    private String publicTime;
    private String publicTimeStr;

    public void setCity(String city) {
        this.city = city;
    }
    public String getCity() {
        return city;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }
    public String getCompanyName() {
        return companyName;
    }

    public void setEdu(String edu) {
        this.edu = edu;
    }
    public String getEdu() {
        return edu;
    }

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

    public void setJobNature(String jobNature) {
        this.jobNature = jobNature;
    }
    public String getJobNature() {
        return jobNature;
    }

    public void setJobType(String jobType) {
        this.jobType = jobType;
    }
    public String getJobType() {
        return jobType;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
    public String getLogo() {
        return logo;
    }

    public void setPublicTime(String publicTime) {
        this.publicTime = publicTime;
    }
    public String getPublicTime() {
        return publicTime;
    }

    public void setPublicTimeStr(String publicTimeStr) {
        this.publicTimeStr = publicTimeStr;
    }
    public String getPublicTimeStr() {
        return publicTimeStr;
    }

    /**
     * resumeStatus and salary are declared after the earlier accessors; a field's position in the
     * class has no effect on access.
     */
    private String resumeStatus;
    public void setResumeStatus(String resumeStatus) {
        this.resumeStatus = resumeStatus;
    }
    public String getResumeStatus() {
        return resumeStatus;
    }

    private String salary;
    public void setSalary(String salary) {
        this.salary = salary;
    }
    public String getSalary() {
        return salary;
    }
}
