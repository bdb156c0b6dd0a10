/*
 * Binds job-fair company rows: logo, name, a one-line info summary and up to two job entries built
 * as JobItemView children. Clicks on the company block, the chat button, the "all" button and each
 * job entry go to one optional onClickListener set through setListener. Until a listener is set,
 * every click is ignored. Job entries are rebuilt on each bind because the row holder is reused
 * across companies.
 */
package cn.symebex.job.business.main.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.symebex.common_base.utils.SymebexHelper;
import cn.symebex.common_base.utils.ImageUtil;
import cn.symebex.job.R;
import cn.symebex.job.business.main.bean.JobFairCompanyContent;
import cn.symebex.job.business.main.bean.JobList;
import cn.symebex.job.views.JobItemView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CompanyListAdapter extends BaseQuickAdapter<JobFairCompanyContent, BaseViewHolder> {

    String id;

    /**
     * Passing null data starts the adapter with an empty list; rows arrive later through the base
     * adapter's data methods.
     */
    public CompanyListAdapter(int layoutResId,String id) {
        super(layoutResId, null);
        this.id=id;
    }

    /**
     * Callbacks for the four tap targets of a row; onJob also gets the row's company id alongside
     * the tapped job.
     */
    public interface onClickListener {

        void onCompany(JobFairCompanyContent content);

        void onChat(JobFairCompanyContent content);

        void onJob(JobList listInfoData,String companyId);

        void onAllJob(JobFairCompanyContent content);
    }

    private onClickListener listener;

    public void setListener(onClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, JobFairCompanyContent item) {

        ImageView pic=helper.getView(R.id.pic);
        RelativeLayout rl=helper.getView(R.id.company_layout);
        TextView chat=helper.getView(R.id.chat);
        TextView all=helper.getView(R.id.all);


        all.setOnClickListener(v -> {
            if(null!=listener){
                listener.onAllJob(item);
            }
        });


        chat.setOnClickListener(v -> {
            if(null!=listener){
                listener.onChat(item);
            }
        });


        rl.setOnClickListener(v -> {
            if(null!=listener){
                listener.onCompany(item);
            }
        });

        ImageUtil.displayImage2(mContext,pic,item.getLogo());
        helper.setText(R.id.company_name,item.getCompanyName());
        // Industry, nature and size codes go through the shared helper's lookups, then join with
        // the city using two spaces, in the order industry, city, nature, scale.
        helper.setText(R.id.company_info, SymebexHelper.getIndustries(item.getIndustry()) + "  "
                + item.getCity() + "  " + SymebexHelper.getNature(item.getNature()) + "  "
                + SymebexHelper.getScale(item.getSize()));

        LinearLayout linearLayout = helper.getView(R.id.job_layout);
        // Clears job views left from the previous company bound to this reused holder; without it,
        // entries would pile up on each bind.
        linearLayout.removeAllViews();

        // at most two jobs are shown per company
        for(int i=0;i<item.getJobList().size();i++){
            // Stops after indices 0 and 1, so a company with five jobs shows only the first two;
            // returning is harmless because nothing follows the loop.
            if(i>1){
                return;
            }
            JobList listInfoData=item.getJobList().get(i);
            JobItemView jobItemView=new JobItemView(mContext);
            jobItemView.setViewList(listInfoData);
            // Each lambda captures its own job and the row's company, so the callback reports the
            // entry that was tapped.
            jobItemView.setOnClickListener(v -> {
                if(null!=listener){
                    listener.onJob(listInfoData,item.getCompanyId());
                }
            });
            linearLayout.addView(jobItemView);
        }
    }
}
