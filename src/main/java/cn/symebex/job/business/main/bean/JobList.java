/*
 * Holds a short view of one job: name, city, salary, education, nature, category, benefits, key,
 * id and a deliver value, all as Strings with plain accessors. It keeps the job's id in jobId and
 * education in edu, where JobInfo uses id and education, so copying between the two must map those
 * names by hand.
 */
package cn.symebex.job.business.main.bean;

public class JobList {

    /**
     * Fields start as null and the setters accept any string, so a row may have any subset of its
     * values filled.
     */
    private String jobName;
    private String city;
    private String salary;
    private String edu;
    private String jobNature;
    private String category;
    /**
     * deliver is text, not a boolean, so what it holds depends on whoever sets it.
     */
    private String deliver;
    private String jobId;
    private String benefits;
    private String jobKey;

    /**
     * The accessors, starting with jobKey, appear in a different order from the fields. This has
     * no effect, because no accessor reads another field.
     */
    public String getJobKey() {
        return jobKey;
    }

    public void setJobKey(String jobKey) {
        this.jobKey = jobKey;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getBenefits() {
        return benefits;
    }

    public void setBenefits(String benefits) {
        this.benefits = benefits;
    }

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

    public void setJobNature(String jobNature) {
        this.jobNature = jobNature;
    }

    public String getJobNature() {
        return jobNature;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCategory() {
        return category;
    }

    public void setDeliver(String deliver) {
        this.deliver = deliver;
    }

    public String getDeliver() {
        return deliver;
    }
}
