/*
 * Holds one page of JobContent items with its paging data, keeping first and last as booleans and
 * the page number, sizes and totals as Strings, each behind an accessor that only assigns or
 * returns it.
 */
package cn.symebex.job.business.main.bean;

import java.util.List;

public class JobResponse {
    /**
     * Has no starting value, so getContent returns null until setContent is called, unlike the
     * offline fair page, which starts with an empty list.
     */
    private List<JobContent> content;
    /**
     * Booleans default to false, so a page whose flags were never set reads as neither first nor
     * last.
     */
    private boolean first;
    private boolean last;
    /**
     * These counts are text. Deciding whether a next page exists means parsing number and
     * totalPages, which fails on null or non-numeric values.
     */
    private String number;
    private String numberOfElements;
    private String size;
    private String totalElements;
    private String totalPages;

    public void setContent(List<JobContent> content) {
        this.content = content;
    }

    public List<JobContent> getContent() {
        return content;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    public boolean getFirst() {
        return first;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    public boolean getLast() {
        return last;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getNumber() {
        return number;
    }

    public void setNumberOfElements(String numberOfElements) {
        this.numberOfElements = numberOfElements;
    }

    public String getNumberOfElements() {
        return numberOfElements;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getSize() {
        return size;
    }

    public void setTotalElements(String totalElements) {
        this.totalElements = totalElements;
    }

    public String getTotalElements() {
        return totalElements;
    }

    public void setTotalPages(String totalPages) {
        this.totalPages = totalPages;
    }

    public String getTotalPages() {
        return totalPages;
    }
}
