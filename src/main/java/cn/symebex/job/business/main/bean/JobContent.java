/*
 * Holds one job row of the job lists: job and company by id and name, logo, raw salary and
 * education codes, city, benefits line, and the nested latest delivery. Setters store values
 * unchecked and getters return them as last set. Being Serializable along with its nested
 * RecentResumeDelivery, a whole row can go into an Intent or Bundle extra.
 */
package cn.symebex.job.business.main.bean;

import java.io.Serializable;

/** One job of the job lists. salary and edu are codes for SymebexHelper; jobKey is the benefits line. */
public class JobContent implements Serializable {
    private String jobId;
    private String jobName;
    private String companyId;
    private String companyName;
    /**
     * The logo is kept as a string reference; nothing here loads it.
     */
    private String logo;
    private String salary;
    private String edu;
    private String city;
    private String jobKey;
    /**
     * Nested object, null until set. It is written out with the row when the row is serialized,
     * which works because RecentResumeDelivery is Serializable too.
     */
    private RecentResumeDelivery recentResumeDelivery;

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public String getJobId() {
        return jobId;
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

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getLogo() {
        return logo;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public String getSalary() {
        return salary;
    }

    public void setEdu(String edu) {
        this.edu = edu;
    }

    public String getEdu() {
        return edu;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }

    public void setJobKey(String jobKey) {
        this.jobKey = jobKey;
    }

    public String getJobKey() {
        return jobKey;
    }

    public void setRecentResumeDelivery(RecentResumeDelivery recentResumeDelivery) {
        this.recentResumeDelivery = recentResumeDelivery;
    }

    public RecentResumeDelivery getRecentResumeDelivery() {
        return recentResumeDelivery;
    }
}
