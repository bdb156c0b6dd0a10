package cn.symebex.common_base.bean;

import java.io.Serializable;

/**
 * A city shown in the hot-city grid.
 */
public class City implements Serializable {

    private String cityName;

    public String getCityName() {
        return cityName;
    }

    public City setCityName(String cityName) {
        this.cityName = cityName;
        return this;
    }
}
