/*
 * Pairs a nature code with its display name; each setter returns the same object, so both fields
 * can be filled in one chained expression, and unset fields stay null.
 */
package cn.symebex.common_base.bean;

/**
 * 性质类型
 */
public class Nature {
    /**
     * 性质代码
     */
    private String natureCode;
    /**
     * 性质名称
     */
    private String natureName;

    public String getNatureName() {
        return natureName;
    }

    public Nature setNatureName(String natureName) {
        this.natureName = natureName;
        return this;
    }

    public String getNatureCode() {
        return natureCode;
    }

    public Nature setNatureCode(String natureCode) {
        this.natureCode = natureCode;
        return this;
    }
}
