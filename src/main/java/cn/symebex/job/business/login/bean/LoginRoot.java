/*
 * Wraps a login response: a numeric code, a message, and the user in data. data stays null until
 * setData is called.
 */
package cn.symebex.job.business.login.bean;

/** Envelope of the password and SMS login calls. */
public class LoginRoot {
    private int code;
    private String message;
    private LoginResponse data;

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

    public void setData(LoginResponse data) {
        this.data = data;
    }

    public LoginResponse getData() {
        return data;
    }
}
