package cn.symebex.job.business.main.adapter;

import cn.symebex.job.R;
import cn.symebex.job.business.login.bean.QRcodeResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.business.preference.Preferences;

/**
 * One line of the sign-in QR code picker: the school's name for company accounts, the fair's name
 * for the others (the same role check as QRcodeListActivity).
 */
public class StringAdapter extends BaseQuickAdapter<QRcodeResponse, BaseViewHolder> {

    public StringAdapter(int layoutResId) {
        super(layoutResId, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, QRcodeResponse item) {
        helper.setText(R.id.text, Preferences.getIsCompany() ? item.getSchoolName() : item.getFairName());
    }
}
