/*
 * Pairs an expected salary code with its display name; both setters return this for chaining, and
 * a field left unset reads back as null.
 */
package cn.symebex.common_base.bean;

/**
 * 期望薪资类型
 */
public class Salary {
    /**
     * 期望薪资代码
     */
    private String salaryCode;
    /**
     * 期望薪资名称
     */
    private String salaryName;

    public String getSalaryName() {
        return salaryName;
    }

    public Salary setSalaryName(String salaryName) {
        this.salaryName = salaryName;
        return this;
    }

    public String getSalaryCode() {
        return salaryCode;
    }

    public Salary setSalaryCode(String salaryCode) {
        this.salaryCode = salaryCode;
        return this;
    }
}
