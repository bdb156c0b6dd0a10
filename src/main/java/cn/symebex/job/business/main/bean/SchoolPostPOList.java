/*
 * Describes one school post entry as serializable string fields with plain accessors;
 * ResumeResponse holds a list of these.
 */
package cn.symebex.job.business.main.bean;

import java.io.Serializable;

public class SchoolPostPOList implements Serializable {
    private String id;
    /**
     * Carries the id of a resume as text, and nothing in this class checks that such a resume
     * exists.
     */
    private String resumeId;
    /**
     * startTime and endTime are free-form strings, so no order between them is checked, and an end
     * earlier than the start is stored as given.
     */
    private String startTime;
    private String endTime;
    private String postName;
    private String school;
    private String postDes;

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

    public void setPostName(String postName) {
        this.postName = postName;
    }

    public String getPostName() {
        return postName;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getSchool() {
        return school;
    }

    public void setPostDes(String postDes) {
        this.postDes = postDes;
    }

    public String getPostDes() {
        return postDes;
    }
}
