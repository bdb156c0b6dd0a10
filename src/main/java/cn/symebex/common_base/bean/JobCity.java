/*
 * Holder for one job city's name, fixed at construction with no setter.
 */
package cn.symebex.common_base.bean;

public class JobCity {
    private String cityName;

    public JobCity(String cityName) {
        this.cityName = cityName;
    }

    public String getCityName() {
        return cityName;
    }
}
