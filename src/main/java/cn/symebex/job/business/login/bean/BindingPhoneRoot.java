package cn.symebex.job.business.login.bean;

/** Envelope of the SMS-code and "account exists" checks; data is the yes/no answer. */
public class BindingPhoneRoot {
    private int code;
    private String message;
    private boolean data;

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

    public void setData(boolean data) {
        this.data = data;
    }

    public boolean getData() {
        return data;
    }
}
