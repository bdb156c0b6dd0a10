/*
 * Holds one page of CollectJobContent rows with the same paging fields as ArticleListResponse.
 * Each member is a plain field with an unchecked setter and a getter, so values come back exactly
 * as last set.
 */
package cn.symebex.job.business.main.bean;

import java.util.List;

/** One page of collected jobs. */
public class CollectJobResponse {
    /**
     * Stays null until set, so code that loops over it has to check for null first.
     */
    private List<CollectJobContent> content;
    private boolean first;
    private boolean last;
    /**
     * Page number and counts are text: Integer.parseInt("2") gives 2, and a null or non-numeric
     * value throws NumberFormatException, so check before doing arithmetic.
     */
    private String number;
    private String numberOfElements;
    private String size;
    private String totalElements;
    private String totalPages;

    public void setContent(List<CollectJobContent> content) {
        this.content = content;
    }

    public List<CollectJobContent> getContent() {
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
