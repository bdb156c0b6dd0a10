/*
 * Binds home-list article rows with a title, a publish date and a click count.
 */
package cn.symebex.job.business.main.adapter;

import cn.symebex.job.R;
import cn.symebex.job.business.main.bean.ArticleContent;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 首页列表
 */
public class MainListAdapter extends BaseQuickAdapter<ArticleContent, BaseViewHolder> {

    public MainListAdapter(int layoutResId) {
        super(layoutResId,null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleContent item) {
        helper.setText(R.id.title,item.getTitle());
        // The publish time is parsed as "yyyy-MM-dd" and redisplayed as "yyyy.MM.dd". Both
        // formatters are created on each bind.
        helper.setText(R.id.time, TimeUtils.millis2String(TimeUtils.string2Millis(item.getPublishTime(),new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())), new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())));
        helper.setText(R.id.num,item.getClickNum());
    }
}
