package cn.symebex.job.business.main.bean;

import java.io.Serializable;

/** The account's login name and the phone and e-mail bound to it (either may be empty). */
public class BindMessage implements Serializable {
    private String account;
    private String phone;
    private String mail;

    public void setAccount(String account) {
        this.account = account;
    }

    public String getAccount() {
        return account;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public String getMail() {
        return mail;
    }
}
