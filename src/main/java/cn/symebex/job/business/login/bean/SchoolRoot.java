/*
 * Wraps the school response: a numeric code, a message, and the SchoolResponse in data. data stays
 * null until setData is called.
 */
package cn.symebex.job.business.login.bean;

/** Envelope of the school's customisation-home call, which carries the school profile. */
public class SchoolRoot {
    private int code;
    private String message;
    private SchoolResponse data;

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

    public void setData(SchoolResponse data) {
        this.data = data;
    }

    public SchoolResponse getData() {
        return data;
    }
}
