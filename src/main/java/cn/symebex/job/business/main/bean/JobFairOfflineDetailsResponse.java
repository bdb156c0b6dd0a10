/*
 * Holds the details of one offline job fair entry as a mutable bean: the company's profile, the
 * fair's own data, three venue groups (preach, interview and written), contact data, times and
 * counts. Every field is a String with a plain getter and setter, and no method reads another
 * field, so values may be set in any order and are read back unchanged. Numbers, times and yes/no
 * states stay as text, so any parsing or formatting is left to the code that fills or reads the
 * object.
 */
package cn.symebex.job.business.main.bean;

import java.io.Serializable;

/**
 * Implements Serializable and has only String fields, so a whole instance can go through Java
 * object serialization. No serialVersionUID is declared, so the runtime computes one from the
 * class shape, and adding or removing a field changes that id and stops instances written earlier
 * from being read back.
 */
public class JobFairOfflineDetailsResponse implements Serializable{
  
  /**
   * The first block, logo through jobNum, describes the company. Fields start as null and nothing
   * fills in defaults, so a reader must expect null for any value that was never set.
   */
  private String logo; /** logo */
  private String companyId; /** 公司ID */
  private String companyName; /** 公司名字 */
  private String industry; /** 行业 */ 
  private String size; /** 人员规模 */
  private String nature; /** 性质 */
  /**
   * The count of open positions is kept as text. No check makes it numeric or non-negative, so
   * "12", "" and null all pass through as given.
   */
  private String jobNum; /** 在招职位 */
  private String url; /** 网址 */
  /**
   * fairPicture, propaganda and fairName belong to the fair rather than the company, and each is
   * returned exactly as stored.
   */
  private String fairPicture; /** 招聘会掌海图 */
  private String propaganda; /** 宣讲会公告 */
  private String fairName; /** 招聘会名字 */
  /**
   * Venue data comes in three parallel groups, preach, interview and written, each with an Hr, a
   * Dy and an address field. Preach and interview add an AddressNumber, written has writtenSide
   * instead, and all three have a matching Scale field further down.
   */
  private String preachHr; //宣讲场负责hr
  private String preachDy; //宣讲场电源
  private String preachAddress; //宣讲场地址
  private String preachAddressNumber; //宣讲场编号
  private String interviewHr; //招聘场hr
  private String interviewDy; //招聘场电源
  private String interviewAddress; //招聘场 
  private String interviewAddressNumber; //招聘场编号
  private String writtenHr; //笔试场hr
  private String writtenDy; //笔试场电源
  private String writtenAddress; //笔试场
  private String writtenSide; //笔试场
  /**
   * Areas stay as text, so units and format come from whoever sets them. Nothing links a Scale
   * value to its venue's address fields.
   */
  private String preachAddressScale; //宣讲场面积
  private String interviewAddressScale; //招聘场面积
  private String writtenAddressScale; //笔试面积
  /**
   * The contact fields take any string, with no format check on phone or email.
   */
  private String linkman; //联系人姓名
  private String phone; //联系人电话
  private String email; //联系人邮箱
  private String content; //公司简介
  private String boothNumber; //展位号码
  private String status; //状况
  /**
   * All four times are plain strings. Nothing parses them or checks that a start comes before its
   * end, so the caller must parse them before comparing.
   */
  private String startTime; //开始时间
  private String endTime; //结束时间
  private String fairApplyStartTime; //报名开始时间
  private String fairApplyEndTime; //报名结束时间
  private String address; //地址
  private String sponsor; //主办单位
  private String organizer; //承办单位
  private String technical; //技术支撑
  /**
   * The expiry flag is a String, not a boolean, so its possible values depend entirely on the code
   * that sets it. Null means it was never set.
   */
  private String isExpire; //是否过期
  /**
   * Both head counts are text, so adding or comparing them needs a parse first, and that parse
   * fails on null or non-numeric input.
   */
  private String signUp; //报名人数
  private String singIn; //签到人数


  /**
   * Each accessor pair only assigns or returns its field, with no null check, trimming or copying.
   * A getter returns exactly the reference its setter last received.
   */
  public String getCompanyId() {
    return companyId;
  }

  public void setCompanyId(String companyId) {
    this.companyId = companyId;
  }

  public String getCompanyName() {
    return companyName;
  }

  public void setCompanyName(String companyName) {
    this.companyName = companyName;
  }

  public String getLogo() {
    return logo;
  }

  public void setLogo(String logo) {
    this.logo = logo;
  }

  public String getIndustry() {
    return industry;
  }

  public void setIndustry(String industry) {
    this.industry = industry;
  }

  public String getSize() {
    return size;
  }

  public void setSize(String size) {
    this.size = size;
  }

  public String getNature() {
    return nature;
  }

  public void setNature(String nature) {
    this.nature = nature;
  }

  public String getJobNum() {
    return jobNum;
  }

  public void setJobNum(String jobNum) {
    this.jobNum = jobNum;
  }

  /**
   * From url onward each setter comes before its getter. The order of the pair has no effect,
   * since no accessor reads another field.
   */
  public void setUrl(String url) {
    this.url = url;
  }

  public String getUrl() {
    return url;
  }

  public void setFairPicture(String fairPicture) {
    this.fairPicture = fairPicture;
  }

