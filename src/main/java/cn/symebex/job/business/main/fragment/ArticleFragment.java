/*
 * newInstance stores the article type in the fragment arguments, and initViewsAndEvents reads it
 * back and asks for the first page. requestData fetches one page from the public API with the
 * inherited page and PAGE_SIZE, then passes the article list (or null) to the base onSuccess, or
 * calls onFailure on error. OnItemClick reads the tapped ArticleContent from the adapter data and
 * opens BusinessWebActivity.
 */
package cn.symebex.job.business.main.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.symebex.common_base.base.BaseListFragment;
import cn.symebex.common_base.base.BaseResult;
import cn.symebex.common_base.net.BaseObserver;
import cn.symebex.common_base.net.CustomSchedulers;
import cn.symebex.common_base.net.Urls;
import cn.symebex.job.R;
import cn.symebex.job.api.ApiProvider;
import cn.symebex.job.business.main.activity.BusinessWebActivity;
import cn.symebex.job.business.main.adapter.MainListAdapter;
import cn.symebex.job.business.main.bean.ArticleContent;
import cn.symebex.job.business.main.bean.ArticleListResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * Paged list of one article type (news, notices, policies, career tips). A tap opens the article's
 * own link, or the static article page when it has none, as on the home screen.
 */
public class ArticleFragment extends BaseListFragment {

    /**
     * type is the articleType the backend filters by, e.g. "0" notices, "1" news, "7" interview
     * experience.
     */
    public static ArticleFragment newInstance(String type) {
        ArticleFragment fragment = new ArticleFragment();
        Bundle bundle = new Bundle();
        // The key "type" must match the one read in initViewsAndEvents, or type there comes back
        // null.
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    private String type;

    @Override
    protected BaseQuickAdapter getListAdapter() {
        return new MainListAdapter(R.layout.view_main_item);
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
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        // Without arguments, type stays null and is sent to the API as null.
        type = getArguments() != null ? getArguments().getString("type") : null;
        // The first load both shows loading and counts as a refresh, so the base class treats it
        // as page one.
        requestData(true, true);
    }

    @Override
    protected void requestData(boolean isShowLoading, boolean isRefresh) {
        // super runs before page is read for the API call, so whatever it sets on the inherited
        // paging state is already in place.
        super.requestData(isShowLoading, isRefresh);
        ApiProvider.getApiForPublic(mContext).getArticleAppList2(page, PAGE_SIZE, type)
                .compose(CustomSchedulers.judgeOnlyBaseResultWithLife(this))
                .subscribe(new BaseObserver<BaseResult<ArticleListResponse>>() {
                    @Override
                    protected void onSuccess(BaseResult<ArticleListResponse> result) {
                        // Passes null when the response has no data. The same isRefresh flag tells
                        // the base class whether to replace or append.
                        ArticleFragment.this.onSuccess(result, result.getData() != null ? result.getData().getContent() : null, isRefresh);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // super.onError runs first, then the base class gets the original flags so
                        // it can end the loading or refresh state this request began.
                        ArticleFragment.this.onFailure(isShowLoading, isRefresh);
                    }
                });
    }

    @Override
    protected void OnItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.OnItemClick(adapter, view, position);
        // The adapter data must hold ArticleContent items, as the success path supplies; any other
        // element type fails at the cast in list.get.
        List<ArticleContent> list = adapter.getData();
        ArticleContent article = list.get(position);
        // The static page is ARTICLE with the id appended; for id "42" that is ARTICLE followed by
        // "42". If the id is null, "null" is appended.
        String link = Urls.StaticHtml.ARTICLE + article.getId();
        // TextUtils.isEmpty is true for both null and "", so either case falls back to the static
        // page.
        BusinessWebActivity.start(mContext, !TextUtils.isEmpty(article.getLinkUrl()) ? article.getLinkUrl() : link);
    }
}
