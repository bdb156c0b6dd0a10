/*
 * Shows one job fair's details with an app bar, a three-tab pager and a bottom bar holding sign-up
 * and check-in buttons. initViewsAndEvents reads the tab counts from the intent, creates the
 * company and position fragments, and calls requestData. On success, requestData stores the
 * response and styles the status label and buttons; on the first success only, it also builds the
 * adapter. The sign-up and check-in buttons each confirm in a dialog, call the API, and then call
 * requestData(false) to refresh the same views without the loading view. The response field and
 * the isExpired and isSignUp flags are shared state written by requestData; checkIn reads response
 * to refuse check-in before sign-up.
 */
package cn.symebex.job.business.main.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.symebex.common_base.adapter.FragmentPagerItemAdapter;
import cn.symebex.common_base.base.BaseActivity;
import cn.symebex.common_base.base.BaseResult;
import cn.symebex.common_base.eventbus.EventCenter;
import cn.symebex.common_base.net.BaseObserver;
import cn.symebex.common_base.net.CustomSchedulers;
import cn.symebex.common_base.utils.DialogUtil;
import cn.symebex.common_base.utils.ImageUtil;
import cn.symebex.common_base.utils.ToastUtil;
import cn.symebex.common_base.view.AlertDialog;
import cn.symebex.job.R;
import cn.symebex.job.api.ApiProvider;
import cn.symebex.job.business.main.bean.JobFairOfflineDetailsResponse;
import cn.symebex.job.business.main.bean.JobFairOnlineResponse;
import cn.symebex.job.business.main.fragment.JobCompanyFragment;
import cn.symebex.job.business.main.fragment.JobFairDoubleDetailsFragment;
import cn.symebex.job.business.main.fragment.JobPositionFragment;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.netease.nim.uikit.business.preference.Preferences;

import org.greenrobot.eventbus.EventBus;

