/*
 * Carries one school's profile as plain String fields: location, contact and consulting details,
 * logo, icon and QR code values, platform, id and name. It has paired getters and setters and
 * performs no validation or conversion, so any field may be null when the source omits it.
 */
package cn.symebex.job.business.login.bean;

public class SchoolResponse {

    private String city;
    private String address;
    private String schoolLogo;
    private String phone;
    private String domainName;
    private String fax;
    private String archiveConsulting;
    private String recruitmentConsultant;
    private String employmentFormalities;
    private String postalCode;
    private String email;
    private String officeLocation;
    private String qrCode;
    private String caseNo;
    private String title;
    private String ico;
    private String platform;
    /**
     * The id is a String like every other field here, so comparisons must use equals rather than
     * numeric checks.
     */
    private String schoolId;
    private String schoolName;

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setSchoolLogo(String schoolLogo) {
        this.schoolLogo = schoolLogo;
    }

    public String getSchoolLogo() {
        return schoolLogo;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }

    public String getDomainName() {
        return domainName;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getFax() {
        return fax;
    }

    public void setArchiveConsulting(String archiveConsulting) {
        this.archiveConsulting = archiveConsulting;
    }

    public String getArchiveConsulting() {
        return archiveConsulting;
    }

    public void setRecruitmentConsultant(String recruitmentConsultant) {
        this.recruitmentConsultant = recruitmentConsultant;
    }

    public String getRecruitmentConsultant() {
        return recruitmentConsultant;
    }

    public void setEmploymentFormalities(String employmentFormalities) {
        this.employmentFormalities = employmentFormalities;
    }

    public String getEmploymentFormalities() {
        return employmentFormalities;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    public void setOfficeLocation(String officeLocation) {
        this.officeLocation = officeLocation;
    }

    public String getOfficeLocation() {
        return officeLocation;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setCaseNo(String caseNo) {
        this.caseNo = caseNo;
    }

    public String getCaseNo() {
        return caseNo;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setIco(String ico) {
        this.ico = ico;
    }

    public String getIco() {
        return ico;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getPlatform() {
        return platform;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getSchoolName() {
        return schoolName;
    }

}
