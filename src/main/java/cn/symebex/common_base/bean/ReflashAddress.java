package cn.symebex.common_base.bean;

/**
 * 更新个人信息地址bean
 */
public class ReflashAddress {

    /**
     * 城市码
     */
    public String city;
    /**
     * 省份码
     */
    public String province;
}
