/*
 * Builds a tree of provinces, cities and districts as a SAX parser walks the file. startElement
 * opens a province or city and adds each district to the open city. endElement attaches the
 * finished city to its province and the finished province to the list. The open province and city
 * stay in fields between those calls, and the list keeps growing, so one handler serves one parse.
 */
package cn.symebex.common_base.utils;

import cn.symebex.common_base.bean.CityModel;
import cn.symebex.common_base.bean.DistrictModel;
import cn.symebex.common_base.bean.ProvinceModel;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler for assets/province_data.xml:
 * {@code <root><province name=".."><city name=".."><district name=".." zipcode=".."/>...}.
 * Provinces, cities and districts keep the file's order.
 */
public class XmlParserHandler extends DefaultHandler {

    private final List<ProvinceModel> provinceList = new ArrayList<>();
    private ProvinceModel province;
    private CityModel city;

    public List<ProvinceModel> getDataList() {
        return provinceList;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        // localName is empty when the parser is not namespace-aware, so the qualified name is used
        // then.
        String tag = localName == null || localName.isEmpty() ? qName : localName;
        switch (tag) {
            case "province":
                province = new ProvinceModel();
                province.setName(attributes.getValue("name"));
                province.setCityList(new ArrayList<>());
                break;
            case "city":
                city = new CityModel();
                city.setName(attributes.getValue("name"));
                city.setDistrictList(new ArrayList<>());
                break;
            case "district":
                // A district outside any city is dropped.
                if (city != null) {
                    city.getDistrictList().add(new DistrictModel(attributes.getValue("name"), attributes.getValue("zipcode")));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        String tag = localName == null || localName.isEmpty() ? qName : localName;
        if ("city".equals(tag)) {
            // A city outside a province is dropped. Clearing city afterwards keeps districts that
            // come later from landing in it.
            if (province != null && city != null) {
                province.getCityList().add(city);
            }
            city = null;
        } else if ("province".equals(tag)) {
            if (province != null) {
                provinceList.add(province);
            }
            province = null;
        }
    }
}
