package cn.symebex.job.business.login.bean;

/** One entry of the sign-in QR code picker: a school (company accounts) or a job fair (others). */
public class QRcodeResponse {
    private String schoolId;
    private String schoolName;
    private String fairId;
    private String fairName;

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setFairId(String fairId) {
        this.fairId = fairId;
    }

    public String getFairId() {
        return fairId;
    }

    public void setFairName(String fairName) {
        this.fairName = fairName;
    }

    public String getFairName() {
        return fairName;
    }
}