  public String getFairPicture() {
    return fairPicture;
  }

  public void setPropaganda(String propaganda) {
    this.propaganda = propaganda;
  }

  public String getPropaganda() {
    return propaganda;
  }

  public void setFairName(String fairName) {
    this.fairName = fairName;
  }

  public String getFairName() {
    return fairName;
  }

  public void setPreachHr(String preachHr) {
    this.preachHr = preachHr;
  }

  public String getPreachHr() {
    return preachHr;
  }

  public void setPreachDy(String preachDy) {
    this.preachDy = preachDy;
  }

  public String getPreachDy() {
    return preachDy;
  }

  public void setPreachAddress(String preachAddress) {
    this.preachAddress = preachAddress;
  }

  public String getPreachAddress() {
    return preachAddress;
  }

  public void setPreachAddressNumber(String preachAddressNumber) {
    this.preachAddressNumber = preachAddressNumber;
  }

  public String getPreachAddressNumber() {
    return preachAddressNumber;
  }

  public void setInterviewHr(String interviewHr) {
    this.interviewHr = interviewHr;
  }

  public String getInterviewHr() {
    return interviewHr;
  }

  public void setInterviewDy(String interviewDy) {
    this.interviewDy = interviewDy;
  }

  public String getInterviewDy() {
    return interviewDy;
  }

  public void setInterviewAddress(String interviewAddress) {
    this.interviewAddress = interviewAddress;
  }

  public String getInterviewAddress() {
    return interviewAddress;
  }

  public void setInterviewAddressNumber(String interviewAddressNumber) {
    this.interviewAddressNumber = interviewAddressNumber;
  }

  public String getInterviewAddressNumber() {
    return interviewAddressNumber;
  }

  public void setWrittenHr(String writtenHr) {
    this.writtenHr = writtenHr;
  }

  public String getWrittenHr() {
    return writtenHr;
  }

  public void setWrittenDy(String writtenDy) {
    this.writtenDy = writtenDy;
  }

  public String getWrittenDy() {
    return writtenDy;
  }

  public void setWrittenAddress(String writtenAddress) {
    this.writtenAddress = writtenAddress;
  }

  public String getWrittenAddress() {
    return writtenAddress;
  }

  public void setWrittenSide(String writtenSide) {
    this.writtenSide = writtenSide;
  }

  public String getWrittenSide() {
    return writtenSide;
  }

  public void setPreachAddressScale(String preachAddressScale) {
    this.preachAddressScale = preachAddressScale;
  }

  public String getPreachAddressScale() {
    return preachAddressScale;
  }

  public void setInterviewAddressScale(String interviewAddressScale) {
    this.interviewAddressScale = interviewAddressScale;
  }

  public String getInterviewAddressScale() {
    return interviewAddressScale;
  }

  public void setWrittenAddressScale(String writtenAddressScale) {
    this.writtenAddressScale = writtenAddressScale;
  }

  public String getWrittenAddressScale() {
    return writtenAddressScale;
  }

  public void setLinkman(String linkman) {
    this.linkman = linkman;
  }

  public String getLinkman() {
    return linkman;
  }

  public void setPhone(String phone) {
    this.phone = phone;
  }

  public String getPhone() {
    return phone;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public String getEmail() {
    return email;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public String getContent() {
    return content;
  }

  public void setBoothNumber(String boothNumber) {
    this.boothNumber = boothNumber;
  }

  public String getBoothNumber() {
    return boothNumber;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public String getStatus() {
    return status;
  }

  public void setStartTime(String startTime) {
    this.startTime = startTime;
  }

  public String getStartTime() {
    return startTime;
  }

  public void setEndTime(String endTime) {
    this.endTime = endTime;
  }

  public String getEndTime() {
    return endTime;
  }

  public void setFairApplyStartTime(String fairApplyStartTime) {
    this.fairApplyStartTime = fairApplyStartTime;
  }

  public String getFairApplyStartTime() {
    return fairApplyStartTime;
  }

  public void setFairApplyEndTime(String fairApplyEndTime) {
    this.fairApplyEndTime = fairApplyEndTime;
  }

  public String getFairApplyEndTime() {
    return fairApplyEndTime;
  }

  public void setAddress(String address) {
    this.address = address;
  }

  public String getAddress() {
    return address;
  }

  public void setSponsor(String sponsor) {
    this.sponsor = sponsor;
  }

  public String getSponsor() {
    return sponsor;
  }

  public void setOrganizer(String organizer) {
    this.organizer = organizer;
  }

  public String getOrganizer() {
    return organizer;
  }

  public void setTechnical(String technical) {
    this.technical = technical;
  }

  public String getTechnical() {
    return technical;
  }

  public void setIsExpire(String isExpire) {
    this.isExpire = isExpire;
  }

  public String getIsExpire() {
    return isExpire;
  }

  public void setSignUp(String signUp) {
    this.signUp = signUp;
  }

  public String getSignUp() {
    return signUp;
  }

  /**
   * The field and both accessors all spell singIn, so mapping by field name or by getter name uses
   * the key singIn either way. Input keyed any other way leaves this field null.
   */
  public void setSingIn(String singIn) {
    this.singIn = singIn;
  }

  public String getSingIn() {
    return singIn;
  }
}
