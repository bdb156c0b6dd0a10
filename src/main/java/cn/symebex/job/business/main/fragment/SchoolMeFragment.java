/*
 * Shows the school-side personal center, loading the profile for the stored account and wiring its
 * rows to the QR list, a camera scan, an update check and logout. A scan result comes back through
 * onActivityResult. Text that contains "http" opens a web page with the school id and from=3
 * appended. Any other text is parsed as QrCodeResponse JSON and sent to the job-fair sign-in call,
 * and the status that call returns picks what QRcodeResultActivity shows. A LOGIN event on the bus
 * reloads the profile.
 */
package cn.symebex.job.business.main.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.symebex.common_base.BaseAppManager;
import cn.symebex.common_base.activity.PermissionActivity;
import cn.symebex.common_base.base.BaseFragment;
import cn.symebex.common_base.base.BaseResult;
import cn.symebex.common_base.eventbus.EventCenter;
import cn.symebex.common_base.net.BaseObserver;
import cn.symebex.common_base.net.CustomSchedulers;
import cn.symebex.common_base.utils.DialogUtil;
import cn.symebex.common_base.utils.ImageUtil;
import cn.symebex.common_base.utils.L;
import cn.symebex.common_base.utils.ToastUtil;
import cn.symebex.common_base.view.AlertDialog;
import cn.symebex.job.R;
import cn.symebex.job.api.ApiProvider;
import cn.symebex.job.business.login.activity.LoginSchoolActivity;
import cn.symebex.job.business.login.bean.LoginResponse;
import cn.symebex.job.business.main.activity.BusinessWebActivity;
import cn.symebex.job.business.main.activity.MainActivity;
import cn.symebex.job.business.main.activity.QRcodeListActivity;
import cn.symebex.job.business.main.activity.QRcodeResultActivity;
import cn.symebex.job.business.main.bean.QrCodeResponse;
import cn.symebex.job.task.AppUpdateHelper;
import cn.symebex.job.utils.CacheUtil;

import com.blankj.utilcode.util.ActivityUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.business.preference.Preferences;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 校企个人中心界面
 */
public class SchoolMeFragment extends BaseFragment {
    /**
     * View fields filled from the layout by SchoolMeFragment_ViewBinding; they are null before
     * binding and again after unbind, so they may only be touched while the view exists.
     */
    @BindView(R.id.head)
    RoundedImageView headIv;
    @BindView(R.id.name)
    TextView nameTv;
    @BindView(R.id.title)
    TextView titleTv;
    @BindView(R.id.qr_code_layout)
    RelativeLayout qrCodeLayout;
    @BindView(R.id.scanit_layout)
    RelativeLayout scanItLayout;
    @BindView(R.id.update_layout)
    RelativeLayout updateLayout;
    @BindView(R.id.quit_layout)
    RelativeLayout quitLayout;

    //定义请求码常量
    final int REQUEST_CODE_SCAN = 9527;

