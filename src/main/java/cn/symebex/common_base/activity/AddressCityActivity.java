/*
 * Second level of the address picker, started by AddressActivity with a "cities" array and a
 * "province" label. It lists the array, and on a click it posts an EventCenter FILL_ADDRESS2 event
 * carrying a ReflashAddress with the chosen name and the province label. It then finishes itself
 * and asks BaseAppManager to remove AddressActivity. initViewsAndEvents must read both extras
 * before initView, because the list and the click handler use them.
 */
package cn.symebex.common_base.activity;

import android.view.View;

import androidx.appcompat.app.ActionBar;

import butterknife.BindView;

import cn.symebex.common_base.BaseAppManager;
import cn.symebex.common_base.R;
import cn.symebex.common_base.R2;
import cn.symebex.common_base.adapters.ContactAdapter;
import cn.symebex.common_base.base.BaseActivity;
import cn.symebex.common_base.bean.ContactEntity;
import cn.symebex.common_base.bean.ReflashAddress;
import cn.symebex.common_base.eventbus.EventCenter;
import cn.symebex.common_base.view.indexablelistview.IndexEntity;
import cn.symebex.common_base.view.indexablelistview.IndexableStickyListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddressCityActivity extends BaseActivity
{

    @BindView(R2.id.indexListView)
    IndexableStickyListView mIndexableStickyListView;
    private List<ContactEntity> mContacts = new ArrayList<ContactEntity>();
    /**
     * Entries to list; when AddressActivity skipped the city step, these are district names, or
     * [""] if none were found.
     */
    private String[] cities;
    /**
     * Label sent as ReflashAddress.province; in the single-city case it carries the city name.
     */
    private String province;

    @Override
    protected void initTitleBar(ActionBar titleBar) {
        titleBar.setTitle("选择地区");
    }

    @Override
    protected int getLayoutResId()
    {
        return R.layout.activity_pick_contact;
    }

    @Override
    protected void initViewsAndEvents()
    {
        cities = getIntent().getStringArrayExtra("cities");
        province = getIntent().getStringExtra("province");
        initView();
        type=getIntent().getIntExtra("type",1);
    }
    /**
     * Same values as AddressActivity's constants; 1 is the default type when the extra is absent.
     */
    final int FILL_RESUME=1;
    final int FILL_INTENTION=2;
    int type;
    private void initView() {

        mIndexableStickyListView = (IndexableStickyListView)findViewById(R.id.indexListView);
        ContactAdapter mAdapter = new ContactAdapter(this);
        mIndexableStickyListView.setAdapter(mAdapter);


        // One entry per array element in the given order, so a [""] array yields a single blank
        // entry.
        for (int i = 0; i < cities.length; i++) {
            ContactEntity contactEntity = new ContactEntity(cities[i]);
            mContacts.add(contactEntity);
        }
        mIndexableStickyListView.bindDatas(mContacts);
        mIndexableStickyListView.setOnItemContentClickListener(new IndexableStickyListView.OnItemContentClickListener() {
            @Override
            public void onItemClick(View v, IndexEntity entity) {
                final ContactEntity contactEntity  = (ContactEntity) entity;

                    ReflashAddress reflashAddress = new ReflashAddress();
                String city = contactEntity.getName();
                // The clicked name goes into the city field even when the list held districts.
                reflashAddress.city = city;
                reflashAddress.province = province;

                // The event is posted before finishing, so subscribers get the selection while
                // this screen is still alive.
                EventBus.getDefault().post(new EventCenter<>(EventCenter.FILL_ADDRESS2, reflashAddress));
                AddressCityActivity.this.finish();
                //关闭AddressActivity
                BaseAppManager.getInstance().removeActivity(AddressActivity.class);
            }
        });
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected boolean showTitleBar() {
        return true;
    }
}
