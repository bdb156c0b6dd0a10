/*
 * Runs in order: it wires the list and its adapter, loads all city names into the cities field,
 * then calls getHotCity, which calls setHotCities to fill the list from that field. Both a list
 * click and a hot-city header click end in goBack, which posts a SELECT_JOB_CITY event and closes
 * the screen. The back icon only finishes, without posting.
 */
package cn.symebex.common_base.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.symebex.common_base.R2;
import cn.symebex.common_base.adapters.ContactAdapter;
import cn.symebex.common_base.base.BaseActivity;
import cn.symebex.common_base.bean.City;
import cn.symebex.common_base.bean.ContactEntity;
import cn.symebex.common_base.bean.JobCity;
import cn.symebex.common_base.eventbus.EventCenter;
import cn.symebex.common_base.utils.SymebexHelper;
import cn.symebex.common_base.utils.L;
import cn.symebex.common_base.view.HotCityLayout;
import cn.symebex.common_base.view.indexablelistview.IndexEntity;
import cn.symebex.common_base.view.indexablelistview.IndexableStickyListView;
import cn.symebex.job.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * City picker for jobs: the full list from SymebexHelper.getAllCity plus a header of fixed hot
 * cities. Any pick posts event 79 with a JobCity and finishes.
 */
public class JobSelectCity extends BaseActivity implements IndexableStickyListView.OnItemContentClickListener, HotCityLayout.OnChooseCityListener {

    @BindView(R2.id.back)
    ImageView backIv;
    @BindView(R2.id.title)
    TextView titleTv;
    /**
     * NEW_TASK lets callers start this from a non-Activity context, such as an application
     * context.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, JobSelectCity.class);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @BindView(R2.id.indexListView)
    protected IndexableStickyListView indexableStickyListView;

    /**
     * Appended to on each setHotCities call, so a second call would list every city twice.
     */
    private List<ContactEntity> contacts=new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return cn.symebex.common_base.R.layout.job_view_search_select;
    }

    @Override
    protected void initViewsAndEvents() {
        titleTv.setText("选择城市");
        indexableStickyListView.setOnItemContentClickListener(this);
        ContactAdapter contactAdapter=new ContactAdapter(this);
        indexableStickyListView.setAdapter(contactAdapter);

        // Must be assigned before getHotCity, because setHotCities iterates this list.
        cities= SymebexHelper.getAllCity(mContext);
        L.d("cities======="+cities.size());
        getHotCity();

        backIv.setOnClickListener(v->{
            finish();
        });
    }


    /**
     * 显示全部城市列表及热门城市
     */
    public void setHotCities(ArrayList<City> hotCities) {
        // One list entry per city name, in the order returned by getAllCity.
        for (int i = 0; i < cities.size(); i++) {

            ContactEntity contactEntity = new ContactEntity(cities.get(i));
            contacts.add(contactEntity);

        }
        indexableStickyListView.bindDatas(contacts);
        // The header is added only when none exists, so repeated calls do not stack hot-city
        // headers.
        if (indexableStickyListView != null
                && indexableStickyListView.getHeaderViewsCount() == 0) {
            HotCityLayout layout = new HotCityLayout(JobSelectCity.this,
                    hotCities, this);
            indexableStickyListView.addHeaderView(layout);
        }
        // Forces a new layout pass so the added header and bound data are measured together.
        indexableStickyListView.getListView().requestLayout();
    }

    /**
     * 生成热门城市列表并显示
     */
    public void getHotCity() {
        // Fixed order of twelve entries; the first, 全国, is passed through goBack like any city
        // name.
        ArrayList<City> hotCities = new ArrayList<>();
        hotCities.add(new City().setCityName("全国"));
        hotCities.add(new City().setCityName("北京市"));
        hotCities.add(new City().setCityName("天津市"));
        hotCities.add(new City().setCityName("上海市"));
        hotCities.add(new City().setCityName("南京市"));
        hotCities.add(new City().setCityName("杭州市"));
        hotCities.add(new City().setCityName("武汉市"));
        hotCities.add(new City().setCityName("广州市"));
        hotCities.add(new City().setCityName("深圳市"));
        hotCities.add(new City().setCityName("重庆市"));
        hotCities.add(new City().setCityName("成都市"));
        hotCities.add(new City().setCityName("西安市"));
        setHotCities(hotCities);
    }
    /**
     * All city names from SymebexHelper.getAllCity, set once in initViewsAndEvents.
     */
    private ArrayList<String > cities;
    @Override
    public void onChooseCity(String cityName) {
        goBack(cityName);
    }

    @Override
    public void onItemClick(View v, IndexEntity indexEntity) {
        // The entry's name is the city string it was built from in setHotCities.
        goBack(indexEntity.getName());
    }

    private void goBack(String cityName) {
        // Wraps the chosen name in a JobCity so subscribers to SELECT_JOB_CITY receive it before
        // the screen closes.
        EventBus.getDefault().post(new EventCenter<>(EventCenter.SELECT_JOB_CITY,new JobCity(cityName)));
        finish();
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }
}
