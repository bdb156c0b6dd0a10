/*
 * Shows hot cities in a three-column grid, plus a "my city" row, and reports the chosen city name
 * to a listener. The constructor stores the list and the listener before init inflates hot_city,
 * because the inner adapter reads hotCities from the enclosing instance. Grid item clicks and the
 * my-city label click both go through the one onChooseCity callback, and each is guarded against a
 * null listener.
 */
package cn.symebex.common_base.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.symebex.common_base.R;
import cn.symebex.common_base.bean.City;

import java.util.ArrayList;

public class HotCityLayout extends LinearLayout {
    private NoScrollGridView gridview;
    private LinearLayout myCityLayout;
    private TextView tvMyCity;
    private OnChooseCityListener listener;
    private ArrayList<City> hotCities;
    public HotCityLayout(Context context, ArrayList<City> hotCities ,OnChooseCityListener listener) {
        super(context);
        this.listener=listener;
        this.hotCities=hotCities;
        init();
    }

    private void init(){
        LayoutInflater.from(getContext()).inflate(R.layout.hot_city,this,true);
        gridview = (NoScrollGridView) findViewById(R.id.gv);
        myCityLayout = (LinearLayout) findViewById(R.id.mycity_layout);
        tvMyCity = (TextView) findViewById(R.id.mycity_tv);
        adapter=new HotAdapter();
        gridview.setAdapter(adapter);
        // The my-city row starts hidden; its label's click reports whatever text the label holds
        // when it is tapped.
        myCityLayout.setVisibility(GONE);
        tvMyCity.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.onChooseCity(tvMyCity.getText().toString());
                }
            }
        });
        gridview.setNumColumns(3);
        // Colour int 0 is fully transparent, so tapped cells show no selector highlight.
        gridview.setSelector(new ColorDrawable(0));
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                if (listener!=null){
                    // Grid positions map one-to-one to list indexes, because the adapter serves
                    // hotCities in order.
                    listener.onChooseCity(hotCities.get(position).getCityName());
                }
            }
        });
    }

    HotAdapter adapter;
    class HotAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return hotCities.size();
        }

        @Override
        public Object getItem(int position) {
            return hotCities.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every item reports id 0; the click handler relies on position, not id.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call inflates a new item TextView and shows only the city name.
            TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_hotcity_item,null);
            tv.setText(hotCities.get(position).getCityName());
            return tv;
        }

    }

    public interface OnChooseCityListener{
        void onChooseCity(String city);
    }
}
