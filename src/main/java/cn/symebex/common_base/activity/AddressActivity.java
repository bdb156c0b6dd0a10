/*
 * Loads a province, city and district hierarchy from the XML asset province_data.xml and shows the
 * province names in an indexable sticky list. Clicking a province opens AddressCityActivity with
 * that province's cities. If the province has exactly one city, it opens that city's districts
 * instead. initViewsAndEvents fills the lookup maps before building the list, because initView
 * reads mProvinceDatas. The "type" extra is read from the launching intent and forwarded unchanged
 * to the next screen.
 */
package cn.symebex.common_base.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.view.View;

import androidx.appcompat.app.ActionBar;

import butterknife.BindView;

import cn.symebex.common_base.R;
import cn.symebex.common_base.R2;
import cn.symebex.common_base.adapters.ContactAdapter;
import cn.symebex.common_base.base.BaseActivity;
import cn.symebex.common_base.bean.CityModel;
import cn.symebex.common_base.bean.ContactEntity;
import cn.symebex.common_base.bean.DistrictModel;
import cn.symebex.common_base.bean.ProvinceModel;
import cn.symebex.common_base.utils.XmlParserHandler;
import cn.symebex.common_base.view.indexablelistview.IndexEntity;
import cn.symebex.common_base.view.indexablelistview.IndexableStickyListView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class AddressActivity extends BaseActivity {
    /**
     * Values a caller may pass as the "type" extra; 1 is also the default read when the extra is
     * absent.
     */
    public static final int FILL_RESUME=1;
    public static final int FILL_INTENTION=2;

    @BindView(R2.id.indexListView)
    IndexableStickyListView mIndexableStickyListView;
    /**
     * Province names in asset order, assigned by initProvinceDatas and read by initView; it stays
     * null until parsing reaches the point where it is sized.
     */
    protected String[] mProvinceDatas;
    // 当前省的名称
    protected String mCurrentProviceName = "";
    // 当前市的名称
    protected String mCurrentCityName = "";
    // 当前区的名称
    protected String mCurrentDistrictName = "";

    /**
     * Holds only the first district's zip code of the first city of the first province, set during
     * initialization.
     */
    protected String mCurrentZipCode = "";
    /**
     * Keyed by name with HashMap.put, so a repeated city or province name keeps only the last
     * array stored under it.
     */
    protected Map<String, String[]> mCitisDatasMap = new HashMap<String, String[]>();
    protected Map<String, String[]> mDistrictDatasMap = new HashMap<String, String[]>();
    /**
     * District name to zip code; a district name that appears in two cities keeps the zip code of
     * the later one.
     */
    protected Map<String, String> mZipcodeDatasMap = new HashMap<String, String>();
    /**
     * One ContactEntity per province, appended by initView in the same order as mProvinceDatas.
     */
    private List<ContactEntity> mContacts = new ArrayList<ContactEntity>();

    @Override
    protected void initTitleBar(ActionBar titleBar) {
        titleBar.setTitle("选择地区");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_pick_contact;
    }

    /**
     * Without the "type" extra, the screen falls back to type 1; SINGLE_TOP reuses an instance
     * already at the top of the task.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, AddressActivity.class);
        starter.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(starter);
    }

    /**
     * Same as start(Context), but it also carries the caller's type, which is later forwarded to
     * AddressCityActivity.
     */
    public static void start(Context context,int type) {
        Intent starter = new Intent(context, AddressActivity.class);
        starter.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        starter.putExtra("type",type);
        context.startActivity(starter);
    }
    @Override
    protected void initViewsAndEvents() {
        // Data must be parsed first, since initView iterates mProvinceDatas to build the list
        // entries.
        initProvinceDatas();
        initView();
        type=getIntent().getIntExtra("type",1);
    }
    int type;
    /**
     * Starts the second-level list; "province" holds whatever label the caller gives, which is the
     * city name when updateAreas calls this.
     */
    private void jump(String province, String[] cities) {
        Intent intent = new Intent(this, AddressCityActivity.class);
        intent.putExtra("cities", cities);
        intent.putExtra("province", province);
        intent.putExtra("type",type);
        startActivity(intent);
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected boolean showTitleBar() {
        return true;
    }

    /**
     * Used when a province has a single city: the next screen then lists districts, with the city
     * name as its header label.
     */
    private void updateAreas(String city) {
        mCurrentCityName = city;
        String[] areas = mDistrictDatasMap.get(mCurrentCityName);
        // A missing entry becomes a one-element blank array, so the next screen always receives a
        // non-null array.
        if (null == areas) {
            areas = new String[] { "" };
        }
        jump(city, areas);
    }

    /**
     * 根据当前的省，跳转到市的列表；只有一个市时直接显示其区/县
     */
    private void updateCities(String provice) {
        mCurrentProviceName = provice;
        String[] cities = mCitisDatasMap.get(mCurrentProviceName);
        // An unknown province gives [""], whose length of 1 then routes through updateAreas(""),
        // which also finds no districts and sends [""].
        if (null == cities) {
            cities = new String[] { "" };
        }
        // For example, a province whose city array is ["A"] skips the city step and jumps straight
        // to A's districts.
        if (cities.length == 1) {
            updateAreas(cities[0]);
        } else {
            jump(provice, cities);
        }
    }

    /**
     * Parses the asset with a SAX handler, then flattens the ProvinceModel tree into three
     * name-keyed maps. Any Throwable is printed and swallowed, so the maps keep whatever was
     * stored before the failure.
     */
    protected void initProvinceDatas()
    {
        AssetManager asset = mContext.getAssets();
        try {
            InputStream input = asset.open("province_data.xml");
            // 创建一个解析xml的工厂对象
            SAXParserFactory spf = SAXParserFactory.newInstance();
            // 解析xml
            SAXParser parser = spf.newSAXParser();
            XmlParserHandler handler = new XmlParserHandler();
            parser.parse(input, handler);
            input.close();
            // 获取解析出来的数据
            List<ProvinceModel> provinceList = handler.getDataList();
            // 初始化默认选中的省、市、区
            if (provinceList!= null && !provinceList.isEmpty()) {
                mCurrentProviceName = provinceList.get(0).getName();
                List<CityModel> cityList = provinceList.get(0).getCityList();
                if (cityList!= null && !cityList.isEmpty()) {
                    mCurrentCityName = cityList.get(0).getName();
                    List<DistrictModel> districtList = cityList.get(0).getDistrictList();
                    mCurrentDistrictName = districtList.get(0).getName();
                    mCurrentZipCode = districtList.get(0).getZipcode();
                }
            }
            // Index i of mProvinceDatas matches index i of provinceList, so the list shows
            // provinces in XML order.
            mProvinceDatas = new String[provinceList.size()];
            for (int i=0; i< provinceList.size(); i++) {
                // 遍历所有省的数据
                mProvinceDatas[i] = provinceList.get(i).getName();
                List<CityModel> cityList = provinceList.get(i).getCityList();
                String[] cityNames = new String[cityList.size()];
                for (int j=0; j< cityList.size(); j++) {
                    // 遍历省下面的所有市的数据
                    cityNames[j] = cityList.get(j).getName();
                    List<DistrictModel> districtList = cityList.get(j).getDistrictList();
                    // The two arrays are filled in parallel, so index k refers to the same
                    // district in both.
                    String[] distrinctNameArray = new String[districtList.size()];
                    DistrictModel[] distrinctArray = new DistrictModel[districtList.size()];
                    for (int k=0; k<districtList.size(); k++) {
                        // 遍历市下面所有区/县的数据
                        DistrictModel districtModel = new DistrictModel(districtList.get(k).getName(), districtList.get(k).getZipcode());
                        // 区/县对于的邮编，保存到mZipcodeDatasMap
                        mZipcodeDatasMap.put(districtList.get(k).getName(), districtList.get(k).getZipcode());
                        distrinctArray[k] = districtModel;
                        distrinctNameArray[k] = districtModel.getName();
                    }
                    // 市-区/县的数据，保存到mDistrictDatasMap
                    mDistrictDatasMap.put(cityNames[j], distrinctNameArray);
                }
                // 省-市的数据，保存到mCitisDatasMap
                mCitisDatasMap.put(provinceList.get(i).getName(), cityNames);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    private void initView() {

        // Re-fetches the list view by id and overwrites the bound field with the view found in the
        // current layout.
        mIndexableStickyListView = (IndexableStickyListView)findViewById(R.id.indexListView);
        ContactAdapter mAdapter = new ContactAdapter(this);
        mIndexableStickyListView.setAdapter(mAdapter);


        // Each province name becomes one list entry; the list is only populated after
        // initProvinceDatas has run.
        for (int i = 0; i < mProvinceDatas.length; i++) {
            ContactEntity contactEntity = new ContactEntity(mProvinceDatas[i]);
            mContacts.add(contactEntity);
        }
        mIndexableStickyListView.bindDatas(mContacts);
        mIndexableStickyListView.setOnItemContentClickListener(new IndexableStickyListView.OnItemContentClickListener() {
            @Override
            public void onItemClick(View v, IndexEntity entity) {
               // The cast holds because only ContactEntity objects are bound to this list.
               ContactEntity contactEntity  = (ContactEntity) entity;
                updateCities(contactEntity.getName());
            }
        });
    }
}
