/*
 * Holds a scale code and its display name; the setters return the same object so they chain, and
 * either field stays null until set.
 */
package cn.symebex.common_base.bean;

/**
 * 规模类型
 */
public class Scale {
    /**
     * 规模代码
     */
    private String scaleCode;
    /**
     * 规模名称
     */
    private String scaleName;

    public String getScaleName() {
        return scaleName;
    }

    public Scale setScaleName(String scaleName) {
        this.scaleName = scaleName;
        return this;
    }

    public String getScaleCode() {
        return scaleCode;
    }

    public Scale setScaleCode(String scaleCode) {
        this.scaleCode = scaleCode;
        return this;
    }
}
