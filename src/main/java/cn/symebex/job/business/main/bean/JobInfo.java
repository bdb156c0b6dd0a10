/*
 * Holds the full record of one job posting as a mutable bean: ids linking it to a fair and a
 * company, the posting's text and terms, and state values such as expired, deliver, collect and
 * canChat. Every field is a String with a plain getter and setter that do no checks or
 * conversions. Flags, counts, times and money values therefore arrive and leave as text.
 */
package cn.symebex.job.business.main.bean;

public class JobInfo {
  
  /**
   * id, fairId and companyId are separate String keys. Nothing here checks that they are set or
   * that they match each other.
   */
  private String id;
  
  private String fairId;
  
  private String jobName;
  
  private String companyId;
  
  private String companyName;
  
  /**
   * city, address and studentArea are separate fields, and setting one never changes another.
   */
  private String city;
  
  private String jobDesc; //工作描述
  
  /**
   * jobKey is held and returned as given, with no derivation from the other fields.
   */
  private String jobKey;
  
  /**
   * The head count is kept as text, so "0", "" and null all pass unchanged, and any arithmetic
   * needs a parse first.
   */
  private String jobNum; //招聘人数
  
  private String category; //职位
  
  private String jobNature; //工作性质
  
  private String education; //学历
  
  /**
   * Salary is a single String, so a range or unit is whatever text was stored. Sorting or
   * comparing needs parsing by the caller.
   */
  private String salary; //薪资
  
  private String address; //地址
  
  /**
   * benefits is one String rather than a list, so splitting it into items, if needed, is up to the
   * reader.
   */
  private String benefits; //福利
  
  private String studentArea; //学生多地申请
  
  private String sex; //性别
  
  private String subject; //专业
  
  private String jobStatus; //发布状态
  
  /**
   * publicTime is unparsed text, so its format and time zone depend on the source.
   */
  private String publicTime; //发布时间
  
  private String language; //语言
  
  private String sysCreateId; //创建人编号
  
  private String workYear; //工作年限
  
  /**
   * Yes/no fields such as expired, canChat, deliver and collect are Strings. Their values are not
   * limited to two states, and null means never set.
   */
  private String expired; //是否过期
  
  /**
   * notLike, opinion and sendLock are stored and returned as given, with no rule in this class.
   */
  private String notLike;
  
  private String opinion;
  
  /**
   * keywordList is a single String despite its name, so splitting it into keywords is the reader's
   * job.
   */
  private String keywordList;
  
  private String competitiveness; //最强竞争力
  
  private String canChat; //是否可以发送聊天
  
  private String dataSource;
  
  private String sendLock;
  
  private String industry; //行业
  
  private String deliver; //简历投递
  
  private String collect; //收藏

  /**
   * Each setter stores the reference as given and each getter returns it, so null and empty values
   * are allowed everywhere.
   */
  public void setId(String id) {
    this.id = id;
  }

  public String getId() {
    return id;
  }

  public void setFairId(String fairId) {
    this.fairId = fairId;
  }

  public String getFairId() {
    return fairId;
  }

  public void setJobName(String jobName) {
    this.jobName = jobName;
  }

  public String getJobName() {
    return jobName;
  }

  public void setCompanyId(String companyId) {
    this.companyId = companyId;
  }

  public String getCompanyId() {
    return companyId;
  }

  public void setCompanyName(String companyName) {
    this.companyName = companyName;
  }

  public String getCompanyName() {
    return companyName;
  }

  public void setCity(String city) {
    this.city = city;
  }

  public String getCity() {
    return city;
  }

  public void setJobDesc(String jobDesc) {
    this.jobDesc = jobDesc;
  }

  public String getJobDesc() {
    return jobDesc;
  }

  public void setJobKey(String jobKey) {
    this.jobKey = jobKey;
  }

  public String getJobKey() {
    return jobKey;
  }

  public void setJobNum(String jobNum) {
    this.jobNum = jobNum;
  }

  public String getJobNum() {
    return jobNum;
  }

  public void setCategory(String category) {
    this.category = category;
  }

  public String getCategory() {
    return category;
  }

  public void setJobNature(String jobNature) {
    this.jobNature = jobNature;
  }

  public String getJobNature() {
    return jobNature;
  }

  public void setEducation(String education) {
    this.education = education;
  }

  public String getEducation() {
    return education;
  }

  public void setSalary(String salary) {
    this.salary = salary;
  }

  public String getSalary() {
    return salary;
  }

  public void setAddress(String address) {
    this.address = address;
  }

  public String getAddress() {
    return address;
  }

  public void setBenefits(String benefits) {
    this.benefits = benefits;
  }

  public String getBenefits() {
    return benefits;
  }

  public void setStudentArea(String studentArea) {
    this.studentArea = studentArea;
  }

  public String getStudentArea() {
    return studentArea;
  }

  public void setSex(String sex) {
    this.sex = sex;
  }

  public String getSex() {
    return sex;
  }

  public void setSubject(String subject) {
    this.subject = subject;
  }

  public String getSubject() {
    return subject;
  }

  public void setJobStatus(String jobStatus) {
    this.jobStatus = jobStatus;
  }

  public String getJobStatus() {
    return jobStatus;
  }

  public void setPublicTime(String publicTime) {
    this.publicTime = publicTime;
  }

  public String getPublicTime() {
    return publicTime;
  }

  public void setLanguage(String language) {
    this.language = language;
  }

  public String getLanguage() {
    return language;
  }

  public void setWorkYear(String workYear) {
    this.workYear = workYear;
  }

  public String getWorkYear() {
    return workYear;
  }

  public void setExpired(String expired) {
    this.expired = expired;
  }

  public String getExpired() {
    return expired;
  }

  public void setNotLike(String notLike) {
    this.notLike = notLike;
  }

  public String getNotLike() {
    return notLike;
  }

  public void setOpinion(String opinion) {
    this.opinion = opinion;
  }

  public String getOpinion() {
    return opinion;
  }

  public void setKeywordList(String keywordList) {
    this.keywordList = keywordList;
  }

  public String getKeywordList() {
    return keywordList;
  }

  public void setCompetitiveness(String competitiveness) {
    this.competitiveness = competitiveness;
  }

  public String getCompetitiveness() {
    return competitiveness;
  }

  public void setCanChat(String canChat) {
    this.canChat = canChat;
  }

  public String getCanChat() {
    return canChat;
  }

  public void setDataSource(String dataSource) {
    this.dataSource = dataSource;
  }

  public String getDataSource() {
    return dataSource;
  }

  public void setSendLock(String sendLock) {
    this.sendLock = sendLock;
  }

  public String getSendLock() {
    return sendLock;
  }

  public void setIndustry(String industry) {
    this.industry = industry;
  }

  public String getIndustry() {
    return industry;
  }

  /**
   * sysCreateId's accessors come after industry's, although the field is declared before workYear.
   * Declaration order changes nothing here.
   */
  public void setSysCreateId(String sysCreateId) {
    this.sysCreateId = sysCreateId;
  }

  public String getSysCreateId() {
    return sysCreateId;
  }

  public void setDeliver(String deliver) {
    this.deliver = deliver;
  }

  public String getDeliver() {
    return deliver;
  }

  public void setCollect(String collect) {
    this.collect = collect;
  }

  public String getCollect() {
    return collect;
  }
}
