/*
 * Lets the user pick a school (company accounts) or a job fair (other accounts) from a drop-down
 * list, then open a QR code page for that choice. requestData loads the list for the current
 * account type into a StringAdapter. Tapping an item writes its name into the content field,
 * builds url, hides the list and recolours the open button. The open button starts QRcodeActivity
 * only once url has been set. The list reopens only by tapping the selector row while the icon is
 * still visible.
 */
package cn.symebex.job.business.main.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.symebex.common_base.base.BaseActivity;
import cn.symebex.common_base.base.BaseResult;
import cn.symebex.common_base.net.BaseObserver;
import cn.symebex.common_base.net.CustomSchedulers;
import cn.symebex.common_base.net.Urls;
import cn.symebex.job.R;
import cn.symebex.job.api.ApiProvider;
import cn.symebex.job.business.login.bean.QRcodeResponse;
import cn.symebex.job.business.main.adapter.StringAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.business.preference.Preferences;

import java.util.List;

public class QRcodeListActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, QRcodeListActivity.class);
        context.startActivity(intent);
    }


    @BindView(R.id.root)
    RelativeLayout rootLayout;
    @BindView(R.id.list)
    RelativeLayout listLayout;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.icon)
    ImageView iconIv;
    @BindView(R.id.open_qrcode)
    TextView openQRcodeTv;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.hint)
    TextView hintTv;

    StringAdapter mAdapter;

    /**
     * Stays empty until an item is picked, and the open button ignores taps while it is empty.
     */
    String url = "";
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_qrcode_list;
    }

    @Override
    protected boolean showTitleBar() {
        return true;
    }

    @Override
    protected void initTitleBar(ActionBar titleBar) {
        setTitleBar("扫码签到");
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        recyclerView.setLayoutManager(new LinearLayoutManager(QRcodeListActivity.this));
        mAdapter = new StringAdapter(R.layout.item_string);
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        //第一次加载时，前三项不要动画
        mAdapter.setNotDoAnimationCount(3);
        //绑定RecyclerView
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setHeaderAndEmpty(true);
        // With no items, the list shows the app_no_more_view layout.
        mAdapter.setEmptyView(R.layout.app_no_more_view);

        recyclerView.setLongClickable(true);

        setListener();


        // The account type decides these prompts, which list requestData loads and how a pick
        // builds the url.
        if (Preferences.getIsCompany()){
            hintTv.setText("选择二维码所属学校");
            content.setText("请选择学校");
        }else {
            hintTv.setText("选择签到的招聘会");
            content.setText("请选择招聘会");
        }
        requestData();
    }

    private void setListener(){
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Items come from requestData as QRcodeResponse objects, which is why this cast holds
            // for this adapter.
            QRcodeResponse response = (QRcodeResponse) adapter.getData().get(position);
            if (Preferences.getIsCompany()){
                content.setText(response.getSchoolName());
                // A company url appends the account and then "&schoolId=" plus the chosen school's
                // id. Other accounts append the fair id and then the school id stored in
                // preferences under "school_id".
                url = Urls.StaticHtml.COMPANYDETAILS_QRCODE+ Preferences.getUserAccount()+"&schoolId="+response.getSchoolId();
            }else {
                content.setText(response.getFairName());
                url = Urls.StaticHtml.JOBFAIRDETAILS_QRCODE+response.getFairId()+"&schoolId="+ Preferences.getString("school_id");
            }
            // Closing the list and switching the button to the stronger blue marks that open now
            // has a url to use.
            recyclerView.setVisibility(View.GONE);
            openQRcodeTv.setBackgroundColor(Color.parseColor("#2783FE"));
        });

        openQRcodeTv.setOnClickListener((view) -> {
            if (!TextUtils.isEmpty(url)){
                QRcodeActivity.start(mContext, url);
            }
        });

        listLayout.setOnClickListener((view) -> {
            // The icon is hidden when a load returned nothing, so this check stops an empty list
            // from being opened.
            if (iconIv.getVisibility() == View.VISIBLE){
                recyclerView.setVisibility(View.VISIBLE);
            }
        });
        // Tapping the background closes an open list without changing the current choice.
        rootLayout.setOnClickListener((view) -> {
            recyclerView.setVisibility(View.GONE);
        });
    }


    protected void requestData() {
        if (Preferences.getIsCompany()){
            ApiProvider.getApiForPublic(mContext).getQrcodeList(Preferences.getUserAccount())
                    .compose(CustomSchedulers.judgeOnlyBaseResultWithLife(this))
                    .subscribe(new BaseObserver<BaseResult<List<QRcodeResponse>>>() {
                        @Override
                        protected void onSuccess(BaseResult<List<QRcodeResponse>> result) {
                            mAdapter.setNewData(result.getData());

                            // Null or empty data shows a notice, paints the button in the lighter
                            // blue and hides the icon. url stays empty, so the open button does
                            // nothing.
                            if (result.getData() == null || result.getData().size() ==0){
                                content.setText("暂无审核通过的学校");
                                openQRcodeTv.setBackgroundColor(Color.parseColor("#9DC7FF"));
                                iconIv.setVisibility(View.GONE);
                            }
                        }
                    });
        }else {
            // Non-company accounts get the job fair list, which takes no account argument.
            ApiProvider.getApiForPublic(mContext).getJobFairList()
                    .compose(CustomSchedulers.judgeOnlyBaseResultWithLife(this))
                    .subscribe(new BaseObserver<BaseResult<List<QRcodeResponse>>>() {
                        @Override
                        protected void onSuccess(BaseResult<List<QRcodeResponse>> result) {
                            mAdapter.setNewData(result.getData());
                            if (result.getData() == null || result.getData().size() ==0){
                                content.setText("暂无审核通过的招聘会");
                                openQRcodeTv.setBackgroundColor(Color.parseColor("#9DC7FF"));
                                iconIv.setVisibility(View.GONE);
                            }
                        }
                    });
        }

    }
}
