/*
 * Holds an interview invitation as four strings and moves them into and out of the attachment's
 * JSON under type 71. The values pass through untouched: viewTime stays a string in whatever
 * format the sender used, and resumeStatus is kept as text rather than a number. Each key written
 * in packData has to match the key read in parseData, or that field arrives as null.
 */
package com.netease.nim.uikit.business.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * Interview (or written test, resume status "3") invitation for a job, with its place and time.
 * Every field is a plain string that packData writes and parseData reads back under the same key.
 */
public class InviteNoticeAttachment extends CustomAttachment {

    private String jobName;
    private String resumeStatus;
    private String viewAddress;
    private String viewTime;

    /**
     * 71 is the type number handed to CustomAttachment; the job-progress notices use the numbers
     * just above it.
     */
    public InviteNoticeAttachment() {
        super(71);
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public String getResumeStatus() {
        return resumeStatus;
    }

    public void setResumeStatus(String resumeStatus) {
        this.resumeStatus = resumeStatus;
    }

    public String getViewAddress() {
        return viewAddress;
    }

    public void setViewAddress(String viewAddress) {
        this.viewAddress = viewAddress;
    }

    public String getViewTime() {
        return viewTime;
    }

    public void setViewTime(String viewTime) {
        this.viewTime = viewTime;
    }

    @Override
    public String toString() {
        // The class name is written out here, unlike InviteJobNoticeAttachment, which uses
        // getSimpleName. A subclass would therefore still print InviteNoticeAttachment.
        return "InviteNoticeAttachment{" +
                "jobName='" + jobName + '\'' +
                ", resumeStatus='" + resumeStatus + '\'' +
                ", viewAddress='" + viewAddress + '\'' +
                ", viewTime='" + viewTime + '\'' +
                '}';
    }

    @Override
    protected void parseData(JSONObject data) {
        // fastjson's getString returns null for a missing key, so an invitation without a place or
        // a time parses with that field null instead of throwing.
        jobName = data.getString("jobName");
        resumeStatus = data.getString("resumeStatus");
        viewAddress = data.getString("viewAddress");
        viewTime = data.getString("viewTime");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("jobName", jobName);
        data.put("resumeStatus", resumeStatus);
        data.put("viewAddress", viewAddress);
        data.put("viewTime", viewTime);
        return data;
    }
}
