/*
 * Presents a city picker for the resume screen. initViewsAndEvents sets up the title, adapter and
 * back button, loads every city name through SymebexHelper, then calls getHotCity, which builds a
 * fixed hot-city list and hands it to setHotCities to fill the indexed list and add the hot-city
 * header. A pick from either the header (onChooseCity) or the list (onItemClick) goes through
 * goBack, which posts a RESUME_CITY event carrying a JobCity on the default EventBus and closes
 * the screen. The chosen city reaches other code only through that event.
 */
package cn.symebex.common_base.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.symebex.common_base.R;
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

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;


/**
 * 简历--选择城市
 */
public class ResumeCity extends BaseActivity implements
        IndexableStickyListView.OnItemContentClickListener, HotCityLayout.OnChooseCityListener {

    /**
     * Full list of city names loaded in initViewsAndEvents; it must be set before setHotCities
     * runs, since that method iterates it.
     */
    private ArrayList<String> cities;

    /**
     * setHotCities appends to this list without clearing it, so each call adds another full copy
     * of the cities.
     */
    private List<ContactEntity> contacts = new ArrayList<>();
    @BindView(R2.id.indexListView)
    protected IndexableStickyListView indexableStickyListView;

    @BindView(R2.id.title)
    TextView titleTv;
    @BindView(R2.id.back)
    ImageView backIv;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an Activity, such as the
     * application context.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ResumeCity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.job_view_search_select;
    }

    @Override
    protected void initViewsAndEvents() {
        titleTv.setText("选择城市");
        indexableStickyListView.setOnItemContentClickListener(this);
        ContactAdapter adapter = new ContactAdapter(this);
        indexableStickyListView.setAdapter(adapter);

        cities = SymebexHelper.getAllCity(mContext);

        L.d("cities=======" + cities.size());

        // getHotCity calls setHotCities synchronously, and that reads cities, so this call has to
        // come after the list is loaded.
        getHotCity();

        backIv.setOnClickListener(v -> finish());
    }

    public void setHotCities(ArrayList<City> list) {
        for (int i = 0; i < cities.size(); i++) {
            ContactEntity cityEntity = new ContactEntity(cities.get(i));
            contacts.add(cityEntity);
        }

        // Each city name is wrapped in a ContactEntity before the accumulated list is bound.
        indexableStickyListView.bindDatas(contacts);

        // The header-count check keeps a single hot-city header even if this method runs more than
        // once.
        if ((indexableStickyListView != null) && (indexableStickyListView.getHeaderViewsCount() == 0)) {
            HotCityLayout hotCityLayout = new HotCityLayout(this, list, this);
            indexableStickyListView.addHeaderView(hotCityLayout);
        }


        // Asks the inner list to re-measure after its data and header changed.
        indexableStickyListView.getListView().requestLayout();

    }

    /**
     * Twelve hard-coded hot cities; each City carries only a name set through the chained setter.
     */
    public void getHotCity() {
        ArrayList<City> list = new ArrayList<>();
        list.add(new City().setCityName("北京市"));
        list.add(new City().setCityName("天津市"));
        list.add(new City().setCityName("上海市"));
        list.add(new City().setCityName("南京市"));
        list.add(new City().setCityName("杭州市"));
        list.add(new City().setCityName("武汉市"));
        list.add(new City().setCityName("广州市"));
        list.add(new City().setCityName("深圳市"));
        list.add(new City().setCityName("重庆市"));
        list.add(new City().setCityName("成都市"));
        list.add(new City().setCityName("西安市"));
        list.add(new City().setCityName("苏州市"));
        setHotCities(list);
    }

    @Override
    protected View getLoadingTargetView() {
        // Returning null gives this screen no loading target view.
        return null;
    }

    @Override
    public void onChooseCity(String city) {
        goBack(city);
    }

    @Override
    public void onItemClick(View v, IndexEntity indexEntity) {
        goBack(indexEntity.getName());
    }

    /**
     * Both selection paths end here; the event is posted before finish so subscribers get the name
     * as the screen closes.
     */
    private void goBack(String city) {
        EventBus.getDefault().post(new EventCenter<>(EventCenter.RESUME_CITY, new JobCity(city)));
        finish();
    }

}
