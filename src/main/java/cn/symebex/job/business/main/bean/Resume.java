/*
 * Holds one resume as a flat, serializable record of string fields, each with a plain getter and
 * setter and no other logic. Every field starts as null, and a setter stores exactly the reference
 * it is given, with no trimming, parsing or checks, so callers read back whatever was last
 * written. ResumeResponse carries one of these alongside lists of related entries, which keeps the
 * single-valued data here apart from those repeated sections.
 */
package cn.symebex.job.business.main.bean;

import java.io.Serializable;

/**
 * Implementing Serializable lets the whole record be written through Java serialization, and since
 * every field is a String, each one serializes without extra work.
 */
public class Resume implements Serializable {
    /**
     * Identifier of this resume; SchoolPostPOList entries carry a field with the same name, but
     * nothing in this class ties the two together.
     */
    private String resumeId;
    private String userId;
    /**
     * Stored as text; nothing here converts it to a number or bounds it, so "85", "abc" or an
     * empty string are all kept unchanged.
     */
    private String percent;
    private String resumeName;
    private String name;
    private String sex;
    private String school;
    private String education;
    private String faculty;
    private String major;
    private String nation;
    /**
     * A plain string with no date format enforced here; any formatting or parsing is left to
     * whoever writes or reads it.
     */
    private String birthday;
    private String address;
    private String phone;
    private String email;
    /**
     * Work years, weight and height are also strings, so any arithmetic or comparison on them
     * needs an explicit parse where they are used.
     */
    private String workYear;
    private String jobStatus;
    private String weight;
    private String height;
    /**
     * The fields prefixed des, from here to desSalary, are set and read one by one, and none of
     * them constrains another.
     */
    private String desPosition;
    private String desIndustry;
    private String desCity;
    private String desCompanySize;
    private String desCompany;
    private String desJobType;
    private String desSalary;
    /**
     * minSalary and maxSalary are separate strings with no check that one is below the other, so
     * minSalary "8000" with maxSalary "5000" is stored as given; desSalary is a third field and is
     * not derived from them.
     */
    private String minSalary;
    private String maxSalary;
    /**
     * Languages, skills and credential each hold a single string, and this class does not split
     * them into lists.
     */
    private String languages;
    private String skills;
    private String credential;
    private String selfAss;
    private String accessory;
    /**
     * photo and photoFile are two distinct fields, and setting one leaves the other as it was.
     */
    private String photo;
    private String photoFile;
    private String isRead;
    /**
     * sfsType is kept as an opaque string and read back unchanged.
     */
    private String sfsType;
    /**
     * schoolId and school are kept independently, and nothing here looks one up from the other.
     */
    private String schoolId;
    private String nowCity;

    /**
     * The four fields after this blank line are declared apart from the rest but behave the same
     * way: plain strings that are null until set.
     */
    private String selfTag;
    private String sendLock;
    private String resumeSee;
    /**
     * ResumeResponse has its own evaluationSee field, so setting this one does not update that
     * copy, and the reverse holds too.
     */
    private String evaluationSee;

    public void setResumeId(String resumeId) {
        this.resumeId = resumeId;
    }

    public String getResumeId() {
        return resumeId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public String getPercent() {
        return percent;
    }

    public void setResumeName(String resumeName) {
        this.resumeName = resumeName;
    }

    public String getResumeName() {
        return resumeName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSex() {
        return sex;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getSchool() {
        return school;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getEducation() {
        return education;
    }

    public void setFaculty(String faculty) {
        this.faculty = faculty;
    }

    public String getFaculty() {
        return faculty;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public String getMajor() {
        return major;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getNation() {
        return nation;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    public void setWorkYear(String workYear) {
        this.workYear = workYear;
    }

    public String getWorkYear() {
        return workYear;
    }

    public void setJobStatus(String jobStatus) {
        this.jobStatus = jobStatus;
    }

    public String getJobStatus() {
        return jobStatus;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getWeight() {
        return weight;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getHeight() {
        return height;
    }

    public void setDesPosition(String desPosition) {
        this.desPosition = desPosition;
    }

    public String getDesPosition() {
        return desPosition;
    }

    public void setDesIndustry(String desIndustry) {
        this.desIndustry = desIndustry;
    }

    public String getDesIndustry() {
        return desIndustry;
    }

    public void setDesCity(String desCity) {
        this.desCity = desCity;
    }

    public String getDesCity() {
        return desCity;
    }

    public void setDesCompanySize(String desCompanySize) {
        this.desCompanySize = desCompanySize;
    }

    public String getDesCompanySize() {
        return desCompanySize;
    }

    public void setDesCompany(String desCompany) {
        this.desCompany = desCompany;
    }

    public String getDesCompany() {
        return desCompany;
    }

    public void setDesJobType(String desJobType) {
        this.desJobType = desJobType;
    }

    public String getDesJobType() {
        return desJobType;
    }

    public void setDesSalary(String desSalary) {
        this.desSalary = desSalary;
    }

    public String getDesSalary() {
        return desSalary;
    }

    public void setMinSalary(String minSalary) {
        this.minSalary = minSalary;
    }

    public String getMinSalary() {
        return minSalary;
    }

    public void setMaxSalary(String maxSalary) {
        this.maxSalary = maxSalary;
    }

    public String getMaxSalary() {
        return maxSalary;
    }

    public void setLanguages(String languages) {
        this.languages = languages;
    }

    public String getLanguages() {
        return languages;
    }

    public void setSkills(String skills) {
        this.skills = skills;
    }

    public String getSkills() {
        return skills;
    }

    public void setCredential(String credential) {
        this.credential = credential;
    }

    public String getCredential() {
        return credential;
    }

    public void setSelfAss(String selfAss) {
        this.selfAss = selfAss;
    }

    public String getSelfAss() {
        return selfAss;
    }

    public void setAccessory(String accessory) {
        this.accessory = accessory;
    }

    public String getAccessory() {
        return accessory;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhotoFile(String photoFile) {
        this.photoFile = photoFile;
    }

    public String getPhotoFile() {
        return photoFile;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public String getIsRead() {
        return isRead;
    }

    public void setSfsType(String sfsType) {
        this.sfsType = sfsType;
    }

    public String getSfsType() {
        return sfsType;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setNowCity(String nowCity) {
        this.nowCity = nowCity;
    }

    public String getNowCity() {
        return nowCity;
    }

    public void setSelfTag(String selfTag) {
        this.selfTag = selfTag;
    }

    public String getSelfTag() {
        return selfTag;
    }

    /**
     * Like every other setter, it replaces the stored value outright, and passing null clears it
     * so the getter then returns null.
     */
    public void setSendLock(String sendLock) {
        this.sendLock = sendLock;
    }

    public String getSendLock() {
        return sendLock;
    }

    public void setResumeSee(String resumeSee) {
        this.resumeSee = resumeSee;
    }

    public String getResumeSee() {
        return resumeSee;
    }

    public void setEvaluationSee(String evaluationSee) {
        this.evaluationSee = evaluationSee;
    }

    public String getEvaluationSee() {
        return evaluationSee;
    }
}
