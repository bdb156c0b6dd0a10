/*
 * Detail screen of one live session, identified by liveCode. Setup takes liveCode from the intent
 * unless a subclass has already set it, then wires the back button and loads the session. On
 * success bindData fills the session fields and the hook for the numeric applyStatus switches the
 * go and cancel areas. showView then runs, and subclasses build their tabs there. The pager
 * adapter stays null here because tabs exist only after that load, and subclasses may override any
 * state hook and showView.
 */
package cn.symebex.live.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.symebex.common_base.base.BaseFragment;
import cn.symebex.common_base.base.BaseIndicatorActivity;
import cn.symebex.common_base.base.BaseIndicatorViewpagerAdapter;
import cn.symebex.common_base.base.BaseResult;
import cn.symebex.common_base.net.BaseObserver;
import cn.symebex.common_base.net.CustomSchedulers;
import cn.symebex.live.R;
import cn.symebex.live.R2;
import cn.symebex.live.api.ApiProvider;
import cn.symebex.live.bean.LiveDetailsInfoData;

import com.blankj.utilcode.util.SizeUtils;
import com.google.gson.JsonObject;
import com.netease.nim.uikit.business.preference.Preferences;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.viewpager.SViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Detail page of one live session (intent extra "liveCode"): the player / cover area with the
 * "go" button, the theme / question / discussion tabs the subclasses fill in showView, and the
 * bottom bar. Loads the session with getLiveAppById on create; subclasses reload with
 * requestData(false).
 */
public abstract class BaseLiveActivity extends BaseIndicatorActivity {
    /** applyStatus values of a session. */
    protected static final int STATE_NOT_START = 6, STATE_GOING = 7, STATE_REPLAY = 8, STATE_CANCEL = 9;

    /**
     * Package-private so BaseLiveActivity_ViewBinding, in the same package, can assign it.
     */
    @BindView(R2.id.back)
    ImageView ivBack;
    @BindView(R2.id.go_layout)
    protected RelativeLayout goLayout;
    @BindView(R2.id.go)
    protected ImageView goIv;
    @BindView(R2.id.cancel_layout)
    protected RelativeLayout cancelLayout;
    @BindView(R2.id.recruit_iv)
    protected ImageView recruitIv;
    @BindView(R2.id.rl_btn)
    protected RelativeLayout rlBtn;
    @BindView(R2.id.bottom_tv)
    protected TextView bottomTv;

