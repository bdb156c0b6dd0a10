/*
 * Shows one live session's details from a LiveDetailsInfoData passed in the fragment arguments.
 * newInstance stores the data and the liveId in a Bundle, and initViewsAndEvents reads them back
 * and passes the data to showView. showView fills the bound text and image views. It also wires
 * two click handlers that open web pages through the "/web/BusinessWebActivity" ARouter route,
 * each with a URL built from liveId. The view fields are filled by the matching _ViewBinding
 * class.
 */
package cn.symebex.live.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import cn.symebex.common_base.base.BaseFragment;
import cn.symebex.common_base.net.Urls;
import cn.symebex.common_base.utils.SymebexHelper;
import cn.symebex.common_base.utils.ImageUtil;
import cn.symebex.live.R;
import cn.symebex.live.R2;
import cn.symebex.live.bean.LiveDetailsInfoData;

import com.alibaba.android.arouter.launcher.ARouter;

public class LiveDetailThemeFragment extends BaseFragment {
    @Override
    protected View getLoadingTargetView() {
        // scrollView is assigned by view binding, so this returns null until binding has run.
        return scrollView;
    }

    private static String LIVECODE = "liveCode";
    @BindView(R2.id.live_title)
    TextView titleTv;
    @BindView(R2.id.time)
    TextView timeTv;
    @BindView(R2.id.num)
    TextView numTv;
    @BindView(R2.id.name)
    TextView nameTv;
    @BindView(R2.id.company)
    TextView companyTv;
    @BindView(R2.id.emphasis)
    TextView emphasisTv;
    @BindView(R2.id.head)
    ImageView headIv;
    @BindView(R2.id.teacher)
    RelativeLayout teacherLayout;
    @BindView(R2.id.scrollView)
    ScrollView scrollView;


    @BindView(R2.id.recruit)
    ImageView recruitIv;

    LiveDetailsInfoData data;
    private String liveId;

    /**
     * The keys "data" and "liveId" must match the ones read in initViewsAndEvents, and
     * putSerializable requires LiveDetailsInfoData to be Serializable.
     */
    public static LiveDetailThemeFragment newInstance(LiveDetailsInfoData data,String liveId) {
        LiveDetailThemeFragment fragment = new LiveDetailThemeFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        bundle.putString("liveId",liveId);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_live_theme;
    }

    @Override
    protected void initViewsAndEvents() {
        // Expects the arguments that newInstance sets.
        Bundle args = getArguments();
        liveId = args.getString("liveId");
        data = (LiveDetailsInfoData) args.getSerializable("data");
        showView(data);
    }

    protected void showView(LiveDetailsInfoData data) {
        // Calling equals on the constant treats a null status as "not 5", so the time row stays
        // visible.
        if ("5".equals(data.getApplyStatus())) {
            timeTv.setVisibility(View.GONE);
        }
        ImageUtil.displayImageCircleCrop(mContext,headIv,data.getCompanyLogo());
        nameTv.setText(data.getCompanyName());
        // The industry and size codes are turned into text by SymebexHelper and joined with a
        // spaced vertical bar.
        companyTv.setText(SymebexHelper.getCompanyIndustry(data.getIndustry()) + "  |  " +
                SymebexHelper.getCompanyNum(data.getSize()));
        titleTv.setText(data.getFairName());
            // Keeps the first 16 characters and swaps dashes for slashes, so "yyyy-MM-dd HH:mm:ss"
            // becomes "yyyy/MM/dd HH:mm". Shorter values, or values without a dash, leave timeTv's
            // existing text as it is.
            if (data.getStartTime().length() >= 16) {
                String time = data.getStartTime().substring(0, 16);
                if (time.contains("-")) {
                    timeTv.setText(time.replaceAll("-", "/"));
                }
            }
        emphasisTv.setText(data.getContent());
        // Appends a fixed Chinese suffix to the entry count.
        numTv.setText(data.getEntryNum() +
                "人收看");
        teacherLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The base URL is followed by the company id, then fairId set to liveId and a
                // fixed resumeFrom value of 8. The target activity receives it as the "url" extra.
                String url = Urls.StaticHtml.COMPANYDETAILS + data.getCompanyId()+"&fairId="
                + liveId + "&resumeFrom=8";
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                ARouter.getInstance().build("/web/BusinessWebActivity").with(bundle).navigation();
            }
        });
        recruitIv.setOnClickListener(view -> {
                // liveId is appended directly to the job-list base URL.
                String url = Urls.StaticHtml.JOBLIST+liveId;
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                ARouter.getInstance().build("/web/BusinessWebActivity").with(bundle).navigation();
        });

    }

}
