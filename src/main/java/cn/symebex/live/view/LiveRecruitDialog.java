/*
 * Shows a bottom sheet that lists the job vacancies of one company at one fair. setData stores the
 * company and fair codes, onCreateDialog builds the list, and each onResume sizes the window and
 * requests the jobs again. A successful response sets a count title and the adapter data. Tapping
 * a job opens its detail page in a web activity through the router.
 */
package cn.symebex.live.view;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.symebex.common_base.base.BaseResult;
import cn.symebex.common_base.net.BaseObserver;
import cn.symebex.common_base.net.CustomSchedulers;
import cn.symebex.common_base.net.Urls;
import cn.symebex.common_base.utils.ToastUtil;
import cn.symebex.live.R;
import cn.symebex.live.adapter.LiveRecruitAdapter;
import cn.symebex.live.api.ApiProvider;
import cn.symebex.live.bean.JobListContent;
import cn.symebex.live.bean.JobListPesponse;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Call setData before the dialog resumes, because loadData reads both codes in onResume.
 */
public class LiveRecruitDialog extends DialogFragment
{

    /**
     * Shows the job count once a load succeeds.
     */
    private TextView titileTv;
    private RecyclerView listView;
    private String liveCode;
    private String comCode;

    /**
     * Created in initView, which runs from onCreateDialog, so it exists before onResume loads data
     * into it.
     */
    LiveRecruitAdapter mAdapter;
    private JobClickListener listener;

    public void setListener(JobClickListener listener) {
        this.listener = listener;
    }

    public interface JobClickListener {
        void onJobClick(String id);
    }

    /**
     * The company code comes first, then the fair code.
     */
    public void setData(String comCode, String liveCode) {
        this.liveCode = liveCode;
        this.comCode = comCode;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This sets the soft-input mode on the host activity's window, not on the dialog.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Re-created by the system, the dialog has lost the company and fair it lists: it closes
        // rather than come back empty.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // getDialog() is valid here because onCreateDialog has already run.
        Window window = getDialog().getWindow();
        // Full width, with a fixed height from the dimension resource, pinned to the bottom of the
        // screen.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.picker_height));
        window.setGravity(Gravity.BOTTOM);
        // Runs on every resume, so returning from the job page fetches the list again.
        loadData();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog sheetDialog = new Dialog(getActivity(), R.style.Dialog_NoTitle2);
        sheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        sheetDialog.setCancelable(true);
        sheetDialog.setCanceledOnTouchOutside(true);
        // The view is built here, so titileTv and listView are set before onResume needs them.
        sheetDialog.setContentView(initView());

        return sheetDialog;
    }

    private View initView(){
        // The root is null because the dialog's setContentView attaches the view.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_live_recruit, null);

        titileTv = view.findViewById(R.id.titleq);
        listView = view.findViewById(R.id.listview);

        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new LiveRecruitAdapter(R.layout.activity_live_recruit_item);
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mAdapter.setNotDoAnimationCount(3);
        mAdapter.bindToRecyclerView(listView);
        // Lets a header and the empty view show at the same time.
        mAdapter.setHeaderAndEmpty(true);
        // Shown while the adapter has no jobs: before the first load and after a load returns no
        // jobs.
        mAdapter.setEmptyView(R.layout.app_no_more_view);

        // The size check stops a click on an empty list from indexing into it. The URL is the
        // static page prefix, then the job id, then "&companyId=" and comCode. For job id "J1" and
        // company "C9", that gives prefix + "J1&companyId=C9".
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            List<JobListContent> data = adapter.getData();
            if(data.size()>0){
                String url = Urls.StaticHtml.JOBDETAILS + data
                        .get(position).getJobId() + "&companyId="+comCode;
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                // The job id is also sent on its own, next to the URL.
                bundle.putString("id", data
                        .get(position).getJobId());
                ARouter.getInstance().build("/web/BusinessWebActivity")
                        .with(bundle).navigation();
            }
        });

        return view;
    }

    private void loadData(){
        JsonObject object = new JsonObject();
        object.addProperty("companyId", comCode);
        object.addProperty("fairId", liveCode);
        // Asks for one page of up to 1000 jobs, so everything comes back in a single request with
        // no further paging.
        object.addProperty("page", 1);
        object.addProperty("size", 1000);
        ApiProvider.getApiForPublic(
                getContext()).jobVacancy(object)
                .compose(CustomSchedulers.io_main())
                .subscribe(new BaseObserver<BaseResult<JobListPesponse>>() {
                    @Override
                    protected void onSuccess(BaseResult<JobListPesponse> jobListPesponseBaseResult) {
                        // A null result shows a generic error toast and leaves the current title
                        // and list unchanged.
                        if (jobListPesponseBaseResult == null) {
                            ToastUtil.show(getResources().getString(R.string.error));
                            return;
                        }
                        // A result that is not a success is dropped without a message.
                        if (jobListPesponseBaseResult.isSuccess()) {
                            // The title is the item count followed by a fixed suffix, for example
                            // "3个招聘职位" when three jobs come back.
                            titileTv.setText(""+jobListPesponseBaseResult.getData().getContent().size() +"个招聘职位");
                            mAdapter.setNewData(jobListPesponseBaseResult.getData().getContent());
                        }
                    }
                });
    }
}
