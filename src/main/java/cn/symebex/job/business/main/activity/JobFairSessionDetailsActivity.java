/*
 * Shows one job fair's details for the fair id carried in the launching intent. requestData
 * fetches the details for that id and the current user account. It then fills the header image,
 * the status label and its coloured icon, and the sign-up bar, and on the first success builds a
 * two-tab pager. signUp posts a registration and, on success, calls requestData(false) to refresh
 * the state without the loading overlay. The bottom sign-up bar stays hidden for company accounts:
 * this is checked once at setup and again after every response.
 */
package cn.symebex.job.business.main.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.symebex.common_base.adapter.FragmentPagerItemAdapter;
import cn.symebex.common_base.base.BaseActivity;
import cn.symebex.common_base.base.BaseResult;
import cn.symebex.common_base.net.BaseObserver;
import cn.symebex.common_base.net.CustomSchedulers;
import cn.symebex.common_base.utils.ImageUtil;
import cn.symebex.common_base.utils.ToastUtil;
import cn.symebex.job.R;
import cn.symebex.job.api.ApiProvider;
import cn.symebex.job.business.main.bean.JobFairOfflineDetailsResponse;
import cn.symebex.job.business.main.bean.JobFairOnlineResponse;
import cn.symebex.job.business.main.fragment.JobFairSessionDetailsFragment;
import cn.symebex.job.business.main.fragment.JobSessionFragment;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.netease.nim.uikit.business.preference.Preferences;

public class JobFairSessionDetailsActivity extends BaseActivity {


    /**
     * The id is stored under the key "fairId", and every request and fragment in this activity
     * reads it back from getIntent().
     */
    public static void start(Context context, String fairId) {
        Intent intent = new Intent(context, JobFairSessionDetailsActivity.class);
        intent.putExtra("fairId", fairId);

        context.startActivity(intent);
    }

    @BindView(R.id.abl_personal_title)
    AppBarLayout ablPersonalTitle;

    @BindView(R.id.iv_personal_top_bg)
    ImageView ivPersonalTopBg;

    @BindView(R.id.tl_personal_lable)
    TabLayout tlPersonalLable;

    @BindView(R.id.vp_personal_container)
    ViewPager vpPersonalContainer;

    @BindView(R.id.root)
    LinearLayout root;

    @BindView(R.id.sign_up)
    TextView signUpTv;
    @BindView(R.id.type)
    TextView typeTv;
    @BindView(R.id.bottom)
    LinearLayout bottom;

    FragmentPagerItemAdapter adapter;

    JobSessionFragment jobSessionFragment;

    /**
     * Both flags start false, are only ever set to true from a details response, and are never
     * cleared within this class.
     */
    public boolean isSignUp;
    public boolean isExpired;

