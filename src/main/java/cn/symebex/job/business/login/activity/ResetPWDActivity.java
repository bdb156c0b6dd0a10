/*
 * Lets a user reset their password by phone or e-mail, with one tab for each contact method the
 * account has bound. When the views are ready it fetches the binding info for the stored account
 * and saves the account, phone and mail to preferences. It then builds the tab titles and sets a
 * pager adapter whose pages are student or company reset fragments, chosen by the type extra given
 * to start. The data and type fields must both be set before the adapter asks for pages, because
 * getFragmentForPage reads them.
 */
package cn.symebex.job.business.login.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cn.symebex.common_base.base.BaseIndicatorActivity;
import cn.symebex.common_base.base.BaseIndicatorViewpagerAdapter;
import cn.symebex.common_base.base.BaseResult;
import cn.symebex.common_base.net.BaseObserver;
import cn.symebex.common_base.net.CustomSchedulers;
import cn.symebex.job.R;
import cn.symebex.job.api.ApiProvider;
import cn.symebex.job.business.login.fragment.ResetCompanyFragment;
import cn.symebex.job.business.login.fragment.ResetStudentFragment;
import cn.symebex.job.business.main.bean.BindMessage;

import com.netease.nim.uikit.business.preference.Preferences;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.viewpager.SViewPager;

import java.util.ArrayList;
import java.util.List;

public class ResetPWDActivity extends BaseIndicatorActivity {

    /**
     * Values for the "type" extra. STUDENT selects ResetStudentFragment pages; any other value,
     * including a missing extra, selects company pages.
     */
    public static final String STUDENT = "0";
    public static final String COMPANY = "1";

    /**
     * Binding info from the last successful request. It stays null until onSuccess stores it, and
     * the adapter dereferences it, so pages can only be built after that.
     */
    BindMessage data;
    protected String type;

    /**
     * The type passed here is read back from the intent inside the request callback, not when the
     * activity is created.
     */
    public static void start(Context context, String type) {
        Intent intent = new Intent(context, ResetPWDActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected boolean showTitleBar() {
        return true;
    }

    @Override
    protected void initTitleBar(ActionBar actionBar) {
        setTitleBar("");
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        // The pages depend on the server response, so the request starts as soon as the base views
        // are initialised.
        requestData(true);
    }

    @Override
    protected void requestData(boolean isRefreshing) {
        super.requestData(isRefreshing);
        // Looks up the binding info for the account saved in preferences. The transformer is given
        // this activity, which ties the stream to it.
        ApiProvider.getApiForPublic(mContext).getBindMessage(Preferences.getUserAccount())
                .compose(CustomSchedulers.judgeOnlyBaseResultWithLife(this))
                .subscribe(new BaseObserver<BaseResult<BindMessage>>() {
                    @Override
                    protected void onSuccess(BaseResult<BindMessage> response) {
                        // The base page state switches to success before the tabs are built from
                        // the response.
                        ResetPWDActivity.this.onSuccess();
                        data = response.getData();
                        Preferences.saveString("account_reset", response.getData().getAccount());
                        // Tab titles go in a fixed order, phone then e-mail, and only bound
                        // methods are added. If phone is empty and mail is set, the list is just
                        // the e-mail title, and page 0 must then be in e-mail mode.
                        List<String> list = new ArrayList<>();
                        if (!TextUtils.isEmpty(response.getData().getPhone())) {
                            Preferences.saveString("phone", response.getData().getPhone());
                            list.add("手机号");
                        }
                        if (!TextUtils.isEmpty(response.getData().getMail())) {
                            Preferences.saveString("email", response.getData().getMail());
                            list.add("  邮箱  ");
                        }
                        // A single method needs no tab switcher, so the indicator is hidden. With
                        // no methods at all it stays visible and the adapter gets an empty list.
                        if (list.size() == 1) {
                            moretabIndicator.setVisibility(View.GONE);
                        }
                        // type is read from the launching intent before the adapter it drives is
                        // set: a pager already laid out builds its pages at once.
                        type = getIntent().getStringExtra("type");
                        indicatorViewPager.setAdapter(new MyAdapter(getSupportFragmentManager(), mContext, list));
                        // A ColorBar in 0xFF0965FF, 90 wide, is set as the indicator's scroll bar
                        // here, after the adapter.
                        ColorBar colorBar = new ColorBar(mContext, 0xFF0965FF, 9);
                        colorBar.setWidth(90);
                        moretabIndicator.setScrollBar(colorBar);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On any error no tabs are built and the base page is put into its failure
                        // state.
                        ResetPWDActivity.this.onFailure(true);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Maps page positions to reset fragments. The argument "0" puts a fragment in phone mode and
     * "1" in e-mail mode, following the tab order built in onSuccess.
     */
    private class MyAdapter extends BaseIndicatorViewpagerAdapter {

        MyAdapter(FragmentManager fm, Context mContext, List<String> mTabNames) {
            super(fm, mContext, mTabNames);
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // "0" = reset by phone, "1" = reset by e-mail
            if (TextUtils.equals(type, STUDENT)) {
                switch (position) {
                    case 0:
                        // Position 0 is phone unless no phone is bound, in which case the only tab
                        // is e-mail. Example: phone "" gives newInstance("1").
                        return ResetStudentFragment.newInstance(TextUtils.isEmpty(data.getPhone()) ? "1" : "0");
                    case 1:
                        // A second page exists only when both methods are bound, so it is always
                        // e-mail.
                        return ResetStudentFragment.newInstance("1");
                    default:
                        return ResetStudentFragment.newInstance(TextUtils.isEmpty(data.getPhone()) ? "1" : "0");
                }
            } else {
                // Non-STUDENT types, including null, get the company fragments with the same
                // position rules.
                switch (position) {
                    case 0:
                        return ResetCompanyFragment.newInstance(TextUtils.isEmpty(data.getPhone()) ? "1" : "0");
                    case 1:
                        return ResetCompanyFragment.newInstance("1");
                    default:
                        return ResetCompanyFragment.newInstance(TextUtils.isEmpty(data.getPhone()) ? "1" : "0");
                }
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.app_activity_reset_pwd;
    }

    /**
     * These base getters return null; the activity sets its adapter and scroll bar itself on the
     * inherited indicatorViewPager and moretabIndicator in the request callback.
     */
    @Override
    protected RelativeLayout getRootLayout() {
        return null;
    }

    @Override
    protected BaseIndicatorViewpagerAdapter getAdapter() {
        return null;
    }

    @Override
    protected ScrollIndicatorView getTabIndicator() {
        return null;
    }

    @Override
    protected SViewPager getTabViewPager() {
        return null;
    }

    @Override
    protected int getOffscreenPageLimit() {
        // Keeps up to two pages alive offscreen, which covers both possible tabs.
        return 2;
    }

    @Override
    protected int getColorBarWidth() {
        return 100;
    }
}
