/*
 * Shows one job fair's schedule and company details from a JobFairOfflineDetailsResponse that
 * newInstance stores in the arguments, together with the fair id. initViewsAndEvents reads the
 * response back and fills the ButterKnife-bound views. These cover the title, then the time and
 * place of the presentation, the interview and the written test, each with its own placeholder
 * text when the value is missing. After those come the content, the contact line, the company
 * name, the logo and an industry, nature and scale line. Tapping the company block opens the
 * company detail web page for this fair.
 */
package cn.symebex.job.business.main.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.symebex.common_base.base.BaseFragment;
import cn.symebex.common_base.net.Urls;
import cn.symebex.common_base.utils.SymebexHelper;
import cn.symebex.common_base.utils.ImageUtil;
import cn.symebex.common_base.utils.L;
import cn.symebex.job.R;
import cn.symebex.job.business.main.activity.BusinessWebActivity;
import cn.symebex.job.business.main.bean.JobFairOfflineDetailsResponse;

public class JobFairSessionDetailsFragment extends BaseFragment {
    /**
     * Each field is injected from an id in fragment_detail_double. The fields are usable only
     * after binding, and initViewsAndEvents relies on that.
     */
    @BindView(R.id.title)
    TextView titleTv;
    @BindView(R.id.time)
    TextView timeTv;
    @BindView(R.id.address)
    TextView addressTv;
    @BindView(R.id.time2)
    TextView time2Tv;
    @BindView(R.id.address2)
    TextView address2Tv;
    @BindView(R.id.time3)
    TextView time3Tv;
    @BindView(R.id.address3)
    TextView address3Tv;
    @BindView(R.id.details)
    TextView detailsTv;
    @BindView(R.id.contact)
    TextView contactTv;
    @BindView(R.id.logo)
    ImageView logoIv;
    @BindView(R.id.company)
    TextView companyTv;
    @BindView(R.id.info)
    TextView infoTv;
    @BindView(R.id.company_layout)
    RelativeLayout companyLayout;

    /**
     * putSerializable takes a Serializable, so the response type must implement it. The keys
     * "response" and "id" are the ones initViewsAndEvents reads back.
     */
    public static JobFairSessionDetailsFragment newInstance(JobFairOfflineDetailsResponse response, String id) {

        Bundle bundle = new Bundle();
        JobFairSessionDetailsFragment fragment = new JobFairSessionDetailsFragment();
        bundle.putSerializable("response", response);
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_detail_double;
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        // getArguments() is expected to be set by newInstance. A fragment created any other way
        // has no "response" entry.
        JobFairOfflineDetailsResponse response = (JobFairOfflineDetailsResponse) getArguments().getSerializable("response");
        L.d(" response= " + response);
        titleTv.setText(response.getFairName());
        // The time shows only when both the day and the hour are non-empty, joined by three
        // spaces: day D and hour H give "D   H". If either is empty, the placeholder is shown
        // instead.
        if (!TextUtils.isEmpty(response.getPreachDy()) && !TextUtils.isEmpty(response.getPreachHr())) {
            timeTv.setText(String.format("%s   %s", response.getPreachDy(), response.getPreachHr()));
        } else {
            timeTv.setText("无宣讲时间");
        }
        if (!TextUtils.isEmpty(response.getPreachAddress())) {
            addressTv.setText(response.getPreachAddress());
        } else {
            addressTv.setText("无宣讲地点");
        }
        // The interview time and place follow the same rules as the presentation time and place
        // above.
        if (!TextUtils.isEmpty(response.getInterviewDy()) && !TextUtils.isEmpty(response.getInterviewHr())) {
            time2Tv.setText(String.format("%s   %s", response.getInterviewDy(), response.getInterviewHr()));
        } else {
            time2Tv.setText("无面试时间");
        }
        if (!TextUtils.isEmpty(response.getInterviewAddress())) {
            address2Tv.setText(response.getInterviewAddress());
        } else {
            address2Tv.setText("无面试地点");
        }
        // The written-test time and place follow the same pattern, with their own placeholder
        // texts.
        if (!TextUtils.isEmpty(response.getWrittenDy()) && !TextUtils.isEmpty(response.getWrittenHr())) {
            time3Tv.setText(String.format("%s   %s", response.getWrittenDy(), response.getWrittenHr()));
        } else {
            time3Tv.setText("无笔试时间");
        }
        if (!TextUtils.isEmpty(response.getWrittenAddress())) {
            address3Tv.setText(response.getWrittenAddress());
        } else {
            address3Tv.setText("无笔试地点");
        }
        detailsTv.setText(response.getContent());
        // The contact line has no placeholders. String.format prints any null linkman, phone or
        // email as "null", separated by single spaces.
        contactTv.setText(String.format("%s %s %s", response.getLinkman(), response.getPhone(), response.getEmail()));
        companyTv.setText(response.getCompanyName());
        ImageUtil.displayImage(mContext, logoIv, response.getLogo());
        // The industry, nature and scale codes are turned into text by SymebexHelper. Nature and
        // scale are joined before formatting, and the result looks like "A | B | C".
        infoTv.setText(String.format("%s | %s", SymebexHelper.getIndustries(response.getIndustry()), SymebexHelper.getNature(response.getNature()) + " | " + SymebexHelper.getScale(response.getSize())));
        // The company id is appended directly after COMPANYDETAILS. The fair id from the arguments
        // follows as &fairId, with a fixed &resumeFrom=8.
        companyLayout.setOnClickListener(v -> BusinessWebActivity.start(mContext, Urls.StaticHtml.COMPANYDETAILS + response.getCompanyId() + "&fairId=" + getArguments().getString("id") + "&resumeFrom=8"));
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }
}
