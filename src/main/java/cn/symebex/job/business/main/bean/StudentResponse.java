/*
 * Holds the student centre data as six plain strings. Setters store values unchecked and getters
 * return them as last set. Unlike the resume row classes, it is not Serializable, so it cannot be
 * put into a Bundle as a Serializable extra.
 */
package cn.symebex.job.business.main.bean;

/** The student's own centre: name, faculty and subject, photo, and the resume shown by the QR code. */
public class StudentResponse {
    private String userName;
    private String faculty;
    private String subject;
    /**
     * The photo is a string reference only; nothing here loads it.
     */
    private String photo;
    private String resumeId;
    /**
     * Stored as given; this class does not read or interpret it.
     */
    private String sendLock;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public void setFaculty(String faculty) {
        this.faculty = faculty;
    }

    public String getFaculty() {
        return faculty;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getSubject() {
        return subject;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getPhoto() {
        return photo;
    }

    public void setResumeId(String resumeId) {
        this.resumeId = resumeId;
    }

    public String getResumeId() {
        return resumeId;
    }

    public void setSendLock(String sendLock) {
        this.sendLock = sendLock;
    }

    public String getSendLock() {
        return sendLock;
    }
}
