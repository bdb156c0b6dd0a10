/*
 * Holds one job entry of the job-vacancy list as plain string fields with getters and setters, and
 * no logic; JobListPesponse carries a list of these in its content field.
 */
package cn.symebex.live.bean;

public class JobListContent {
    private String city;

    private String edu;

    private String jobId;

    private String jobKey;

    private String jobName;

    /**
     * jobNum and number are counts kept as text, so callers must parse them before doing
     * arithmetic or comparisons.
     */
    private String jobNum;

    private String nature;

    private String number;

    /**
     * Salary is stored as a string exactly as received, with no numeric form.
     */
    private String salary;

    /**
     * jobId and specialJobId are two separate identifiers; neither is derived from the other here,
     * and the setters never keep them in sync.
     */
    private String specialJobId;

    private String subject;

    public void setCity(String city) {
        this.city = city;
    }
    public String getCity() {
        return this.city;
    }
    public void setEdu(String edu) {
        this.edu = edu;
    }
    public String getEdu() {
        return this.edu;
    }
    public void setJobId(String jobId) {
        this.jobId = jobId;
    }
    public String getJobId() {
        return this.jobId;
    }
    public void setJobName(String jobName) {
        this.jobName = jobName;
    }
    public String getJobName() {
        return this.jobName;
    }
    public void setJobNum(String jobNum) {
        this.jobNum = jobNum;
    }
    public String getJobNum() {
        return this.jobNum;
    }
    public void setNature(String nature) {
        this.nature = nature;
    }
    public String getNature() {
        return this.nature;
    }
    public void setNumber(String number) {
        this.number = number;
    }
    public String getNumber() {
        return this.number;
    }
    public void setSalary(String salary) {
        this.salary = salary;
    }
    public String getSalary() {
        return this.salary;
    }
    public void setSpecialJobId(String specialJobId) {
        this.specialJobId = specialJobId;
    }
    public String getSpecialJobId() {
        return this.specialJobId;
    }
    public void setSubject(String subject) {
        this.subject = subject;
    }
    public String getSubject() {
        return this.subject;
    }

    public String getJobKey() {
        return jobKey;
    }

    public void setJobKey(String jobKey) {
        this.jobKey = jobKey;
    }
}