    /**
     * Taken from the "liveCode" extra only while still empty at setup, so a subclass can set it
     * before calling super.initViewsAndEvents().
     */
    protected String liveCode;
    protected LiveDetailsInfoData liveData;
    /** applyStatus as a number: 6 not started, 7 live, 8 replay, 9 cancelled. */
    protected int state;
    /** Whether the current user has signed up for the session. */
    protected boolean hasBuyLive;
    protected String groupCode;
    /** The host's account. */
    protected String teacherCode;
    /** The host company's id. */
    protected String comCode;
    protected String expectedStartTime;
    protected List<BaseFragment> fragmentList = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_live_detail;
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        if (TextUtils.isEmpty(liveCode)) {
            liveCode = getIntent().getStringExtra("liveCode");
        }
        setOnClick();
        requestData(true);
    }

    @Override
    protected boolean showTitleBar() {
        return false;
    }

    protected void setOnClick() {
        ivBack.setOnClickListener(v -> finish());
    }

    /**
     * Loads the session; on success the state hook for its applyStatus runs, then showView.
     */
    @Override
    protected void requestData(boolean isContainPage) {
        super.requestData(isContainPage);
        JsonObject object = new JsonObject();
        // The session's code travels under the key fairId.
        object.addProperty("fairId", liveCode);
        object.addProperty("userId", Preferences.getUserAccount());
        ApiProvider.getApiForPublic(mContext)
                .getLiveAppById(object)
                .compose(CustomSchedulers.judgeOnlyBaseResultWithLife(this))
                .subscribe(new BaseObserver<BaseResult<LiveDetailsInfoData>>() {
                    @Override
                    protected void onSuccess(BaseResult<LiveDetailsInfoData> result) {
                        // A response that is not a success or carries no data takes the same
                        // failure path as a network error.
                        if (result.isSuccess() && result.getData() != null) {
                            BaseLiveActivity.this.onSuccess();
                            bindData(result.getData());
                            // state was set by bindData just above; an empty applyStatus gives 0,
                            // which falls to onStateOther.
                            switch (state) {
                                case STATE_NOT_START:
                                    onStateNotStart();
                                    break;
                                case STATE_GOING:
                                    onStateGoing();
                                    break;
                                case STATE_REPLAY:
                                    onStateReplay();
                                    break;
                                case STATE_CANCEL:
                                    onStateCancel();
                                    break;
                                default:
                                    onStateOther();
                                    break;
                            }
                            // showView gets liveData, the object just bound, and binds it again,
                            // so overrides that call super see the same fields.
                            showView(liveData);
                        } else {
                            onFailure(isContainPage);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        onFailure(isContainPage);
                    }
                });
    }

    private void bindData(LiveDetailsInfoData data) {
        liveData = data;
        // A missing or empty applyStatus becomes 0; "8", for example, becomes 8 and selects
        // onStateReplay.
        state = TextUtils.isEmpty(data.getApplyStatus()) ? 0 : Integer.parseInt(data.getApplyStatus());
        // Only the exact string "1" counts as signed up; null or any other value gives false.
        hasBuyLive = TextUtils.equals("1", data.getSignUp());
        groupCode = data.getGroupCode();
        teacherCode = data.getHostId();
        comCode = data.getCompanyId();
        expectedStartTime = data.getStartTime();
    }

    /**
     * Subclasses build their tabs here; the session fields are already set.
     */
    protected void showView(LiveDetailsInfoData data) {
        // Rebinding keeps the session fields in step when showView is called with data other than
        // liveData.
        bindData(data);
    }

    protected void onStateNotStart() {
        // goIv keeps whatever image it currently shows; only the going and replay hooks set an
        // image.
        cancelLayout.setVisibility(View.GONE);
        goLayout.setVisibility(View.VISIBLE);
        goIv.setVisibility(View.VISIBLE);
    }

    protected void onStateGoing() {
        cancelLayout.setVisibility(View.GONE);
        goLayout.setVisibility(View.VISIBLE);
        goIv.setVisibility(View.VISIBLE);
        goIv.setImageResource(R.drawable.f_3to_live);
    }

    protected void onStateReplay() {
        cancelLayout.setVisibility(View.GONE);
        goLayout.setVisibility(View.VISIBLE);
        goIv.setVisibility(View.VISIBLE);
        goIv.setImageResource(R.drawable.f_3live_back_icon);
    }

    protected void onStateCancel() {
        // Only this hook changes bottomTv.
        goLayout.setVisibility(View.GONE);
        bottomTv.setVisibility(View.GONE);
        cancelLayout.setVisibility(View.VISIBLE);
    }

    protected void onStateOther() {
        // Only the go area is hidden; cancelLayout and bottomTv keep the visibility they already
        // had.
        goLayout.setVisibility(View.GONE);
    }

    /**
     * Whether the session belongs to a company host.
     */
    protected boolean isCompany() {
        // A session counts as a company one when its companyId is non-empty; before the first load
        // liveData is null and this returns false.
        return liveData != null && !TextUtils.isEmpty(liveData.getCompanyId());
    }

    @Override
    protected int getOffscreenPageLimit() {
        // Keeps two pages on each side of the current one alive, so up to five pages stay built
        // while switching tabs.
        return 2;
    }

    @Override
    protected RelativeLayout getRootLayout() {
        return findViewById(R.id.root);
    }

    @Override
    protected ScrollIndicatorView getTabIndicator() {
        return findViewById(R.id.indicator);
    }

    @Override
    protected SViewPager getTabViewPager() {
        return findViewById(R.id.viewPagerx);
    }

    @Override
    protected int getColorBarWidth() {
        // The indicator bar is 30 dp wide, converted to pixels for the device's density.
        return SizeUtils.dp2px(30);
    }

    /**
     * Tabs are set in showView, once the session is loaded.
     */
    @Override
    protected BaseIndicatorViewpagerAdapter getAdapter() {
        return null;
    }
}
