/*
 * One class serves two kinds of fair-list row. A company-at-a-fair row fills the company fields,
 * jobList and recentResumeDelivery. An own-fair row fills the fair fields and counts. Fields that
 * belong to the other kind stay null, so code reading a row must know which list it came from.
 * Every member is a plain field with an unchecked setter and a getter.
 */
package cn.symebex.job.business.main.bean;

import java.io.Serializable;
import java.util.List;

/** One row of the fair lists that carry companies: a company at a fair (logo, profile codes, its first jobs) or one of the user's own fairs (theme, times, address, counts; expire "0" = ended). */
public class JobFairCompanyContent implements Serializable {
    /**
     * Company fields: used by company-at-a-fair rows; null on own-fair rows.
     */
    private String companyId;
    private String companyName;
    private String logo;
    /**
     * Raw profile codes, mapped to text outside this class; null passes through unchanged.
     */
    private String industry;
    private String city;
    private String nature;
    private String size;
    /**
     * Java serialization writes this list with the row, so its JobList elements must be
     * Serializable too, or writeObject throws NotSerializableException.
     */
    private List<JobList> jobList;
    /**
     * Latest delivery to this company, null until set; RecentResumeDelivery is Serializable, so it
     * is written out along with the row.
     */
    private RecentResumeDelivery recentResumeDelivery;
    /**
     * Fair fields: used by own-fair rows; null on company rows.
     */
    private String jobFairId;
    private String jobFairTheme;
    private String startTime;
    private String endTime;
    private String address;
    /**
     * Compare with "0".equals(getExpire()) so that a null expire gives false instead of throwing a
     * NullPointerException.
     */
    private String expire;
    /**
     * Counts kept as text: Integer.parseInt("12") gives 12, and null or non-numeric text throws
     * NumberFormatException.
     */
    private String companyNum;
    private String jobNum;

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

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getIndustry() {
        return industry;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }

    public void setNature(String nature) {
        this.nature = nature;
    }

    public String getNature() {
        return nature;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getSize() {
        return size;
    }

    public void setJobList(List<JobList> jobList) {
        this.jobList = jobList;
    }

    public List<JobList> getJobList() {
        return jobList;
    }

    public void setRecentResumeDelivery(RecentResumeDelivery recentResumeDelivery) {
        this.recentResumeDelivery = recentResumeDelivery;
    }

    public RecentResumeDelivery getRecentResumeDelivery() {
        return recentResumeDelivery;
    }

    public void setJobFairId(String jobFairId) {
        this.jobFairId = jobFairId;
    }

    public String getJobFairId() {
        return jobFairId;
    }

    public void setJobFairTheme(String jobFairTheme) {
        this.jobFairTheme = jobFairTheme;
    }

    public String getJobFairTheme() {
        return jobFairTheme;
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

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setExpire(String expire) {
        this.expire = expire;
    }

    public String getExpire() {
        return expire;
    }

    public void setCompanyNum(String companyNum) {
        this.companyNum = companyNum;
    }

    public String getCompanyNum() {
        return companyNum;
    }

    public void setJobNum(String jobNum) {
        this.jobNum = jobNum;
    }

    public String getJobNum() {
        return jobNum;
    }
}
