/*
 * Holds one page of online job fair items, each a LiveListInfoData, together with its paging data.
 * Unlike the offline page, first and last are Strings here, and content has no starting value.
 * Each accessor only assigns or returns its field.
 */
package cn.symebex.job.business.main.bean;

import cn.symebex.live.bean.LiveListInfoData;

import java.util.List;

public class JobFairOnlineResponse {
  
  /**
   * Null until setContent is called, so a caller that iterates over it must check for null first.
   */
  private List<LiveListInfoData> content;
  
  /**
   * Stored as text, so testing whether this is the first page needs a comparison on the string.
   * Null means the value was not set.
   */
  private String first;
  
  private String last;
  
  /**
   * The number, sizes and totals are all text. They are not checked against each other or against
   * the length of content.
   */
  private String number;
  
  private String numberOfElements;
  
  private String size;
  
  private String totalElements;
  
  private String totalPages;

  public void setContent(List<LiveListInfoData> content) {
    this.content = content;
  }
  
  public List<LiveListInfoData> getContent() {
    return content;
  }

  public void setFirst(String first) {
    this.first = first;
  }

  public String getFirst() {
    return first;
  }

  public void setLast(String last) {
    this.last = last;
  }

  public String getLast() {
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
