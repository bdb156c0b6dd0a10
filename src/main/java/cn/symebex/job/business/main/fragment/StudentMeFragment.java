/*
 * Shows the student-side personal center. It loads the student profile for the stored account,
 * keeps it in data and fills the header, then wires its rows to other screens, to the student's
 * own QR code and to a camera scan. The QR row needs data from a successful profile request and
 * does nothing until one arrives. A scanned link opens a web page with the school id and from=1
 * appended; any other text only shows the invalid-code result. LOGIN events on the bus reload the
 * profile.
 */
package cn.symebex.job.business.main.fragment;

import android.Manifest;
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
import cn.symebex.job.business.main.activity.CollectJobListActivity;
import cn.symebex.job.business.main.activity.MenuActivity;
import cn.symebex.job.business.main.activity.MyJobFairListActivity;
import cn.symebex.job.business.main.activity.QRcodeActivity;
import cn.symebex.job.business.main.activity.QRcodeResultActivity;
import cn.symebex.job.business.main.activity.resume.EditResumeActivity;
import cn.symebex.job.business.main.bean.StudentResponse;

import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.business.preference.Preferences;
import com.yzq.zxinglibrary.android.CaptureActivity;

/**
 * 学生个人中心界面
 */
public class StudentMeFragment extends BaseFragment {
    @BindView(R.id.head)
    RoundedImageView headIv;
    @BindView(R.id.name)
    TextView nameTv;
    @BindView(R.id.title)
    TextView titleTv;
    @BindView(R.id.menu)
    ImageView menuIv;
    @BindView(R.id.interview_layout)
    RelativeLayout interviewLayout;
    @BindView(R.id.jobfair_layout)
    RelativeLayout jobfairLayout;
    @BindView(R.id.job_layout)
    RelativeLayout jobLayout;
    @BindView(R.id.resume_layout)
    RelativeLayout resumeLayout;
    @BindView(R.id.qr_code_layout)
    RelativeLayout qrCodeLayout;
    @BindView(R.id.scanit_layout)
    RelativeLayout scanItLayout;

    //定义请求码常量
    final int REQUEST_CODE_SCAN = 9527;

    /**
     * Last profile returned by getStudentCenter; null until the first successful response, and
     * read by both setView and the QR row.
     */
    StudentResponse data;

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        requestData();
        onClickListener();
    }

    private void onClickListener() {
        menuIv.setOnClickListener(view -> {
            MenuActivity.start(mContext);
        });
        interviewLayout.setOnClickListener(view -> {
            BusinessWebActivity.start(mContext, Urls.StaticHtml.INTERVIEW_ASSISTANT);
        });
        jobfairLayout.setOnClickListener(view -> {
            MyJobFairListActivity.start(mContext);
        });
        jobLayout.setOnClickListener(view -> {
            CollectJobListActivity.start(mContext);
        });
        resumeLayout.setOnClickListener(view -> {
            EditResumeActivity.start(mContext);
        });
        // Builds the resume page address from Urls.StaticHtml.RESUME, the resume id and fixed
        // parameters. For resume id 42 and school id 7 it gives RESUME +
        // "42&resumeStatus=0&visibility=1&schoolId=7&app=1"; the send-lock value is passed
        // alongside.
        qrCodeLayout.setOnClickListener(view -> {
            if (data == null) {
                return;
            }
            QRcodeActivity.start(mContext, Urls.StaticHtml.RESUME + data.getResumeId() + "&resumeStatus=0" +
                            "&visibility=1&schoolId=" + Preferences.getString("school_id") + "&app=1"
                    , data.getSendLock());
        });
        // The host activity must be a PermissionActivity, or the cast throws; the scanner starts
        // only from the permission callback.
        scanItLayout.setOnClickListener(view -> {
            //获取动态权限
            ((PermissionActivity) mContext).checkPermission(() ->
                            startActivityForResult(new Intent(mContext, CaptureActivity.class), REQUEST_CODE_SCAN),
                    "需要允许权限才能使用该功能", new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE});
        });
    }

    /**
     * Returns early when the stored account is empty and the role is not "1", and whenever the
     * login flag is false. A fetch therefore needs the login flag plus either a stored account or
     * role "1".
     */
    protected void requestData() {
        if (TextUtils.isEmpty(Preferences.getUserAccount()) && !TextUtils.equals(Preferences.getUserRole(), "1"))
            return;
        if (!Preferences.getUserLogin())
            return;
        ApiProvider.getApiForPublic(mContext).getStudentCenter(Preferences.getUserAccount())
                .compose(CustomSchedulers.judgeOnlyBaseResultWithLife(this))
                .subscribe(new BaseObserver<BaseResult<StudentResponse>>() {
                    @Override
                    protected void onSuccess(BaseResult<StudentResponse> baseResult) {
                        // The field is assigned before setView runs, because setView reads the
                        // field rather than taking a parameter.
                        data = baseResult.getData();
                        setView();
                    }
                });
    }

    /**
     * The title is "faculty | subject" only when subject is non-null, non-empty and not the
     * literal text "null". For example, Arts with History gives "Arts | History"; otherwise the
     * faculty is shown alone.
     */
    private void setView() {
        nameTv.setText(data.getUserName());
        if (data.getSubject() != null && !TextUtils.equals(data.getSubject(), "null") && !TextUtils.isEmpty(data.getSubject())) {
            titleTv.setText(String.format("%s | %s", data.getFaculty(), data.getSubject()));
        } else {
            titleTv.setText(data.getFaculty());
        }
        ImageUtil.displayImageCircleCrop(mContext, headIv, data.getPhoto());
    }

    /**
     * A LOGIN event re-runs requestData, which refreshes data and the header; other codes are
     * ignored.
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
        return R.layout.fragment_student;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    /**
     * Link handling matches the school screen but appends from=1; text without "http" is never
     * parsed and always shows the invalid result with code "0".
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
                            + "&from=1");
                } else {
                    QRcodeResultActivity.start(mContext, "0", "该二维码无效");
                }
            }
        }
    }
}
