/*
 * Shows the school's live broadcasts in a two-column grid, grouped into sections for live now,
 * starting soon and replays. Each page from getMyLiveForAppList is regrouped by getLiveDatas into
 * header rows and item rows. liveStatusSet remembers which section headers have already been
 * shown, so later pages add items under the existing headers instead of repeating them, and a
 * refresh clears it. Tapping a child view first asks the host activity for storage and audio
 * permissions and then starts the broadcast through LiveHelper.
 */
package cn.symebex.job.business.main.fragment;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.symebex.common_base.activity.PermissionActivity;
import cn.symebex.common_base.base.BaseListFragment;
import cn.symebex.common_base.base.BaseResult;
import cn.symebex.common_base.net.BaseObserver;
import cn.symebex.common_base.net.CustomSchedulers;
import cn.symebex.job.R;
import cn.symebex.job.api.ApiProvider;
import cn.symebex.job.business.main.adapter.JobFairOnlineAdapter;
import cn.symebex.job.business.main.bean.JobFairOnlineResponse;
import cn.symebex.job.business.main.bean.SectionLiveListInfoData;
import cn.symebex.live.bean.LiveListInfoData;
import cn.symebex.live.utils.LiveHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.netease.nim.uikit.business.preference.Preferences;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class JobFairOnlineFragment extends BaseListFragment {

    @Override
    protected BaseQuickAdapter getListAdapter() {
        // Starts with no data; pages are filled in through the base onSuccess.
        return new JobFairOnlineAdapter(R.layout.item_live_recruitment_head, null);
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return null;
    }

    @Override
    protected SmartRefreshLayout getSwipeRefreshLayout() {
        return null;
    }

    @Override
    protected boolean isMoreData() {
        return true;
    }

    public static JobFairOnlineFragment newInstance() {

        Bundle bundle = new Bundle();
        JobFairOnlineFragment fragment = new JobFairOnlineFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Holds "0" and "1" for the live and upcoming sections, and "replay" for replays. A key is
     * added only once its header has been emitted together with at least one item.
     */
    private Set<String> liveStatusSet;

    @Override
    protected void initViewsAndEvents() {
        // The set is created before the first request, because the success callback clears it and
        // the grouping methods read it.
        liveStatusSet = new HashSet<>();
        initAdapter();
        requestData(true, true);

    }

    private void initAdapter() {
        // Reuses an adapter that already exists and only builds one if none has been created yet.
        if (mAdapter == null) {
            mAdapter = getListAdapter();
        }
        final GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(manager);
        // The cast assumes every adapter item is a SectionLiveListInfoData. Headers and items are
        // both created as this type.
        mAdapter.setSpanSizeLookup((gridLayoutManager, position) -> {
            int itemType = ((SectionLiveListInfoData) mAdapter.getData().get(position)).getItemType();
            // type 2 items share a row, everything else spans the full width
            if (itemType == 2) {
                return 1;
            }
            return 2;
        });
        mAdapter.openLoadAnimation(1);
        mAdapter.setNotDoAnimationCount(3);
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setHeaderAndEmpty(true);
        mAdapter.setEmptyView(R.layout.app_no_more_view);
        setListener();
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ((PermissionActivity) Objects.requireNonNull(getActivity())).checkPermission(() -> {
                SectionLiveListInfoData dataBean = (SectionLiveListInfoData) adapter.getData().get(position);
                LiveListInfoData infoData = dataBean.getListInfoData();
                LiveHelper.start(getActivity(), infoData);
            }, "请给予权限，才能正常使用", new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO});

        });
    }

    @Override
    protected void requestData(boolean isShowLoading, final boolean isRefresh) {
        super.requestData(isShowLoading, isRefresh);
        JsonObject requestBody = new JsonObject();
        // The request body holds the page number, the stored "school_id" and the page size.
        requestBody.addProperty("page", page);
        requestBody.addProperty("schoolId", Preferences.getString("school_id"));
        requestBody.addProperty("size", PAGE_SIZE);
        ApiProvider.getApiForPublic(mContext).getMyLiveForAppList(requestBody)
                .compose(CustomSchedulers.judgeOnlyBaseResultWithLife(this))
                .subscribe(new BaseObserver<BaseResult<JobFairOnlineResponse>>() {
                    @Override
                    protected void onSuccess(BaseResult<JobFairOnlineResponse> response) {
                        // Clearing the set before grouping lets a refreshed first page show all
                        // its headers again.
                        if (isRefresh) {
                            liveStatusSet.clear();
                        }
                        JobFairOnlineFragment.this.onSuccess(response, getLiveDatas(response.getData().getContent()), isRefresh);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        JobFairOnlineFragment.this.onFailure(isShowLoading, isRefresh);
                    }
                });
    }

    private List<SectionLiveListInfoData> getLiveDatas(List<LiveListInfoData> dataBeans) {
        List<SectionLiveListInfoData> finalData = new ArrayList<>();
        // Sections are added in a fixed order: status "0" (live), then "1" (upcoming), then
        // replays, which have status "2".
        finalData.addAll(filterEmptyDatas(getFilterDatas(dataBeans, "正在直播", "0")));
        finalData.addAll(filterEmptyDatas(getFilterDatas(dataBeans, "即将开始", "1")));
        finalData.addAll(filterEmptyDatas(getReplayDatas(dataBeans)));
        return finalData;
    }

    /**
     * 去除无用的标题
     */
    private List<SectionLiveListInfoData> filterEmptyDatas(List<SectionLiveListInfoData> section) {
        // Keeps a section that has a header plus at least one item, or one that has no header
        // because it continues an earlier page. Examples: [header] gives [], [header, a] is kept,
        // and [a, b] is kept.
        List<SectionLiveListInfoData> result = new ArrayList<>();
        if (!section.isEmpty()) {
            if (!TextUtils.isEmpty(section.get(0).header) && section.size() > 1) {
                result.addAll(section);
            } else {
                if (TextUtils.isEmpty(section.get(0).header)) {

                    result.addAll(section);
                }
            }
        }
        return result;
    }

    /**
     * 根据状态筛选数据
     */
    private List<SectionLiveListInfoData> getFilterDatas(List<LiveListInfoData> dataBeans, String header, String status) {
        List<SectionLiveListInfoData> section = new ArrayList<>();
        //防止重复添加header
        if (!liveStatusSet.contains(status)) {
            section.add(new SectionLiveListInfoData(true, header));
        }
        for (LiveListInfoData dataBean : dataBeans) {
            if (TextUtils.equals(status, dataBean.getLiveStatus())) {
                section.add(new SectionLiveListInfoData(dataBean, 1));
            }
        }
        //设置状态为增加过数据了
        if (!section.isEmpty() && !TextUtils.isEmpty(section.get(0).header) && section.size() > 1) {
            liveStatusSet.add(status);
        }
        return section;
    }

    /**
     * 过滤作为回放的数据
     */
    private List<SectionLiveListInfoData> getReplayDatas(List<LiveListInfoData> dataBeans) {
        List<SectionLiveListInfoData> section = new ArrayList<>();
        if (!liveStatusSet.contains("replay")) {
            section.add(new SectionLiveListInfoData(true, "正在回放"));
        }
        for (LiveListInfoData dataBean : dataBeans) {
            if (TextUtils.equals("2", dataBean.getLiveStatus())) {
                // In a new replay section the first replay has type 1 and spans the full row, and
                // later replays have type 2 and pair up. For example, header, r1, r2 and r3 give
                // r1 full width, with r2 and r3 sharing a row. Once "replay" is recorded, all
                // replays on later pages have type 2.
                if (!liveStatusSet.contains("replay") && section.size() == 1) {
                    section.add(new SectionLiveListInfoData(dataBean, 1));
                } else {
                    section.add(new SectionLiveListInfoData(dataBean, 2));
                }
            }
        }
        // Marks the replay section with the same rule as the status sections: a header followed by
        // at least one item.
        if (!section.isEmpty() && !TextUtils.isEmpty(section.get(0).header) && section.size() > 1) {
            liveStatusSet.add("replay");
        }
        return section;
    }
}
