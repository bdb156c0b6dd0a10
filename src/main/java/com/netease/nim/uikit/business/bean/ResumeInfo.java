/*
 * Carries the resume summary that ApiForJobIM.getResumeDetail returns inside BaseResult: id, name,
 * photo, education, major, and the desired position, city and salary. All eight fields are Strings
 * with plain setters and getters.
 */
package com.netease.nim.uikit.business.bean;

/**
 * No constructor is declared, so every field of a new instance starts null and is filled only
 * through the setters or the response converter.
 */
public class ResumeInfo {
    private String resumeId;
    private String name;
    private String photo;
    private String education;
    private String desPosition;
    private String desCity;
    private String desSalary;
    private String major;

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

    /**
     * Stored as given text; nothing here loads or checks it.
     */
    public void setPhoto(String photo) {
        this.photo = photo;
    }
    public String getPhoto() {
        return photo;
    }

    public void setEducation(String education) {
        this.education = education;
    }
    public String getEducation() {
        return education;
    }

    public void setDesPosition(String desPosition) {
        this.desPosition = desPosition;
    }
    public String getDesPosition() {
        return desPosition;
    }

    public void setDesCity(String desCity) {
        this.desCity = desCity;
    }
    public String getDesCity() {
        return desCity;
    }

    public void setDesSalary(String desSalary) {
        this.desSalary = desSalary;
    }
    public String getDesSalary() {
        return desSalary;
    }

    public void setMajor(String major) {
        this.major = major;
    }
    public String getMajor() {
        return major;
    }
}
