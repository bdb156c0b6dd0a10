/*
 * Holds one page of a school list response: the school entries in content plus the paging counters
 * number, numberOfElements, size, totalElements and totalPages. It is a plain bean with getters
 * and setters and no checks.
 */
package cn.symebex.job.business.login.bean;

import java.util.List;

public class SchoolListResponse {

    private List<SchoolListContent> content;
    /**
     * Every paging counter is stored as a String, so callers must parse it before doing arithmetic
     * on it.
     */
    private String number;
    private String numberOfElements;
    private String size;
    private String totalElements;
    private String totalPages;

    public void setContent(List<SchoolListContent> content) {
        this.content = content;
    }

    public List<SchoolListContent> getContent() {
        return content;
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
