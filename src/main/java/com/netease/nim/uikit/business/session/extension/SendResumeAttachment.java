/*
 * Holds eight string fields of a resume as a custom attachment. packData copies them into a flat
 * JSONObject, and parseData reads the same keys back, so both methods must list matching keys.
 * Each key equals its field name, but photo is reached through getPicUrl/setPicUrl.
 */
package com.netease.nim.uikit.business.session.extension;

import com.alibaba.fastjson.JSONObject;

public class SendResumeAttachment extends CustomAttachment {

    private String desPosition;
    private String desCity;
    private String desSalary;
    private String resumeId;
    private String name;
    private String education;
    private String major;
    /**
     * Exposed as getPicUrl/setPicUrl but stored and exchanged under the JSON key "photo".
     */
    private String photo;

    public String getDesPosition() {
        return desPosition;
    }

    public void setDesPosition(String desPosition) {
        this.desPosition = desPosition;
    }

    public String getDesCity() {
        return desCity;
    }

    public void setDesCity(String desCity) {
        this.desCity = desCity;
    }

    public String getDesSalary() {
        return desSalary;
    }

    public void setDesSalary(String desSalary) {
        this.desSalary = desSalary;
    }

    public String getResumeId() {
        return resumeId;
    }

    public void setResumeId(String resumeId) {
        this.resumeId = resumeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getMajor() {
        return major;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public String getPicUrl() {
        return photo;
    }

    public void setPicUrl(String picUrl) {
        this.photo = picUrl;
    }

    /**
     * Hands the fixed value 62 to the CustomAttachment constructor, which differs from the 70 used
     * by InviteResumeAttachment.
     */
    public SendResumeAttachment() {
        super(62);
    }

    @Override
    protected void parseData(JSONObject data) {
        // Each absent key leaves its field null, since fastjson's getString returns null for a
        // missing key.
        name = data.getString("name");
        education = data.getString("education");
        resumeId = data.getString("resumeId");
        major = data.getString("major");
        photo = data.getString("photo");
        desPosition = data.getString("desPosition");
        desCity = data.getString("desCity");
        desSalary = data.getString("desSalary");
    }

    @Override
    protected JSONObject packData() {
        // Puts all eight fields, nulls included, under the same keys that parseData reads, so
        // packing and then parsing restores every value.
        JSONObject data = new JSONObject();
        data.put("name", name);
        data.put("education", education);
        data.put("resumeId", resumeId);
        data.put("major", major);
        data.put("photo", photo);
        data.put("desPosition", desPosition);
        data.put("desCity", desCity);
        data.put("desSalary", desSalary);
        return data;
    }

}
