package cn.symebex.job.business.main.bean;

/** Content of a student's sign-in QR code (fair and student), and the sign-in answer (status "2" = signed in). */
public class QrCodeResponse {
    private String fairId;
    private String userId;
    private String status;

    public void setFairId(String fairId) {
        this.fairId = fairId;
    }

    public String getFairId() {
        return fairId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }
}