public class JobFairDoubleDetailsActivity extends BaseActivity {
    @BindView(R.id.abl_personal_title)
    AppBarLayout                                   ablPersonalTitle;
    @BindView(R.id.fl_head)
    FrameLayout                                    flHead;
    @BindView(R.id.iv_personal_top_bg)
    ImageView                                      ivPersonalTopBg;
    @BindView(R.id.tl_personal_lable)
    TabLayout                                      tlPersonalLable;
    @BindView(R.id.vp_personal_container)
    ViewPager                                      vpPersonalContainer;
    @BindView(R.id.root)
    LinearLayout                                   root;
    @BindView(R.id.chat)
    TextView                                       chatTv;
    @BindView(R.id.sign_up)
    TextView                                       signUpTv;
    @BindView(R.id.check_in)
    TextView                                       checkInTv;
    @BindView(R.id.type)
    TextView                                       typeTv;
    @BindView(R.id.bottom)
    LinearLayout                                   bottom;
    @BindView(R.id.coordinator)
    CoordinatorLayout                              coordinator;
    /**
     * Created once in initViewsAndEvents and handed to the adapter as the second and third pages.
     */
    JobCompanyFragment                             jobCompanyFragment;
    JobPositionFragment                            jobPositionFragment;
    /**
     * Null until the first successful load. requestData uses this null check so that pages and tab
     * titles are built only once.
     */
    FragmentPagerItemAdapter                       adapter;
    /**
     * Latest details from requestData. It stays null until a load succeeds, and in that case
     * checkIn skips its sign-up check.
     */
    JobFairOfflineDetailsResponse response;
    /**
     * Set true only when isExpire is "0", and isSignUp only when signUp is "true". Nothing in this
     * class resets either flag to false.
     */
    public boolean isExpired;
    public boolean isSignUp;
    /**
     * Counts taken from the intent and used only as text in the tab titles.
     */
    String                                         companyNum;
    String                                         positionNum;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // ADJUST_PAN pans the window to keep a focused field above the keyboard instead of
        // resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_double_jobfait;
    }

    @Override
    protected boolean showTitleBar() {
        return true;
    }

    @Override
    protected View getLoadingTargetView() {
        return root;
    }

    /**
     * companyNum and positionNum are display strings for the tab titles and are never parsed as
     * numbers.
     */
    public static void start(Context context, String id,String companyNum,String positionNum) {
        Intent intent = new Intent(context, JobFairDoubleDetailsActivity.class);
        intent.putExtra("fairId", id);
        intent.putExtra("companyNum", companyNum);
        intent.putExtra("positionNum", positionNum);
        context.startActivity(intent);
    }

    @Override
    protected void initTitleBar(ActionBar titleBar) {
        setTitleBar("招聘会详情");
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        companyNum=getIntent().getStringExtra("companyNum");
        positionNum=getIntent().getStringExtra("positionNum");
        // A limit of 3 keeps all three pages alive once created, so switching tabs does not
        // recreate them.
        vpPersonalContainer.setOffscreenPageLimit(3);
        ablPersonalTitle.setLiftOnScroll(true);
        // Linked before any adapter exists. TabLayout follows the pager's adapter, so the tabs
        // appear when requestData sets it.
        tlPersonalLable.setupWithViewPager(vpPersonalContainer);
        // Both fragments get the same fairId extra. They are kept as fields so the adapter reuses
        // these exact instances.
        jobPositionFragment=JobPositionFragment.newInstance(getIntent().getStringExtra("fairId"));
        jobCompanyFragment=JobCompanyFragment.newInstance(getIntent().getStringExtra("fairId"));
        // The first load shows the loading view; later refreshes after sign-up or check-in pass
        // false.
        requestData(true);
        // Opens MainActivity, then posts the CHAT event 100 ms later through a Handler on this
        // thread rather than immediately.
        chatTv.setOnClickListener(v ->{
            MainActivity.start(mContext);
            new Handler().postDelayed(() -> EventBus.getDefault().post(new EventCenter<>(EventCenter.CHAT)), 100);
        });
        // Sign-up runs only after the positive button; the negative callback does nothing.
        signUpTv.setOnClickListener(v -> DialogUtil.showAlertDialog(getSupportFragmentManager().beginTransaction(), "是否确认报名当前招聘会？", "确定", "取消", new AlertDialog.OnChooseClickListener() {
            @Override
            public void onPositiveClick() {
                signUp();
            }

            @Override
            public void onNegativeClick() {

            }
        }));
        checkInTv.setOnClickListener(v -> DialogUtil.showAlertDialog(getSupportFragmentManager().beginTransaction(), "是否确认签到？", "确定", "取消", new AlertDialog.OnChooseClickListener() {
            @Override
            public void onPositiveClick() {
                checkIn();
            }

            @Override
            public void onNegativeClick() {

            }
        }));
        // Company accounts get neither the bottom bar nor the chat button, and INVISIBLE keeps
        // their space in the layout. requestData repeats this after each load because it may make
        // bottom visible again.
        if (Preferences.getIsCompany()){
            bottom.setVisibility(View.INVISIBLE);
            chatTv.setVisibility(View.INVISIBLE);
        }
    }
/**
 * Moves the app bar so the tab strip sits at the top by using the negative of the tab layout's y
 * as the offset; for example, a tab strip at y = 300 gives an offset of -300. Nothing changes if
 * the app bar's behavior is not an AppBarLayout.Behavior.
 */
