/*
 * Holds one honour row of a resume as six plain strings. Setters store values unchecked and
 * getters return them as last set. It has a startTime but no end time, unlike the education and
 * practice entries. Being Serializable, a row can go into an Intent or Bundle extra.
 */
package cn.symebex.job.business.main.bean;

import java.io.Serializable;

/** One school honour of a resume. */
public class SchoolRewardPOList implements Serializable {
    private String id;
    /**
     * resumeId ties the honour to its resume and id names this row; both are null until set.
     */
    private String resumeId;
    private String name;
    private String school;
    private String description;
    private String startTime;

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

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getSchool() {
        return school;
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
}
