/*
 * Shows the company user's profile tab. Once a user account is stored, it loads the company name
 * and logo from the server. It also wires a menu icon and four entry rows to web pages, a code
 * list and a camera scanner. initViewsAndEvents sets the click listeners before the first request,
 * and a LOGIN event repeats the request so the header fills in after sign-in. The scanner is
 * started for a result under REQUEST_CODE_SCAN, and onActivityResult sends the scanned text either
 * to a web page with extra parameters or to a result screen with a message.
 */
package cn.symebex.job.business.main.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.symebex.common_base.activity.PermissionActivity;
import cn.symebex.common_base.base.BaseFragment;
import cn.symebex.common_base.base.BaseResult;
import cn.symebex.common_base.eventbus.EventCenter;
import cn.symebex.common_base.net.BaseObserver;
import cn.symebex.common_base.net.CustomSchedulers;
import cn.symebex.common_base.net.Urls;
import cn.symebex.common_base.utils.ImageUtil;
import cn.symebex.common_base.utils.L;
import cn.symebex.job.R;
import cn.symebex.job.api.ApiProvider;
import cn.symebex.job.business.main.activity.BusinessWebActivity;
import cn.symebex.job.business.main.activity.MenuActivity;
import cn.symebex.job.business.main.activity.QRcodeListActivity;
import cn.symebex.job.business.main.activity.QRcodeResultActivity;
import cn.symebex.job.business.main.bean.CompanyResponse;

import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.business.preference.Preferences;
import com.yzq.zxinglibrary.android.CaptureActivity;

public class CompanyMeFragment extends BaseFragment {
    @BindView(R.id.head) RoundedImageView headIv;
    @BindView(R.id.name) TextView nameTv;
    @BindView(R.id.menu) ImageView menuIv;

    @BindView(R.id.interview_layout) RelativeLayout interviewLayout;//面试邀请通知
    @BindView(R.id.jobfair_layout) RelativeLayout jobfairLayout;//招聘会
    @BindView(R.id.qr_code_layout) RelativeLayout qrCodeLayout;//到场码
    @BindView(R.id.scanit_layout) RelativeLayout scanItLayout;//扫描签到码

    /**
     * Request code for the scanner; onActivityResult only acts on results carrying this same
     * value, so another request started from this fragment must use a different code.
     */
    private final int REQUEST_CODE_SCAN = 9527;


    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();

        onClickListener();

        requestData();
    }

    private void onClickListener() {
        menuIv.setOnClickListener(v -> MenuActivity.start(mContext));
        // The scanner opens only after the host activity grants camera and storage-read
        // permission, with the string passed as the reason text. The cast requires this fragment
        // to sit in a PermissionActivity, otherwise the click throws ClassCastException.
        scanItLayout.setOnClickListener(v -> ((PermissionActivity) mContext).checkPermission(() -> startActivityForResult(new Intent(mContext, CaptureActivity.class),
                REQUEST_CODE_SCAN), "需要允许权限才能使用该功能", new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE"}));
        interviewLayout.setOnClickListener(v -> BusinessWebActivity.start(mContext, Urls.StaticHtml.RESUME_MANAGEMENT));
        jobfairLayout.setOnClickListener(v -> BusinessWebActivity.start(mContext, Urls.StaticHtml.COMPANY_JONFAIR));
        qrCodeLayout.setOnClickListener(v -> QRcodeListActivity.start(mContext));

    }

    /**
     * Returns early when no user account is stored, leaving the layout's default header; a later
     * LOGIN event calls this again. The lookup key is main_account when that preference is
     * non-empty, else the user's own account, e.g. main_account empty and account "u1" sends "u1".
     */
    protected void requestData() {
        if (TextUtils.isEmpty(Preferences.getUserAccount())){
            return;
        }
        ApiProvider.getApiForPublic(mContext).getCompanyCenter(!TextUtils.isEmpty(Preferences.getString("main_account")) ? Preferences.getString("main_account") : Preferences.getUserAccount())
                .compose(CustomSchedulers.<BaseResult<CompanyResponse>>judgeOnlyBaseResultWithLife(this))
                .subscribe(new BaseObserver<BaseResult<CompanyResponse>>() {
                    @Override
                    protected void onSuccess(BaseResult<CompanyResponse> result) {
                        setView(result.getData());
                    }
                });
    }

    /**
     * Puts the company name in the text view and loads the logo address into the rounded image
     * with a circle crop.
     */
    private void setView(CompanyResponse data) {
        nameTv.setText(data.getCompanyName());
        ImageUtil.displayImageCircleCrop(mContext, headIv, data.getLogo());
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        // Only LOGIN is handled; any other event code passes through with no effect.
        switch (eventCenter.getEventCode()) {

            case EventCenter.LOGIN:
                requestData();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Acts only on this fragment's scan request that ended with RESULT_OK and returned an
        // Intent; a cancelled scan does nothing.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK && data != null) {
            String result = data.getStringExtra("codedContent");
            L.d("扫描结果为：" + result);
            // Text containing "http" is opened as a page, with the stored school id and from=2
            // joined on using "&", so they extend a query the scanned address already has. Any
            // other content opens the result screen with status "0" and a message asking to scan
            // from the school side.
            if (result.contains("http")) {
                BusinessWebActivity.start(mContext, result + "&codeSchoolId=" + Preferences.getString("school_id") + "&from=2");
            } else {
                QRcodeResultActivity.start(mContext,"0","请使用学校端进行扫一扫");
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_company;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }


}
