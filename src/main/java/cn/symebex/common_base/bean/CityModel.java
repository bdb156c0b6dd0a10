/*
 * Holds one city's name and its districts, the middle level of the province, city and district
 * tree.
 */
package cn.symebex.common_base.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A city of province_data.xml with its districts.
 */
public class CityModel {

    private String name;
    /**
     * Starts as an empty list, so the no-arg constructor leaves getDistrictList non-null; the
     * two-argument constructor and the setter keep whatever list they are given.
     */
    private List<DistrictModel> districtList = new ArrayList<>();

    public CityModel() {
    }

    public CityModel(String name, List<DistrictModel> districtList) {
        this.name = name;
        this.districtList = districtList;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<DistrictModel> getDistrictList() {
        return districtList;
    }

    public void setDistrictList(List<DistrictModel> districtList) {
        this.districtList = districtList;
    }
}
