/*
 * Bundles one Resume with the lists of related entries that belong to it, plus its own
 * evaluationSee string, into one serializable response object. Each setter stores the reference it
 * receives, so the lists are shared with the caller rather than copied. Any field left unset reads
 * back as null, not as an empty list.
 */
package cn.symebex.job.business.main.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of this object also walks the Resume and every list, so it succeeds only when
 * those lists and their elements are serializable too.
 */
public class ResumeResponse implements Serializable {
    private Resume resume;
    private List<EducationExps> educationExps;
    private List<SkillPOList> skillPOList;
    private List<SchoolRewardPOList> schoolRewardPOList;
    private List<SchoolPostPOList> schoolPostPOList;
    private List<PracticePOList> practicePOList;
    private List<CertificatePoList> certificatePoList;
    private List<MajorSkillList> majorSkillList;
    private List<Attachments> attachments;
    /**
     * Separate from Resume.evaluationSee; the two can hold different values because neither setter
     * touches the other.
     */
    private String evaluationSee;

    public void setEvaluationSee(String evaluationSee) {
        this.evaluationSee = evaluationSee;
    }

    public String getEvaluationSee() {
        return evaluationSee;
    }

    public void setResume(Resume resume) {
        this.resume = resume;
    }

    public Resume getResume() {
        return resume;
    }

    /**
     * Stores the list reference as it is, so later changes the caller makes to that list show up
     * through getEducationExps.
     */
    public void setEducationExps(List<EducationExps> educationExps) {
        this.educationExps = educationExps;
    }

    public List<EducationExps> getEducationExps() {
        return educationExps;
    }

    public void setPracticePOList(List<PracticePOList> practicePOList) {
        this.practicePOList = practicePOList;
    }

    public List<PracticePOList> getPracticePOList() {
        return practicePOList;
    }

    public void setSchoolRewardPOList(List<SchoolRewardPOList> schoolRewardPOList) {
        this.schoolRewardPOList = schoolRewardPOList;
    }

    public List<SchoolRewardPOList> getSchoolRewardPOList() {
        return schoolRewardPOList;
    }

    public void setSchoolPostPOList(List<SchoolPostPOList> schoolPostPOList) {
        this.schoolPostPOList = schoolPostPOList;
    }

    public List<SchoolPostPOList> getSchoolPostPOList() {
        return schoolPostPOList;
    }

    public void setSkillPOList(List<SkillPOList> skillPOList) {
        this.skillPOList = skillPOList;
    }

    public List<SkillPOList> getSkillPOList() {
        return skillPOList;
    }

    public void setMajorSkillList(List<MajorSkillList> majorSkillList) {
        this.majorSkillList = majorSkillList;
    }

    public List<MajorSkillList> getMajorSkillList() {
        return majorSkillList;
    }

    public void setAttachments(List<Attachments> attachments) {
        this.attachments = attachments;
    }

    public List<Attachments> getAttachments() {
        return attachments;
    }

    public void setCertificatePoList(List<CertificatePoList> certificatePoList) {
        this.certificatePoList = certificatePoList;
    }

    public List<CertificatePoList> getCertificatePoList() {
        return certificatePoList;
    }
}
