/*
 * Fills one article row from an ArticleContent: title, publish date, click count and a bottom
 * divider. Each bind calls setView, and the divider is hidden on the last row.
 */
package cn.symebex.job.business.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.symebex.job.R;
import cn.symebex.job.business.main.bean.ArticleContent;

import com.blankj.utilcode.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class ArticleItemView extends LinearLayout {

    TextView titleTv, timeTv, numTv;
    View line;

    public ArticleItemView(Context context) {
        super(context);
        initView();
    }

    public ArticleItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ArticleItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflating with this view as root attaches the layout as its children, so the
        // findViewById lookups below search inside this row.
        View view = View.inflate(getContext(), R.layout.view_main_item, this);
        titleTv = view.findViewById(R.id.title);
        timeTv = view.findViewById(R.id.time);
        numTv = view.findViewById(R.id.num);
        line = view.findViewById(R.id.view);
    }

    public void setView(ArticleContent articleContent, boolean isLast) {
        titleTv.setText(articleContent.getTitle());
        // The publish time is parsed with the yyyy-MM-dd pattern and formatted again below as
        // yyyy.MM.dd, so only the separators change.
        long l = TimeUtils.string2Millis(articleContent.getPublishTime(), new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
        timeTv.setText(TimeUtils.millis2String(l, new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())));
        numTv.setText(articleContent.getClickNum());
        // The divider is set explicitly in both branches, so a row rebound from last to non-last
        // shows its line again.
        if (isLast) {
            line.setVisibility(GONE);
        } else {
            line.setVisibility(VISIBLE);
        }
    }
}
