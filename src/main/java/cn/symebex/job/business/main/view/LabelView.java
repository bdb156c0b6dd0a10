/*
 * Shows one label name with a delete icon. Tapping the icon posts a DELETE_LABEL event carrying
 * the name on the default EventBus. Removal is left to whatever subscriber handles that event.
 */
package cn.symebex.job.business.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.symebex.common_base.eventbus.EventCenter;
import cn.symebex.job.R;

import org.greenrobot.eventbus.EventBus;

public class LabelView extends LinearLayout {
    private Context context;
    private View view;
    private TextView nameTv;
    private ImageView delIv;

    public LabelView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public LabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public LabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        view = View.inflate(context, R.layout.item_label, this);
        nameTv = view.findViewById(R.id.name);
        delIv = view.findViewById(R.id.del);
    }

    /**
     * The delete click listener is attached here, so the icon does nothing until setData runs.
     * Calling it again replaces the listener with the new name.
     */
    public void setData(String name) {
        nameTv.setText(name);
        // The lambda captures the name passed in this call, and that value becomes the event
        // payload.
        delIv.setOnClickListener(view -> EventBus.getDefault().post(new EventCenter<String>(EventCenter.DELETE_LABEL, name)));
    }
}