    /**
     * The base setup runs first so the bound views exist before the profile request is started and
     * the click listeners are attached.
     */
    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        requestData();
        onClickListener();
    }

    private void onClickListener() {
        qrCodeLayout.setOnClickListener(view -> {
            //跳转二维码列表页面
            QRcodeListActivity.start(mContext);
        });
        // The host activity must be a PermissionActivity or this cast throws ClassCastException;
        // the scanner is started only from the callback given to checkPermission, and its result
        // returns to onActivityResult under REQUEST_CODE_SCAN.
        scanItLayout.setOnClickListener(view -> {
            //获取动态权限
            ((PermissionActivity) mContext).checkPermission(() ->
                            startActivityForResult(new Intent(mContext, CaptureActivity.class), REQUEST_CODE_SCAN),
                    "需要允许权限才能使用该功能", new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE});
        });
        updateLayout.setOnClickListener(view -> {
            AppUpdateHelper.getInstance().checkUpgrade(true, false);
        });

        quitLayout.setOnClickListener(view -> {
            // Logout needs confirmation: only onPositiveClick acts, and the negative choice leaves
            // everything as it was.
            DialogUtil.showAlertDialog(getFragmentManager().beginTransaction(), "退出登录", "是否退出登录？", "确定", "取消", new AlertDialog.OnChooseClickListener() {
                @Override
                public void onPositiveClick() {
                    // Cache is cleared before the QUIT event is posted, so anything reacting to
                    // the event already sees the cleared state; the login screen is started before
                    // MainActivity is closed, so a screen is in place when the main one goes away.
                    CacheUtil.clearCache(mContext);
                    //发送事件，退出app
                    EventBus.getDefault().post(new EventCenter<>(EventCenter.QUIT));
                    LoginSchoolActivity.start(mContext);
                    BaseAppManager.getInstance().removeOtherActivity(MainActivity.class);
                    ActivityUtils.finishActivity(MainActivity.class);
                }

                @Override
                public void onNegativeClick() {

                }
            });
        });
    }

    /**
     * Does nothing when no account is stored; otherwise requests the school center data for that
     * account and passes the response data to setView. Runs at start and again on every LOGIN
     * event.
     */
    protected void requestData() {
        if (TextUtils.isEmpty(Preferences.getUserAccount())) return;
        ApiProvider.getApiForPublic(mContext).getSchoolCenter(Preferences.getUserAccount())
                .compose(CustomSchedulers.judgeOnlyBaseResultWithLife(this))
                .subscribe(new BaseObserver<BaseResult<LoginResponse>>() {
                    @Override
                    protected void onSuccess(BaseResult<LoginResponse> baseResult) {
                        setView(baseResult.getData());
                    }
                });
    }

    /**
     * Fills name, group name and a circle-cropped photo straight from the response; unlike the
     * student screen, the response is not kept in a field.
     */
    private void setView(LoginResponse data) {
        nameTv.setText(data.getUserName());
        titleTv.setText(data.getGroupName());
        ImageUtil.displayImageCircleCrop(mContext, headIv, data.getPhoto());
    }

    /**
     * Only LOGIN is handled, so a login finished elsewhere refreshes this header; other event
     * codes are ignored.
     */
    @Override
    protected void onEventComming(EventCenter eventCenter) {
        if (EventCenter.LOGIN == eventCenter.getEventCode()) {
            //刷新界面
            requestData();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_school;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    /**
     * Returns true to opt this fragment into event-bus delivery, which onEventComming depends on.
     */
    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    /**
     * Acts only on a successful return for REQUEST_CODE_SCAN with a non-null intent; the decoded
     * text comes from the "codedContent" extra. For a scanned text T and a stored school id 12,
     * the page opened is T + "&codeSchoolId=12&from=3". The '&' is appended directly, so T is
     * expected to already carry a query string.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //处理扫描结果
        if (requestCode == REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String content = data.getStringExtra("codedContent");
                L.d("扫描结果为：" + content);
                if (content.contains("http")) {
                    BusinessWebActivity.start(mContext, content + "&codeSchoolId=" + Preferences.getString("school_id")
                            + "&from=3");
                } else {
                    // Non-link text must be QrCodeResponse JSON. A parse exception shows the
                    // invalid-code result with code "0"; a null parse result, as Gson gives for
                    // empty text, starts nothing.
                    Gson gson = new Gson();
                    try {
                        QrCodeResponse response = gson.fromJson(content, QrCodeResponse.class);
                        if (response != null) {
                            SignIn(response);
                        }
                    } catch (Exception e) {
                        QRcodeResultActivity.start(mContext, "0", "该二维码无效");
                    }
                }
            }
        }
    }

    /**
     * Sends the fair id and user id read from the scanned code, with type "1", to jobFairSignIn;
     * the status in the reply then chooses the result screen.
     */
    private void SignIn(QrCodeResponse response) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("jobFairId", response.getFairId());
        jsonObject.addProperty("userId", response.getUserId());
        jsonObject.addProperty("type", "1");
        ApiProvider.getApiForPublic(mContext).jobFairSignIn(jsonObject)
                .compose(CustomSchedulers.judgeOnlyBaseResultWithLife(this))
                .subscribe(new BaseObserver<BaseResult<QrCodeResponse>>() {

                    @Override
                    protected void onSuccess(BaseResult<QrCodeResponse> baseResult) {
                        L.d("Status" + baseResult.getData().getStatus());
                        String status = baseResult.getData().getStatus();
                        // Status "2" is passed through with the recorded message; "4" is shown as
                        // code "3"; "3" and "9" show code "1" with the longer list of reasons; any
                        // other status shows code "1" with the shorter list. For example, "7"
                        // falls to default.
                        switch (baseResult.getData().getStatus()) {
                            case "2":
                                QRcodeResultActivity.start(mContext, status, "已成功录入系统");
                                break;
                            case "4":
                                QRcodeResultActivity.start(mContext, "3", "该学生参加的招聘会已不存在");
                                break;
                            case "3":
                            case "9":
                                QRcodeResultActivity.start(mContext, "1", "失败原因可能为：\n" +
                                        "1. 招聘会未开始   2. 招聘会已结束   3. 该学生已签到过了   4. 二维码无效   5. 网络异常   6. 访问超时   7. 其他");
                                break;
                            default:
                                QRcodeResultActivity.start(mContext, "1", "失败原因可能为：\n" +
                                        "1. 该学生已签到过了   2. 二维码无效   3. 网络异常   4. 访问超时   5. 其他......");
                                break;

                        }
                    }

                    // The base error handling runs first, then the same server-error toast is
                    // shown for every failure.
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        ToastUtil.show("服务器异常");
                    }
                });
    }
}
