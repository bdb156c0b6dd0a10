/*
 * Holds one province's name and its cities, the top level above CityModel and DistrictModel.
 */
package cn.symebex.common_base.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A province of province_data.xml with its cities.
 */
public class ProvinceModel {

    private String name;
    /**
     * Empty by default, so the no-arg constructor leaves getCityList non-null; the constructor and
     * the setter keep the list passed in.
     */
    private List<CityModel> cityList = new ArrayList<>();

    public ProvinceModel() {
    }

    public ProvinceModel(String name, List<CityModel> cityList) {
        this.name = name;
        this.cityList = cityList;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityModel> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityModel> cityList) {
        this.cityList = cityList;
    }
}
