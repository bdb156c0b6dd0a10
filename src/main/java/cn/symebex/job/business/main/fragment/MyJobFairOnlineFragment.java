/*
 * Lists the user's live job fairs page by page through BaseListFragment and opens the tapped one
 * in the live screen once the runtime permissions are granted. Unlike the other job fair lists,
 * the request body is a JSON object of page, user id and size, and each row is a live list entry.
 */
package cn.symebex.job.business.main.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.symebex.common_base.activity.PermissionActivity;
import cn.symebex.common_base.base.BaseListFragment;
import cn.symebex.common_base.base.BaseResult;
import cn.symebex.common_base.net.BaseObserver;
import cn.symebex.common_base.net.CustomSchedulers;
import cn.symebex.job.R;
import cn.symebex.job.api.ApiProvider;
import cn.symebex.job.business.main.adapter.MyJobFairOnlineAdapter;
import cn.symebex.job.business.main.bean.JobFairOnlineResponse;
import cn.symebex.live.bean.LiveListInfoData;
import cn.symebex.live.utils.LiveHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.netease.nim.uikit.business.preference.Preferences;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.Objects;

/**
 * @description: 线上招聘会
 */
public class MyJobFairOnlineFragment extends BaseListFragment {

    @Override
    protected BaseQuickAdapter getListAdapter() {
        return new MyJobFairOnlineAdapter(R.layout.item_my_jobfair_online);
    }

    public static MyJobFairOnlineFragment newInstance() {
        return new MyJobFairOnlineFragment();
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();

        requestData(true, true);
    }

    /**
     * 请求更新数据
     */
    @Override
    protected void requestData(boolean isShowLoading, boolean isRefresh) {
        super.requestData(isShowLoading, isRefresh);

        JsonObject jsonObject = new JsonObject();
        // The body carries page, userId and size; page comes from the base class after
        // super.requestData has run.
        jsonObject.addProperty("page", page);
        jsonObject.addProperty("userId", Preferences.getUserAccount());
        jsonObject.addProperty("size", PAGE_SIZE);
        ApiProvider.getApiForPublic(mContext).getMyLiveList(jsonObject)
                .compose(CustomSchedulers.judgeOnlyBaseResultWithLife(this))
                .subscribe(new BaseObserver<BaseResult<JobFairOnlineResponse>>() {
                    @Override
                    protected void onSuccess(BaseResult<JobFairOnlineResponse> response) {
                        // The content list of rows goes to the base onSuccess along with the
                        // result and the refresh flag.
                        MyJobFairOnlineFragment.this.onSuccess(response, response.getData().getContent(), isRefresh);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        MyJobFairOnlineFragment.this.onFailure(isShowLoading, isRefresh);
                    }
                });
    }

    @Override
    protected void OnItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.OnItemClick(adapter, view, position);
        ((PermissionActivity) Objects.requireNonNull(getActivity())).checkPermission(() -> {
            // The callback starts the live screen with the tapped row cast to LiveListInfoData, so
            // the adapter's items must be of that type.
            LiveHelper.start(getActivity(), (LiveListInfoData) (adapter.getData().get(position)));
        }, "请给予权限，才能正常使用", new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO"});
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return null;
    }

    @Override
    protected SmartRefreshLayout getSwipeRefreshLayout() {
        return null;
    }

    /**
     * Returns true for every call.
     */
    @Override
    protected boolean isMoreData() {
        return true;
    }
}
