/*
 * One school entry with its name, logo, status and a domain name. The domain name can arrive under
 * three spellings, each kept in its own field with its own accessors. No field is checked or
 * merged here.
 */
package cn.symebex.job.business.login.bean;

/** One school of the school picker. Status "2" means the app may open it; the host comes from whichever domain field is set. */
public class SchoolListContent {
    private String schoolName;
    private String schoolLogo;
    private String status;
    /**
     * domainName, domain_Name and domain_name are separate fields; only the ones the source filled
     * are non-null, so a reader has to check each of them.
     */
    private String domainName;
    private String domain_Name;
    private String domain_name;

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolLogo(String schoolLogo) {
        this.schoolLogo = schoolLogo;
    }

    public String getSchoolLogo() {
        return schoolLogo;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }

    public String getDomainName() {
        return domainName;
    }

    public void setDomain_Name(String domain_Name) {
        this.domain_Name = domain_Name;
    }

    public String getDomain_Name() {
        return domain_Name;
    }

    public void setDomain_name(String domain_name) {
        this.domain_name = domain_name;
    }

    public String getDomain_name() {
        return domain_name;
    }
}
