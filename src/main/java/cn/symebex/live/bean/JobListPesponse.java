/*
 * Describes one page of the job-vacancy result that ApiForLive.jobVacancy returns inside
 * BaseResult: the page's job entries plus its paging fields, each held as a string with a getter
 * and setter.
 */
package cn.symebex.live.bean;

import java.io.Serializable;
import java.util.List;

public class JobListPesponse implements Serializable {

    /**
     * Stays null until set, since the class gives no default, so callers should check it before
     * iterating.
     */
    private List<JobListContent> content;

    /**
     * first and last are strings rather than booleans, so page-boundary checks have to compare
     * text.
     */
    private String first;

    private String last;

    /**
     * number, size and the totals are string forms of counts; they must be parsed before comparing
     * pages, for example to decide whether another page follows.
     */
    private String number;

    private String numberOfElements;

    private String size;

    private String totalElements;

    private String totalPages;

    public void setContent(List<JobListContent> content) {
        this.content = content;
    }
    public List<JobListContent> getContent() {
        return this.content;
    }
    public void setFirst(String first) {
        this.first = first;
    }
    public String getFirst() {
        return this.first;
    }
    public void setLast(String last) {
        this.last = last;
    }
    public String getLast() {
        return this.last;
    }
    public void setNumber(String number) {
        this.number = number;
    }
    public String getNumber() {
        return this.number;
    }
    public void setNumberOfElements(String numberOfElements) {
        this.numberOfElements = numberOfElements;
    }
    public String getNumberOfElements() {
        return this.numberOfElements;
    }
    public void setSize(String size) {
        this.size = size;
    }
    public String getSize() {
        return this.size;
    }
    public void setTotalElements(String totalElements) {
        this.totalElements = totalElements;
    }
    public String getTotalElements() {
        return this.totalElements;
    }
    public void setTotalPages(String totalPages) {
        this.totalPages = totalPages;
    }
    public String getTotalPages() {
        return this.totalPages;
    }

}
