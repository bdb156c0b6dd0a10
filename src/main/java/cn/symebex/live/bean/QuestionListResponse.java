/*
 * Plain serializable holder for one page of question-list results: a list of QuestionListContent
 * items plus paging values kept as Strings, each with a getter and setter that store or return the
 * field unchecked.
 */
package cn.symebex.live.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Paged response body of ApiForLive.getQuestionlist. The paging fields are Strings, as in the
 * other *Response beans.
 */
public class QuestionListResponse implements Serializable {

    /**
     * The page's items. getContent returns this same list object, so a caller's changes to it show
     * in this bean. It is null until set.
     */
    private List<QuestionListContent> content;

    private String first;

    private String last;

    private String number;

    /**
     * Like every paging field here, this is text. Callers that count or compare with it must parse
     * it first, and a value never set reads as null.
     */
    private String numberOfElements;

    private String size;

    private String totalElements;

    private String totalPages;

    public void setContent(List<QuestionListContent> content) {
        this.content = content;
    }
    public List<QuestionListContent> getContent() {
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