    /**
     * Holds the payload of the most recent successful details response; it stays null until the
     * first one arrives.
     */
    JobFairOfflineDetailsResponse response;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_session_jobfait;
    }

    @Override
    protected View getLoadingTargetView() {
        return root;
    }

    @Override
    protected boolean showTitleBar() {
        return true;
    }

    @Override
    protected void initTitleBar(ActionBar actionBar) {
        setTitleBar("招聘会详情");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before delegating to super.onCreate so the input mode is in place before any base
        // setup runs.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        // There are only two pages, so a limit of 3 keeps both alive and switching tabs never
        // recreates them.
        vpPersonalContainer.setOffscreenPageLimit(3);
        ablPersonalTitle.setLiftOnScroll(true);
        tlPersonalLable.setupWithViewPager(vpPersonalContainer);
        // The positions fragment is created once here and later reused as the second tab, because
        // the adapter is built only after data arrives.
        jobSessionFragment = JobSessionFragment.newInstance(getIntent().getStringExtra("fairId"));
        requestData(true);
        signUpTv.setOnClickListener(v -> signUp());

        // Company accounts never get the sign-up bar; requestData repeats this check because its
        // own visibility logic may set the bar visible again.
        if (Preferences.getIsCompany()) {
            bottom.setVisibility(View.GONE);
        }
    }

    private void signUp() {
        // jobFairType is fixed at 1, matching the "1" type that requestData sends when fetching
        // details.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("jobFairId", getIntent().getStringExtra("fairId"));
        jsonObject.addProperty("userId", Preferences.getUserAccount());
        jsonObject.addProperty("jobFairType", 1);

        ApiProvider.getApiForPublic(mContext)
                .jobFairSignUp(jsonObject)
                .compose(CustomSchedulers.<JobFairOnlineResponse>judgeOnlyBaseResultWithLife(JobFairSessionDetailsActivity.this))
                .subscribe(new BaseObserver<BaseResult<JobFairOnlineResponse>>() {
                    @Override
                    protected void onSuccess(BaseResult<JobFairOnlineResponse> data) {
                        ToastUtil.show("报名成功");
                        // Refreshes quietly, without the loading overlay. The adapter already
                        // exists, so only the status, the button and the bar are updated.
                        requestData(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtil.show("报名失败");
                    }
                });
    }


    @SuppressLint("CheckResult")
    protected void requestData(boolean showLoading) {
        // Only the initial load and the error-retry path pass true; the refresh after signing up
        // skips the overlay.
        if (showLoading) {
            toggleShowLoading(true);
        }
        ApiProvider.getApiForPublic(mContext)
                .getMyJobFairDetails(getIntent().getStringExtra("fairId"), "1", Preferences.getUserAccount())
                .compose(CustomSchedulers.<JobFairOfflineDetailsResponse>judgeOnlyBaseResultWithLife(this))
                .subscribe(new BaseObserver<BaseResult<JobFairOfflineDetailsResponse>>() {
                    @Override
                    protected void onSuccess(BaseResult<JobFairOfflineDetailsResponse> data) {
                        toggleShowLoading(false);
                        response = data.getData();
                        ImageUtil.displayImage(mContext, ivPersonalTopBg, data.getData().getUrl());

                        Drawable drawable = null;

                        // The status string picks the label and icon: "0" means ended, shown red,
                        // and sets isExpired; "1" means not started, shown orange; "2" means in
                        // progress, shown green. Any other value leaves drawable null, which
                        // clears the icon while the label keeps its previous text.
                        switch (data.getData().getIsExpire()) {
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


                        typeTv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                        // The padding value is in pixels, not dp.
                        typeTv.setCompoundDrawablePadding(4);

                        // signUp is compared as the literal string "true". Once it matches, the
                        // button is greyed out and disabled, and nothing in this class enables it
                        // again.
                        if (TextUtils.equals(data.getData().getSignUp(), "true")) {
                            signUpTv.setText("已报名");
                            bottom.setVisibility(View.GONE);
                            signUpTv.setTextColor(Color.parseColor("#999999"));
                            signUpTv.setBackgroundColor(Color.parseColor("#F0F0F0"));
                            signUpTv.setEnabled(false);
                            isSignUp = true;
                        }

                        // The bar is hidden when the fair has ended or the user is already signed
                        // up, and shown otherwise; the company check below overrides both cases.
                        if (TextUtils.equals(data.getData().getIsExpire(), "0")) {
                            bottom.setVisibility(View.GONE);
                        } else if (TextUtils.equals(data.getData().getSignUp(), "true")) {
                            bottom.setVisibility(View.GONE);
                        } else {
                            bottom.setVisibility(View.VISIBLE);
                        }

                        if (Preferences.getIsCompany()) {
                            bottom.setVisibility(View.GONE);
                        }

                        // The adapter is built only on the first success, so the job count in the
                        // second tab title reflects the first response. For example, a jobNum of
                        // "12" gives "招聘职位(12)", while an empty or null jobNum gives "招聘职位(0)".
                        if (adapter == null) {
                            adapter = new FragmentPagerItemAdapter.Builder(mContext, getSupportFragmentManager())
                                    .add("招聘会介绍", JobFairSessionDetailsFragment.newInstance(data.getData(), getIntent().getStringExtra("fairId")))
                                    .add("招聘职位(" + (!TextUtils.isEmpty(data.getData().getJobNum()) ? data.getData().getJobNum() : "0") + ")", jobSessionFragment)
                                    .build();
                            vpPersonalContainer.setAdapter(adapter);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The error view's retry button reloads with the overlay, just like the
                        // first load.
                        toggleShowError(true, v -> JobFairSessionDetailsActivity.this.requestData(true));
                    }
                });
    }


}
