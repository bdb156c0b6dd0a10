// Stand-in for the zxing scanner library (com.yzq.zxinglibrary): only what this app calls.
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import cn.symebex.job.R;

import com.yzq.zxinglibrary.common.Constant;

/**
 * Stands in for the camera scanner (a device this host lacks): the code's text is typed into a
 * field, and the confirm button returns it as the scan result (RESULT_OK, string extra
 * Constant.CODED_CONTENT). Back cancels.
 */
public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zxing_activity_capture);
        final EditText input = findViewById(R.id.zxing_input);
        findViewById(R.id.zxing_confirm).setOnClickListener(v -> {
            Intent data = new Intent();
            data.putExtra(Constant.CODED_CONTENT, input.getText().toString());
            setResult(RESULT_OK, data);
            finish();
        });
    }
}
