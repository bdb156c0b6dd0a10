package cn.symebex.job.business.main.bean;

/** Answer of the resume save and photo upload calls; msg carries the result (the photo's URL after an upload). */
public class Photo {
    private String msg;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
