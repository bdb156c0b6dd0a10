/*
 * Shows the outcome of a sign-in scan. The "content" extra becomes the hint text, and the "status"
 * extra picks the icon and title. Status "2" is shown as a success, "1" as an invalid sign-in, and
 * any other value as a failure. The back text just finishes the activity.
 */
package cn.symebex.job.business.main.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import butterknife.BindView;

import cn.symebex.common_base.base.BaseActivity;
import cn.symebex.job.R;

public class QRcodeResultActivity extends BaseActivity {

    public static void start(Context context, String status, String content) {
        Intent intent = new Intent(context, QRcodeResultActivity.class);
        intent.putExtra("status",status);
        intent.putExtra("content",content);
        context.startActivity(intent);
    }

    @BindView(R.id.back)
    TextView backTv;
    @BindView(R.id.hint)
    TextView hintTv;
    @BindView(R.id.qrcode)
    ImageView qrcodeIv;
    @BindView(R.id.title)
    TextView titleTv;

    String status = "0",content;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_qrcode_result;
    }

    @Override
    protected boolean showTitleBar() {
        return true;
    }

    @Override
    protected void initTitleBar(ActionBar titleBar) {
        setTitleBar("扫描结果");
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        status = getIntent().getStringExtra("status");
        content = getIntent().getStringExtra("content");
        hintTv.setText(content);
        // Finishing returns the user to whatever screen started this one.
        backTv.setOnClickListener((view) -> {
            finish();
        });
        // Only "2" gets the second icon. "1" and every other status share the same icon and differ
        // only in the title text.
        if (status.equals("2")){
            qrcodeIv.setImageResource(R.drawable.icon_finish_big2);
            titleTv.setText("签到成功！");
        }else if (status.equals("1")){
            qrcodeIv.setImageResource(R.drawable.icon_finish_big);
            titleTv.setText("签到无效！");
        }else {
            qrcodeIv.setImageResource(R.drawable.icon_finish_big);
            titleTv.setText("处理失败");
        }
    }
}
