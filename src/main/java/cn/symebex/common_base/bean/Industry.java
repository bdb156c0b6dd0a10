/*
 * Holds an industry's code and display name as a plain pair; both setters return this, so a choice
 * can be built in one chain such as new Industry().setIndustryCode(c).setIndustryName(n).
 */
package cn.symebex.common_base.bean;

/**
 * 选择行业数据
 */
public class Industry {

    /**
     * 行业代码
     */
    private String industryCode;
    /**
     * 行业名称
     */
    private String industryName;

    public String getIndustryName() {
        return industryName;
    }

    public Industry setIndustryName(String industryName) {
        this.industryName = industryName;
        return this;
    }

    public String getIndustryCode() {
        return industryCode;
    }

    public Industry setIndustryCode(String industryCode) {
        this.industryCode = industryCode;
        return this;
    }
}
