/*
 * Holds one page of offline job fair entries along with the paging data that came with it. The
 * entries sit in content, first and last are booleans, and the page number, sizes and totals are
 * Strings. No method computes one value from another, so the totals and flags are only as
 * consistent as whatever set them.
 */
package cn.symebex.job.business.main.bean;

import java.util.ArrayList;
import java.util.List;

public class JobFairOfflineResponse {
  
  /**
   * Starts as an empty ArrayList, so getContent gives a usable list before any setter call.
   * setContent replaces the list reference, and passing null makes getContent return null.
   */
  private List<JobFairOfflineContent> content = new ArrayList<>();
  
  private boolean first;
  
  private boolean last;
  
  private String number;
  
  private String numberOfElements;
  
  private String size;
  
  private String totalElements;
  
  private String totalPages;

  public void setContent(List<JobFairOfflineContent> content) {
    this.content = content;
  }
  
  public List<JobFairOfflineContent> getContent() {
    return content;
  }

  public void setFirst(boolean first) {
    this.first = first;
  }
  
  /**
   * The boolean getters use the get prefix rather than is. JavaBeans introspection accepts both,
   * so the properties are still named first and last.
   */
  public boolean getFirst() {
    return first;
  }

  public void setLast(boolean last) {
    this.last = last;
  }

  public boolean getLast() {
    return last;
  }

  /**
   * The counts are Strings here, so a value such as "3" must be parsed before any arithmetic, such
   * as deciding whether another page exists.
   */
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
