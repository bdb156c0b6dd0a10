package cn.symebex.job.business.main.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import cn.symebex.common_base.utils.ImageUtil;
import cn.symebex.job.R;
import cn.symebex.job.business.login.bean.SchoolListContent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 学校列表: one school with its logo and name; schools the app may not open (status other than "2")
 * are marked.
 */
public class SchoolListAdapter extends BaseQuickAdapter<SchoolListContent, BaseViewHolder> {

    public SchoolListAdapter(int layoutResId) {
        super(layoutResId, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, SchoolListContent item) {
        ImageView logo = helper.getView(R.id.logo);
        ImageUtil.displayImage(mContext, logo, item.getSchoolLogo());
        helper.setText(R.id.name, item.getSchoolName());
        helper.setVisible(R.id.status, !TextUtils.equals(item.getStatus(), "2"));
    }
}
