package cn.symebex.job.business.login.bean;

/** Envelope of the password-recovery calls; only the code (200 = done) and the message are read. */
public class ForgetPWDRoot {
    private int code;
    private String message;

    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
