/*
 * Holds one education entry of a resume as eight plain strings. Setters store values unchecked and
 * getters return them as last set. Being Serializable, an entry can be passed in an Intent or
 * Bundle extra, for example to an edit screen.
 */
package cn.symebex.job.business.main.bean;

import java.io.Serializable;

/** One education entry of a resume. Field names follow the save call's body ("schol" as the backend spells it). endTime may be empty (still studying). */
public class EducationExps implements Serializable {
    /**
     * educId names this entry and resumeId the resume it belongs to; both stay null until set.
     */
    private String educId;
    private String resumeId;
    private String schol;
    private String subject;
    /**
     * Stored as given, with no mapping to display text in this class.
     */
    private String education;
    private String subjectDesc;
    /**
     * Start and end are plain text, so a date parser must first rule out an empty endTime:
     * SimpleDateFormat.parse("") throws ParseException.
     */
    private String startTime;
    private String endTime;

    public void setEducId(String educId) {
        this.educId = educId;
    }

    public String getEducId() {
        return educId;
    }

    public void setResumeId(String resumeId) {
        this.resumeId = resumeId;
    }

    public String getResumeId() {
        return resumeId;
    }

    public void setSchol(String schol) {
        this.schol = schol;
    }

    public String getSchol() {
        return schol;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getSubject() {
        return subject;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getEducation() {
        return education;
    }

    public void setSubjectDesc(String subjectDesc) {
        this.subjectDesc = subjectDesc;
    }

    public String getSubjectDesc() {
        return subjectDesc;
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
}
