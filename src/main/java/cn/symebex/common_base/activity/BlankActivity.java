/*
 * Shows the activity_webview layout, logs its creation, then closes itself 2000 ms later with a
 * Handler on the creating thread's looper.
 */
package cn.symebex.common_base.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.Nullable;

import cn.symebex.common_base.R;
import cn.symebex.common_base.utils.L;

public class BlankActivity extends Activity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        L.d("BlankActivity+onCreate");
        Activity activity = this;
        // The no-argument Handler uses the looper of onCreate's thread, which is the main thread,
        // so finish runs there.
        Handler handler = new Handler();
        //2秒后关闭
        handler.postDelayed(()->{activity.finish();}, 2000);
    }
}
