/*
 * Wraps a list of ResumeTrack entries in one values field, which stays null until setValues is
 * called.
 */
package cn.symebex.job.business.main.bean;

import java.util.List;

public class ResumeTrackResponse {
    private List<ResumeTrack> values;

    public void setValues(List<ResumeTrack> values) {
        this.values = values;
    }

    public List<ResumeTrack> getValues() {
        return values;
    }
}
