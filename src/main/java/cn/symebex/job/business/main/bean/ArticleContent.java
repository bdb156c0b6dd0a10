package cn.symebex.job.business.main.bean;

import java.io.Serializable;

/** One article of the news and career-tips lists. publishTime is "yyyy-MM-dd"; clickNum is shown as given. A non-empty linkUrl replaces the static article page. */
public class ArticleContent implements Serializable {
    private String id;
    private String title;
    private String publishTime;
    private String clickNum;
    private String linkUrl;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setClickNum(String clickNum) {
        this.clickNum = clickNum;
    }

    public String getClickNum() {
        return clickNum;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
