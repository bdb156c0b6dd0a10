/*
 * Stores one job posting's details as plain properties: identity, company, location, requirements,
 * pay, posting state, and flags such as expired, collected and delivered. Every field is a String
 * with a matching setter and getter and no logic, so values come back exactly as they were stored,
 * or null when never set.
 */
package com.netease.nim.uikit.business.bean;

/**
 * No constructor is declared, so Java supplies the no-argument one and every field starts null
 * until a setter or a mapper fills it.
 */
public class JobInfo {
    /**
     * Named id here, while JobResponse and JobListResponse call the job key jobId, so any copy
     * between these types has to map the names by hand.
     */
    private String id;
    private String jobName;
    private String companyId;
    private String companyName;
    private String city;
    private String jobDesc;
    private String jobKey;
    private String jobNum;
    private String category;
    private String jobNature;
    private String workYear;
    private String education;
    /**
     * A single salary text, unlike JobListInfoData, which splits the minimum and maximum.
     */
    private String salary;
    /**
     * Stored as a String rather than a boolean, so checks must compare text, and an unset value is
     * null rather than false.
     */
    private String canChat;
    private String competitiveness;
    private String address;
    private String benefits;
    private String studentArea;
    private String sex;
    private String subject;  //专业要求
    private String jobStatus; //职位状态
    /**
     * Posting time kept as raw text; nothing here parses it, so its format depends on whatever
     * supplied it.
     */
    private String publicTime;
    /**
     * Like collect and deliver below, this yes/no value is kept as a String, and null means it was
     * never supplied.
     */
    private String expired;//是否过期
    private String collect;//是否收藏
    private String deliver;//是否投递

    private String notLike;
    private String opinion;
    private String language;
    /**
     * Setters store the reference as given, with no trimming, validation or null check, so an
     * empty string and null stay distinct.
     */
    public void setId(String id) {
        this.id = id;
    }
    public String getId() {
        return id;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }
    public String getJobName() {
        return jobName;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }
    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }
    public String getCompanyName() {
        return companyName;
    }

    public void setCity(String city) {
        this.city = city;
    }
    public String getCity() {
        return city;
    }

    public void setJobDesc(String jobDesc) {
        this.jobDesc = jobDesc;
    }
    public String getJobDesc() {
        return jobDesc;
    }

    public void setJobKey(String jobKey) {
        this.jobKey = jobKey;
    }
    public String getJobKey() {
        return jobKey;
    }

    public void setJobNum(String jobNum) {
        this.jobNum = jobNum;
    }
    public String getJobNum() {
        return jobNum;
    }

    public void setCategory(String category) {
        this.category = category;
    }
    public String getCategory() {
        return category;
    }

    public void setJobNature(String jobNature) {
        this.jobNature = jobNature;
    }
    public String getJobNature() {
        return jobNature;
    }

    public void setEducation(String education) {
        this.education = education;
    }
    public String getEducation() {
        return education;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }
    public String getSalary() {
        return salary;
    }

    public void setAddress(String address) {
        this.address = address;
    }
    public String getAddress() {
        return address;
    }

    public void setBenefits(String benefits) {
        this.benefits = benefits;
    }
    public String getBenefits() {
        return benefits;
    }

    public void setStudentArea(String studentArea) {
        this.studentArea = studentArea;
    }
    public String getStudentArea() {
        return studentArea;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
    public String getSex() {
        return sex;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
    public String getSubject() {
        return subject;
    }

    public void setJobStatus(String jobStatus) {
        this.jobStatus = jobStatus;
    }
    public String getJobStatus() {
        return jobStatus;
    }

    public void setPublicTime(String publicTime) {
        this.publicTime = publicTime;
    }
    public String getPublicTime() {
        return publicTime;
    }

    /**
     * Accessor order does not follow field order; language, workYear and the flags are grouped
     * later, which has no effect on behavior.
     */
    public void setLanguage(String language) {
        this.language = language;
    }
    public String getLanguage() {
        return language;
    }

    public void setWorkYear(String workYear) {
        this.workYear = workYear;
    }
    public String getWorkYear() {
        return workYear;
    }

    /**
     * Accepts any text; nothing checks that it matches the values expected for a flag.
     */
    public void setExpired(String expired) {
        this.expired = expired;
    }
    public String getExpired() {
        return expired;
    }

    public void setNotLike(String notLike) {
        this.notLike = notLike;
    }
    public String getNotLike() {
        return notLike;
    }

    public void setOpinion(String opinion) {
        this.opinion = opinion;
    }
    public String getOpinion() {
        return opinion;
    }

    public void setCompetitiveness(String competitiveness) {
        this.competitiveness = competitiveness;
    }
    public String getCompetitiveness() {
        return competitiveness;
    }

    public void setCanChat(String canChat) {
        this.canChat = canChat;
    }
    public String getCanChat() {
        return canChat;
    }

    public void setCollect(String collect) {
        this.collect = collect;
    }
    public String getCollect() {
        return collect;
    }

    /**
     * Last accessor pair; each of the 28 fields has exactly one setter and one getter.
     */
    public void setDeliver(String deliver) {
        this.deliver = deliver;
    }
    public String getDeliver() {
        return deliver;
    }
}
