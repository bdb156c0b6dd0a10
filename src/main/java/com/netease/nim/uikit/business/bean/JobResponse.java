/*
 * Carries the job detail that ApiForJobIM.jobDetail returns inside BaseResult: job id, name, type
 * and nature, company name and logo, city, education, salary, publish time in two forms, and
 * resume status. The fields are Strings with plain accessors, so any field never set stays null.
 */
package com.netease.nim.uikit.business.bean;

/**
 * This is the type that the jobDetail endpoint's BaseResult is declared with, so altering its
 * fields changes the shape of that method's result.
 */
public class JobResponse {
    private String jobId;
    private String companyName;
    private String logo;
    private String jobName;
    private String edu;
    private String jobNature;
    private String salary;

    private String publicTime;
    /**
     * publicTimeStr sits beside publicTime with no conversion between them; each is read back
     * exactly as stored.
     */
    private String publicTimeStr;
    private String city;

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }
    public String getJobId() {
        return jobId;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }
    public String getCompanyName() {
        return companyName;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
    public String getLogo() {
        return logo;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }
    public String getJobName() {
        return jobName;
    }

    public void setEdu(String edu) {
        this.edu = edu;
    }
    public String getEdu() {
        return edu;
    }

    public void setJobNature(String jobNature) {
        this.jobNature = jobNature;
    }
    public String getJobNature() {
        return jobNature;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }
    public String getSalary() {
        return salary;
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

    public void setCity(String city) {
        this.city = city;
    }
    public String getCity() {
        return city;
    }

    /**
     * jobType and resumeStatus are declared after the other accessors; their placement does not
     * affect behavior.
     */
    private String jobType;
    public void setJobType(String jobType) {
        this.jobType = jobType;
    }
    public String getJobType() {
        return jobType;
    }

    private String resumeStatus;
    public void setResumeStatus(String resumeStatus) {
        this.resumeStatus = resumeStatus;
    }
    public String getResumeStatus() {
        return resumeStatus;
    }
}