public void scrollToTop(){
    AppBarLayout mAppBarLayout;
    mAppBarLayout=ablPersonalTitle;
    //获取behavior
    CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams();
    CoordinatorLayout.Behavior behavior = params.getBehavior();
    //判断，如果behavior是AppBarLayout.Behavior则设置偏移量
    if (behavior instanceof AppBarLayout.Behavior) {
        ((AppBarLayout.Behavior) behavior).setTopAndBottomOffset((int) -tlPersonalLable.getY());
    }
}


    /**
     * Refuses only when a loaded response has signUp exactly "false"; before the first load, or
     * for any other value, the request is sent. Success with data true shows a toast and refreshes
     * quietly, data false does nothing, and an error shows the failure toast.
     */
    final void checkIn() {
        if (response!=null){
            if (TextUtils.equals(response.getSignUp(),"false")){
                ToastUtil.show("请先报名!");
                return;
            }
        }


        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("jobFairId", getIntent().getStringExtra("fairId"));
        jsonObject.addProperty("userId", Preferences.getUserAccount());
        // The body carries the fair id from the intent and the account from Preferences.
        ApiProvider.getApiForPublic(mContext).enterOnlineJobFair(jsonObject)
                .compose(CustomSchedulers.judgeOnlyBaseResultWithLife(this))
                .subscribe(new BaseObserver<BaseResult<Boolean>>() {
                    @Override
                    protected void onSuccess(BaseResult<Boolean> baseResult) {
                        if (baseResult.getData()) {
                            ToastUtil.show("签到成功");
                            requestData(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtil.show("签到失败");
                    }
                });
    }

    /**
     * No client-side check is made here. The body adds fixed values type 2 and jobFairType 4 to
     * the fair and user ids. Any successful result, whatever its data, is shown as signed up and
     * triggers a quiet refresh.
     */
    final void signUp() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("jobFairId", getIntent().getStringExtra("fairId"));
        jsonObject.addProperty("userId", Preferences.getUserAccount());
        jsonObject.addProperty("type", 2);
        jsonObject.addProperty("jobFairType", 4);
        ApiProvider.getApiForPublic(mContext).jobFairSignUp(jsonObject)
                .compose(CustomSchedulers.judgeOnlyBaseResultWithLife(this))
                .subscribe(new BaseObserver<BaseResult<JobFairOnlineResponse>>() {
                    @Override
                    protected void onSuccess(BaseResult<JobFairOnlineResponse> baseResult) {
                        ToastUtil.show("报名成功");
                        requestData(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtil.show("报名失败");
                    }
                });
    }

    /**
     * needLoading only decides whether the loading view is shown first; the request and the
     * rendering are the same either way. The "0" argument is passed unchanged.
     */
    protected void requestData(boolean needLoading) {
        if (needLoading) {
            toggleShowLoading(true);
        }
        ApiProvider.getApiForPublic(mContext).getMyJobFairDetails(getIntent().getStringExtra("fairId"), "0", Preferences.getUserAccount())
                .compose(CustomSchedulers.judgeOnlyBaseResultWithLife(this)).subscribe(new BaseObserver<BaseResult<JobFairOfflineDetailsResponse>>() {
            @Override
            protected void onSuccess(BaseResult<JobFairOfflineDetailsResponse> baseResult) {
                toggleShowLoading(false);
                // Stored before rendering so that checkIn sees the sign-up state of the latest
                // load.
                response=baseResult.getData();
                //渲染
                ImageUtil.displayImage(mContext, ivPersonalTopBg, baseResult.getData().getFairPicture());
                Drawable drawable = null;
                // isExpire maps "0" to ended, "1" to not started and "2" to in progress. Any other
                // value leaves the label text as it was, and the null drawable then clears the
                // icon.
                switch (baseResult.getData().getIsExpire()) {
                    case "0":
                        typeTv.setText("已结束");
                        drawable = mContext.getResources().getDrawable(R.drawable.shape_ff4d4d);
                        isExpired = true;
                        break;
                    case "1":
                        typeTv.setText("未开始");
                        drawable = mContext.getResources().getDrawable(R.drawable.shape_ff9e02);
                        break;
                    case "2":
                        typeTv.setText("进行中");
                        drawable = mContext.getResources().getDrawable(R.drawable.shape_00d600);
                        break;
                }

                // The icon goes to the left of the label with 4 px of padding.
                typeTv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                typeTv.setCompoundDrawablePadding(4);

                // Once signed up, the button is greyed and disabled. Nothing here re-enables it,
                // so a refresh can only move it one way.
                if (TextUtils.equals(baseResult.getData().getSignUp(), "true")) {
                    signUpTv.setText("已报名");
                    signUpTv.setTextColor(Color.parseColor("#999999"));
                    signUpTv.setBackgroundColor(Color.parseColor("#F0F0F0"));
                    signUpTv.setEnabled(false);
                    isSignUp = true;
                }
                // Sets the checked-in text. The colours and enabled state set in this block are
                // replaced by the if/else further down.
                if (TextUtils.equals(baseResult.getData().getSingIn(),
                        "true")) {
                    checkInTv.setText("已签到");
                    checkInTv.setTextColor(Color.parseColor("#999999"));
                    checkInTv.setBackgroundColor(Color.parseColor("#F0F0F0"));
                    checkInTv.setEnabled(false);
                }
                //报名但是没有签到
                if (TextUtils.equals(baseResult.getData().getSignUp(), "true") && TextUtils.equals(baseResult.getData().getSingIn(),
                        "false")) {
                    checkInTv.setTextColor(Color.parseColor("#FFFFFF"));
                    checkInTv.setBackgroundColor(Color.parseColor("#2783FE"));
                }

                // This if/else runs last and alone decides checkInTv's colours and enabled state,
                // overriding both blocks above. Check-in is enabled only when isExpire is "2" and
                // singIn is "false". For example, with signed up, not checked in and isExpire "1",
                // the blue set above is replaced by grey and the button is disabled. Sign-up is
                // not required here; checkIn enforces it.
                if (TextUtils.equals(baseResult.getData().getIsExpire(), "2") && TextUtils.equals(baseResult.getData().getSingIn(),
                        "false")) {
                    checkInTv.setTextColor(Color.parseColor("#FFFFFF"));
                    checkInTv.setBackgroundColor(Color.parseColor("#2783FE"));
                    checkInTv.setEnabled(true);
                } else {
                    checkInTv.setTextColor(Color.parseColor("#999999"));
                    checkInTv.setBackgroundColor(Color.parseColor("#F0F0F0"));
                    checkInTv.setEnabled(false);
                }
                // The bottom bar is hidden when the fair has ended, or when the user has both
                // signed up and checked in; otherwise it is shown.
                if (TextUtils.equals(baseResult.getData().getIsExpire(), "0")) {
                    bottom.setVisibility(View.INVISIBLE);
                } else {
                    if (TextUtils.equals(baseResult.getData().getSingIn(),
                            "true") && TextUtils.equals(baseResult.getData().getSignUp(), "true")) {
                        bottom.setVisibility(View.INVISIBLE);
                    } else {
                        bottom.setVisibility(View.VISIBLE);
                    }
                }
                // Repeated from initViewsAndEvents so that a company account's bar stays hidden
                // whatever the branch above set.
                if (Preferences.getIsCompany()){
                    bottom.setVisibility(View.INVISIBLE);
                    chatTv.setVisibility(View.INVISIBLE);
                }
                // Built only on the first successful load, so the first page keeps that first
                // response and the tab titles keep their first counts; later refreshes only update
                // the views above. An empty or null count shows as 0; for example, companyNum "12"
                // gives 参展企业(12).
                if (adapter == null) {
                    adapter = new FragmentPagerItemAdapter.Builder(mContext, getSupportFragmentManager())
                            .add("招聘会介绍", JobFairDoubleDetailsFragment.newInstance(baseResult.getData()))
                            .add("参展企业("+(!TextUtils.isEmpty(companyNum)?companyNum:"0")+")", jobCompanyFragment)
                            .add("招聘职位("+(!TextUtils.isEmpty(positionNum)?positionNum:"0")+")", jobPositionFragment)
                            .build();
                    vpPersonalContainer.setAdapter(adapter);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Shows the error state with a retry that reloads with the loading view.
                toggleShowError(true, (v) -> requestData(true));
            }
        });
    }

}
