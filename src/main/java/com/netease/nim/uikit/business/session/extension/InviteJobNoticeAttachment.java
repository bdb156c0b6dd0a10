/*
 * Carries the four job fields that the job-progress notices share. The concrete notices differ
 * only in the type number they hand to the protected constructor. packData turns the fields into a
 * JSONObject under fixed keys, and parseData reads those same keys back. The two methods must
 * therefore change together, or a field stops surviving the trip from sender to reader.
 */
package com.netease.nim.uikit.business.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * A notice about a job the student applied for (the Invite*NoticeAttachment types 72-76). Every
 * field is a plain string that packData writes and parseData reads back under the same key.
 */
public abstract class InviteJobNoticeAttachment extends CustomAttachment {

    private String jobName;
    private String jobId;
    private String jobType;
    private String companyId;

    /**
     * The type number goes to CustomAttachment as it is, and this class adds no default of its
     * own.
     */
    protected InviteJobNoticeAttachment(int type) {
        super(type);
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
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

    @Override
    public String toString() {
        // getClass().getSimpleName() makes each concrete notice print its own name, e.g.
        // InviteLookNoticeAttachment{jobName='...', jobId='...', ...}, although toString is
        // written only here.
        return getClass().getSimpleName() + "{" +
                "jobName='" + jobName + '\'' +
                ", jobId='" + jobId + '\'' +
                ", jobType='" + jobType + '\'' +
                ", companyId='" + companyId + '\'' +
                '}';
    }

    @Override
    protected void parseData(JSONObject data) {
        // fastjson's getString returns null for a missing key, so a notice sent without one of
        // these keys parses with that field null rather than failing.
        jobName = data.getString("jobName");
        jobId = data.getString("jobId");
        jobType = data.getString("jobType");
        companyId = data.getString("companyId");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("jobName", jobName);
        data.put("jobId", jobId);
        data.put("jobType", jobType);
        data.put("companyId", companyId);
        return data;
    }
}
