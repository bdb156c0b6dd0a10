/*
 * Holds the logged-in user as a plain bean: ids and tokens, a binding state and code, and a name,
 * group and photo. Every field is a String that starts null and is read and written only through
 * its getter and setter. No field is checked or converted here.
 */
package cn.symebex.job.business.login.bean;

/** The logged-in user: ids and tokens for the backend and IM, the phone-binding state, and the teacher's profile. */
public class LoginResponse {
    /**
     * userId and subId are separate ids, each with its own accessors; nothing here links or checks
     * them.
     */
    private String userId;
    private String subId;
    private String token;
    private String imToken;
    /**
     * A String, not a boolean, so callers must compare its text to decide the binding state.
     */
    private String isBind;
    private String bindCode;
    private String userName;
    private String groupName;
    private String photo;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setSubId(String subId) {
        this.subId = subId;
    }

    public String getSubId() {
        return subId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public void setImToken(String imToken) {
        this.imToken = imToken;
    }

    public String getImToken() {
        return imToken;
    }

    public void setIsBind(String isBind) {
        this.isBind = isBind;
    }

    public String getIsBind() {
        return isBind;
    }

    public void setBindCode(String bindCode) {
        this.bindCode = bindCode;
    }

    public String getBindCode() {
        return bindCode;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getPhoto() {
        return photo;
    }
}
