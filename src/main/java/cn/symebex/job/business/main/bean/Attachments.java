/*
 * Holds an attachment's display name and address as two unchecked strings. Being Serializable, it
 * can be carried in a Bundle or Intent extra.
 */
package cn.symebex.job.business.main.bean;

import java.io.Serializable;

/** One file attached to a resume. */
public class Attachments implements Serializable {
    private String name;
    private String url;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
