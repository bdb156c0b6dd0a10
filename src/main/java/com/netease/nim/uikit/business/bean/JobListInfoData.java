/*
 * Represents one entry of a job list as 17 String properties covering salary range, position,
 * company, location, requirements and status, with setters, getters and a toString that prints a
 * subset of them. It implements Serializable and adds no logic, so a whole instance can be written
 * and read back with Java serialization.
 */
package com.netease.nim.uikit.business.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping a field changes it, and previously serialized copies will then fail to deserialize.
 */
public class JobListInfoData implements Serializable {
    /**
     * The lower and upper pay bounds are separate Strings (see maxSalary); nothing here checks
     * that min is below max or that either one is numeric.
     */
    private String minSalary;
    private String publicDate;
    /**
     * The two image fields, logo and comLogo, are kept independently; no accessor falls back from
     * one to the other when one is null.
     */
    private String logo;
    private String comLogo;
    private String welfareLabels;

    private String status;
    /**
     * city and workCity are separate fields, and only workCity appears in toString.
     */
    private String city;
    private String releaseTime;
    private String expRequire;
    private String liveCode;


    private String posCode;
    private String maxSalary;
    private String industryName;
    private String workCity;
    private String comName;
    private String posName;

    private String degree;

    public String getPublicDate() {
        return publicDate;
    }

    public void setPublicDate(String publicDate) {
        this.publicDate = publicDate;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getComLogo() {
        return comLogo;
    }

    public void setComLogo(String comLogo) {
        this.comLogo = comLogo;
    }

    public String getWelfareLabels() {
        return welfareLabels;
    }

    public void setWelfareLabels(String welfareLabels) {
        this.welfareLabels = welfareLabels;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    public String getExpRequire() {
        return expRequire;
    }

    public void setExpRequire(String expRequire) {
        this.expRequire = expRequire;
    }

    public String getLiveCode() {
        return liveCode;
    }

    public void setLiveCode(String liveCode) {
        this.liveCode = liveCode;
    }

    public String getPosCode() {
        return posCode;
    }

    public void setPosCode(String posCode) {
        this.posCode = posCode;
    }

    public void setMinSalary(String minSalary) {
        this.minSalary = minSalary;
    }
    public String getMinSalary() {
        return minSalary;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }
    public String getDegree() {
        return degree;
    }

    public void setMaxSalary(String maxSalary) {
        this.maxSalary = maxSalary;
    }
    public String getMaxSalary() {
        return maxSalary;
    }

    public void setIndustryName(String industryName) {
        this.industryName = industryName;
    }
    public String getIndustryName() {
        return industryName;
    }

    public void setWorkCity(String workCity) {
        this.workCity = workCity;
    }
    public String getWorkCity() {
        return workCity;
    }

    public void setComName(String comName) {
        this.comName = comName;
    }
    public String getComName() {
        return comName;
    }

    public void setPosName(String posName) {
        this.posName = posName;
    }
    public String getPosName() {
        return posName;
    }

    /**
     * Prints 11 of the 17 fields, leaving out publicDate, logo, comLogo, welfareLabels, status and
     * city, so a printed value can look incomplete even when those fields are set.
     */
    @Override
    public String toString() {
        // Plain concatenation turns a null field into the text null inside the quotes, for example
        // minSalary='null'.
        return "JobListInfoData{" +
                "minSalary='" + minSalary + '\'' +
                ", maxSalary='" + maxSalary + '\'' +
                ", industryName='" + industryName + '\'' +
                ", workCity='" + workCity + '\'' +
                ", comName='" + comName + '\'' +
                ", posName='" + posName + '\'' +
                ", posCode='" + posCode + '\'' +
                ", liveCode='" + liveCode + '\'' +
                ", expRequire='" + expRequire + '\'' +
                ", releaseTime='" + releaseTime + '\'' +
                ", degree='" + degree + '\'' +
                '}';
    }
}
