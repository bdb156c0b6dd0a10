/*
 * Holds one collected-job row: the job and its company, each by id and name, plus the raw salary
 * code. Setters store values unchecked and getters return them as last set. Being Serializable, a
 * row can be put into an Intent or Bundle extra. Nothing here turns codes into display text; that
 * happens outside this class.
 */
package cn.symebex.job.business.main.bean;

import java.io.Serializable;

/** One collected job. salary is a salary code for SymebexHelper.getSalaryString. */
public class CollectJobContent implements Serializable {
    private String jobId;
    private String jobName;
    private String companyId;
    private String companyName;
    private String salary;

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

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public String getSalary() {
        return salary;
    }
}
