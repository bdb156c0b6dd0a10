/*
 * Holds one progress step as three plain strings: the stage code, its time and a view address.
 * Setters store values unchecked.
 */
package cn.symebex.job.business.main.bean;

import java.io.Serializable;

/** One step of a delivered resume's progress; stage is a code for SymebexHelper.getResume. */
public class ResumeTrack implements Serializable {
    private String stage;
    private String time;
    /**
     * Stored as given and null until set.
     */
    private String viewAddress;

    public void setStage(String stage) {
        this.stage = stage;
    }

    public String getStage() {
        return stage;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTime() {
        return time;
    }

    public void setViewAddress(String viewAddress) {
        this.viewAddress = viewAddress;
    }

    public String getViewAddress() {
        return viewAddress;
    }
}
