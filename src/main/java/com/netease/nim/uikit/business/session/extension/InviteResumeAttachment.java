/*
 * Holds ten string fields as a custom attachment. packData copies every field into a flat
 * JSONObject, and parseData reads the same ten keys back into the fields. The two key lists must
 * stay identical, or a value will not survive a pack-then-parse round trip. Some accessors use
 * names that differ from their JSON keys: getCompany uses "companyName", getId uses "jobId" and
 * getEducation uses "edu". Renaming an accessor therefore does not change the wire format.
 */
package com.netease.nim.uikit.business.session.extension;

import com.alibaba.fastjson.JSONObject;

public class InviteResumeAttachment extends CustomAttachment {

    private String jobName;
    private String jobId;
    private String companyId;
    private String city;
    /**
     * Carried under the JSON key "edu" and exposed through getEducation/setEducation, so the key
     * and the accessor names must be kept apart when either is changed.
     */
    private String edu;
    private String salary;
    private String companyName;
    private String jobNature;
    private String jobType;
    private String publicTime;


    /**
     * This accessor pair reads and writes companyName, whose JSON key stays "companyName" rather
     * than "company".
     */
    public String getCompany() {
        return companyName;
    }

    public void setCompany(String companyName) {
        this.companyName = companyName;
    }

    /**
     * Passes the fixed value 70 to the CustomAttachment constructor, while SendResumeAttachment
     * passes 62, so each subclass hands the base class its own distinct integer.
     */
    public InviteResumeAttachment() {
        super(70);
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    /**
     * Returns jobId, which travels under the JSON key "jobId" even though the accessor is just
     * getId.
     */
    public String getId() {
        return jobId;
    }

    public void setId(String jobId) {
        this.jobId = jobId;
    }

    public String getJobType() {
        return jobType;
    }

    public void setJobType(String jobType) {
        this.jobType = jobType;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getEducation() {
        return edu;
    }

    public void setEducation(String education) {
        this.edu = education;
    }

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public String getJobNature() {
        return jobNature;
    }

    public void setJobNature(String jobNature) {
        this.jobNature = jobNature;
    }

    public String getPublicTime() {
        return publicTime;
    }

    public void setPublicTime(String publicTime) {
        this.publicTime = publicTime;
    }

    @Override
    public String toString() {
        // Labels jobId as "id" and edu as "education", and prints nine of the ten fields with
        // jobType left out, so this text does not mirror the JSON keys.
        return "InviteResumeAttachment{" +
                "jobName='" + jobName + '\'' +
                ", id='" + jobId + '\'' +
                ", companyId='" + companyId + '\'' +
                ", city='" + city + '\'' +
                ", education='" + edu + '\'' +
                ", salary='" + salary + '\'' +
                ", companyName='" + companyName + '\'' +
                ", jobNature='" + jobNature + '\'' +
                ", publicTime='" + publicTime + '\'' +
                '}';
    }

    @Override
    protected void parseData(JSONObject data) {
        // fastjson's getString returns null for an absent key, so a payload missing a key resets
        // that field to null instead of keeping an earlier value.
        jobName = data.getString("jobName");
        jobId = data.getString("jobId");
        companyId = data.getString("companyId");
        city = data.getString("city");
        edu = data.getString("edu");
        salary = data.getString("salary");
        companyName = data.getString("companyName");
        jobNature = data.getString("jobNature");
        publicTime = data.getString("publicTime");
        jobType = data.getString("jobType");
    }

    @Override
    protected JSONObject packData() {
        // Writes exactly the keys that parseData reads, so a packed object parses back to the same
        // ten values; fields that are still null are put as null entries.
        JSONObject data = new JSONObject();
        data.put("jobName", jobName);
        data.put("jobId", jobId);
        data.put("companyId", companyId);
        data.put("city", city);
        data.put("edu", edu);
        data.put("salary", salary);
        data.put("companyName", companyName);
        data.put("jobNature", jobNature);
        data.put("publicTime", publicTime);
        data.put("jobType", jobType);
        return data;
    }
}
