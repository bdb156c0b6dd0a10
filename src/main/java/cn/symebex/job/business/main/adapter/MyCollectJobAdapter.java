/*
 * Binds collected-job rows with job name, company name and salary text. A tap on the close view
 * becomes an un-collect event that carries the job id on the default EventBus.
 */
package cn.symebex.job.business.main.adapter;

import cn.symebex.common_base.eventbus.EventCenter;
import cn.symebex.common_base.utils.SymebexHelper;
import cn.symebex.common_base.utils.ToastUtil;
import cn.symebex.job.R;
import cn.symebex.job.business.main.bean.CollectJobContent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.greenrobot.eventbus.EventBus;

/**
 * 职位收藏
 */
public class MyCollectJobAdapter extends BaseQuickAdapter<CollectJobContent, BaseViewHolder> {

    public MyCollectJobAdapter(int layoutResId) {
        super(layoutResId, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectJobContent item) {

        helper.setText(R.id.name, item.getJobName());
        helper.setText(R.id.info, item.getCompanyName());
        helper.setText(R.id.salary, SymebexHelper.getSalaryString(item.getSalary()));

        // The adapter's own data is not changed here. The event and the toast fire at once on
        // every tap, so repeated taps post repeated events.
        helper.getView(R.id.close).setOnClickListener(v -> {
            EventBus.getDefault().post(new EventCenter<>(EventCenter.UNCOLLECTJOB,item.getJobId()));
            ToastUtil.show("取消收藏");
        });
    }
}
