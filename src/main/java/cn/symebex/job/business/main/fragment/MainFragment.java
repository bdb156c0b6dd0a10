/*
 * Runs the home screen: a banner on top, a news section with five tabs and an article section with
 * three tabs, each tab showing a short list of articles. Start-up and pull-to-refresh call
 * newsData(true), whose success also loads the banner and the current article tab and ends the
 * refresh. Each section keeps its selected type in newsType or articleType and caches each type's
 * list in its own field. Tapping a tab shows the cached list if it is non-empty and otherwise
 * fetches it, then restyles the tab headers. Responses are filed under the type that was requested
 * and drawn only if that type is still selected.
 */
package cn.symebex.job.business.main.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.symebex.common_base.base.BaseFragment;
import cn.symebex.common_base.base.BaseResult;
import cn.symebex.common_base.net.BaseObserver;
import cn.symebex.common_base.net.CustomSchedulers;
import cn.symebex.common_base.net.Urls;
import cn.symebex.common_base.view.BannerView;
import cn.symebex.job.R;
import cn.symebex.job.api.ApiProvider;
import cn.symebex.job.business.main.activity.ArticleListActivity;
import cn.symebex.job.business.main.activity.BusinessWebActivity;
import cn.symebex.job.business.main.activity.NewsListActivity;
import cn.symebex.job.business.main.bean.ArticleContent;
import cn.symebex.job.business.main.bean.ArticleListResponse;
import cn.symebex.job.business.main.bean.BannerResponse;
import cn.symebex.job.business.main.view.ArticleItemView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页：首页展示文章
 *
 */

public class MainFragment extends BaseFragment {


  /**
   * Type codes sent as the type argument of getArticleAppList2; NOTICE, NEWS, EMPLOYMENT, PIONEER
   * and SCHOOL belong to the news section, and EXPERIENCE, INTERVIEW and WORKPLACE to the article
   * section.
   */
  public static final String NEWS = "1";//新闻
  public static final String EMPLOYMENT = "2";//就业信息
  public static final String NOTICE = "0";//通知
  public static final String PIONEER = "3";//先锋说
  public static final String EXPERIENCE = "7";//就业经验
  public static final String INTERVIEW = "8";//面试技巧
  public static final String WORKPLACE = "9";//职场导航
  public static final String SCHOOL = "10";//校园动态
  @BindView(R.id.root)
  LinearLayout root;
  @BindView(R.id.notice)
  LinearLayout noticeLayout;
  @BindView(R.id.school)
  LinearLayout schoolLayout;
  @BindView(R.id.news)
  LinearLayout newsLayout;
  @BindView(R.id.employment)
  LinearLayout employmentLayout;
  @BindView(R.id.pioneer)
  LinearLayout pioneerLayouy;
  @BindView(R.id.news_item)
  LinearLayout newsItemLayout;//存放新闻文章item
  @BindView(R.id.news_more)
  TextView newsMoreTv;
  @BindView(R.id.experience)
  LinearLayout experienceLayout;
  @BindView(R.id.interview)
  LinearLayout interviewLayout;
  @BindView(R.id.workplace)
  LinearLayout workplaceLayouy;
  @BindView(R.id.article_item)
  LinearLayout articleItemLayout;//存放技巧文章item
  @BindView(R.id.article_more)
  TextView articleMoreTv;
  @BindView(R.id.swipeLayout)
  SmartRefreshLayout mSwipeRefreshLayout;
  /**
   * Tab headers, as wired in setListener: tv1 notice, tv2 news, tv3 employment, tv4 pioneer and
   * tv8 school in the news section; tv5 experience, tv6 interview and tv7 workplace in the article
   * section. The underline with the same number marks the selected header.
   */
  @BindView(R.id.tv1)
  TextView tv1;
  @BindView(R.id.tv2)
  TextView tv2;
  @BindView(R.id.tv3)
  TextView tv3;
  @BindView(R.id.tv4)
  TextView tv4;
  @BindView(R.id.tv5)
  TextView tv5;
  @BindView(R.id.tv6)
  TextView tv6;
  @BindView(R.id.tv7)
  TextView tv7;
  @BindView(R.id.tv8)
  TextView tv8;
  @BindView(R.id.underline1)
  View underline1;
  @BindView(R.id.underline2)
  View underline2;
  @BindView(R.id.underline3)
  View underline3;
  @BindView(R.id.underline4)
  View underline4;
  @BindView(R.id.underline5)
  View underline5;
  @BindView(R.id.underline6)
  View underline6;
  @BindView(R.id.underline7)
  View underline7;
  @BindView(R.id.underline8)
  View underline8;
  /**
   * Per-type caches, null until their first successful fetch. A non-empty cache is shown on a tab
   * tap without a new request. A refresh overwrites only the caches of the currently selected
   * types.
   */
  List<ArticleContent> newsList;//存放文章的列表
  List<ArticleContent> noticeList;
  List<ArticleContent> employmentList;
  List<ArticleContent> pioneerList;
  List<ArticleContent> schoolList;
  List<ArticleContent> experienceList;
  List<ArticleContent> interviewList;
  List<ArticleContent> workplaceList;
  /**
   * Starts on NOTICE, and articleType starts on EXPERIENCE, which matches tv1 and tv5 being made
   * bold in initViewsAndEvents.
   */
  String newsType = NOTICE;
  BannerView bannerView;
  private String articleType = EXPERIENCE;


  @Override
  protected void initViewsAndEvents() {
    super.initViewsAndEvents();
    tv1.getPaint().setFakeBoldText(true);
    tv5.getPaint().setFakeBoldText(true);
    // The banner is created in code and inserted at index 0, so it sits above everything else in
    // root.
    bannerView = new BannerView(mContext);
    root.addView(bannerView, 0);
    newsData(true);//获取最新的新闻数据
    setListener();
  }

  private void setListener() {
    mSwipeRefreshLayout.setOnRefreshListener(refreshLayout -> newsData(true));
    newsMoreTv.setOnClickListener(v -> NewsListActivity.start(mContext, newsType));
    articleMoreTv.setOnClickListener(v -> ArticleListActivity.start(mContext, articleType));

    // Each news tab sets newsType before any fetch, because newsData reads newsType to choose what
    // to request. An empty cached list counts as missing and is fetched again.
    noticeLayout.setOnClickListener(v -> {
      newsType = NOTICE;
      if (noticeList != null && noticeList.size() > 0) {
        setNewsListView(noticeList);
      } else {
        newsData(false);
      }
      // setNewsView highlights its first header and first underline and dims or hides the other
      // four, so the selected tab's views always come first.
      setNewsView(tv1, tv2, tv3, tv4, tv8, underline1, underline2, underline3, underline4, underline8);
    });
    schoolLayout.setOnClickListener(v -> {
      newsType = SCHOOL;
      if (schoolList != null && schoolList.size() > 0) {
        setNewsListView(schoolList);
      } else {
        newsData(false);
      }
      setNewsView(tv8, tv1, tv2, tv3, tv4, underline8, underline1, underline2, underline3, underline4);
    });


    newsLayout.setOnClickListener(v -> {
      newsType = NEWS;
      if (newsList != null && newsList.size() >0){
        setNewsListView(newsList);
      } else {
        newsData(false);
      }
      setNewsView(tv2, tv1, tv3, tv4, tv8, underline2, underline1, underline3, underline4, underline8);
    });
    employmentLayout.setOnClickListener(v -> {
      newsType = EMPLOYMENT;
      if (employmentList != null && employmentList.size() >0){
        setNewsListView(employmentList);
      }else{
        newsData(false);
      }
      setNewsView(tv3, tv2, tv1, tv4, tv8, underline3, underline2, underline1, underline4, underline8);
    });
    pioneerLayouy.setOnClickListener(v -> {
      newsType = PIONEER;
      if (pioneerList != null&&pioneerList.size()>0){
        setNewsListView(pioneerList);
      }else{
        newsData(false);
      }
      setNewsView(tv4, tv2, tv3, tv1, tv8, underline4, underline2, underline3, underline1, underline8);
    });
    // The article tabs follow the same pattern with articleType, articleData and setArticleView,
    // which handles three headers.
    experienceLayout.setOnClickListener(v -> {
      articleType = EXPERIENCE;
      if (experienceList != null &&experienceList.size() >0){
        setArticleListView(experienceList);
      } else {
        articleData();
      }
      setArticleView(tv5, tv6, tv7, underline5, underline6, underline7);
    });
    interviewLayout.setOnClickListener(v -> {
      articleType = INTERVIEW;
      if (interviewList != null && interviewList.size() > 0) {
        setArticleListView(interviewList);
      } else {
        articleData();
      }
      setArticleView(tv6, tv5, tv7, underline6, underline5, underline7);
    });
    workplaceLayouy.setOnClickListener(v -> {
      articleType = WORKPLACE;
      if (workplaceList != null && workplaceList.size() > 0) {
        setArticleListView(workplaceList);
      } else {
        articleData();
      }
      setArticleView(tv7, tv6, tv5, underline7, underline6, underline5);
    });


  }

  /**
   * Fetches all banners and keeps the passing ones in bannerResponseList and their logos in list,
   * in the same order. A tap index therefore points at the matching response.
   */
  @SuppressLint("CheckResult")
  final void getBanner() {
    ApiProvider.getApiForPublic(mContext)
      .getBanner()
      .compose(CustomSchedulers.judgeOnlyBaseResultWithLife(this))
      .subscribe(new BaseObserver<BaseResult<List<BannerResponse>>>() {
        @Override
        protected void onSuccess(BaseResult<List<BannerResponse>> result) {
          final List<BannerResponse> bannerResponseList = new ArrayList<>();
          final ArrayList<String> list = new ArrayList<>();
          for (int i = 0; i < result.getData().size(); i++) {
            // Only banners whose terminal equals "2" are passed to the view, and kept for the clicks.
            if (TextUtils.equals(result.getData().get(i).getTerminal(), "2")) {
              bannerResponseList.add(result.getData().get(i));
              list.add(result.getData().get(i).getBannerLogo());
            }
          }
          bannerView.setViewList(list);
          // The listener is set with the new banners, so a tap always indexes the banners shown.
          bannerView.setListener(id -> {
            // A banner with an empty URL ignores taps.
            if (!TextUtils.isEmpty(bannerResponseList.get(id).getBannerUrl())) {
              BusinessWebActivity.start(mContext, bannerResponseList.get(id).getBannerUrl());
            }
          });
        }
      });
  }

  /**
   * 获取最新新闻
   *
   * @param showLoading 是否显示等待框
   */
  @SuppressLint("CheckResult")
  protected void newsData(final boolean showLoading) {
    // showLoading marks a full load, from start-up, pull-to-refresh or an error retry. It shows
    // the loading state and, on success, also reloads the banner and articles and ends the
    // refresh. Tab taps pass false, so only the list changes.
    if (showLoading) {
      toggleShowLoading(true);
    }
    // Copying the type lets a late response be filed correctly. For example, tap News (request
    // "1"), then tap Employment before the reply arrives: the reply goes into newsList, and
    // because newsType is now "2", it is not drawn.
    final String type = newsType;
    ApiProvider.getApiForPublic(mContext)
      .getArticleAppList2(1, 3, type)
      .compose(CustomSchedulers.judgeOnlyBaseResultWithLife(this))
      .subscribe(new BaseObserver<BaseResult<ArticleListResponse>>() {
        @Override
        protected void onSuccess(BaseResult<ArticleListResponse> result) {
          if (showLoading) {
            toggleShowLoading(false);
            getBanner();
            articleData();
            // unbind sets this field to null, so the check avoids a crash if the reply arrives
            // after the views were released.
            if (mSwipeRefreshLayout != null) {
              mSwipeRefreshLayout.finishRefresh();
            }
          }
          List<ArticleContent> content = result.getData().getContent();
          // The list is filed under the type that was requested.
          switch (type) {
            case NEWS:
              newsList = content;
              break;
            case NOTICE:
              noticeList = content;
              break;
            case EMPLOYMENT:
              employmentList = content;
              break;
            case PIONEER:
              pioneerList = content;
              break;
            case SCHOOL:
              schoolList = content;
              break;
            default:
              break;
          }
          // Without this check, a slow reply could show one tab's articles under another tab's
          // header.
          if (TextUtils.equals(type, newsType)) {
            setNewsListView(content);
          }
        }

        @Override
        public void onError(Throwable e) {
          super.onError(e);
          // Only full loads replace the screen with the error view, whose retry runs the full load
          // again. A failed tab fetch keeps the old list visible.
          if (showLoading) {
            toggleShowError(true, v -> newsData(true));
          }
        }
      });

  }

  /**
   * 获取最新技巧文章
   */
  @SuppressLint("CheckResult")
  protected void articleData() {
    // Unlike newsData, this never shows loading or error states. It is called on a full load's
    // success and on article tab taps.
    final String type = articleType;
    ApiProvider.getApiForPublic(mContext)
      .getArticleAppList2(1, 3, type)
      .compose(CustomSchedulers.judgeOnlyBaseResultWithLife(this))
      .subscribe(new BaseObserver<BaseResult<ArticleListResponse>>() {
        @Override
        protected void onSuccess(BaseResult<ArticleListResponse> result) {
          // The list is filed under the type that was requested, as with
          // the news tabs.
          List<ArticleContent> content = result.getData().getContent();
          switch (type) {
            case EXPERIENCE:
              experienceList = content;
              break;
            case INTERVIEW:
              interviewList = content;
              break;
            case WORKPLACE:
              workplaceList = content;
              break;
            default:
              break;
          }
          if (TextUtils.equals(type, articleType)) {
            setArticleListView(content);
          }
        }
      });
  }

  /**
   * Rebuilds the news list from scratch, so an empty list leaves the section blank. setView gets
   * true only for the last item. A tap opens the item's linkUrl when non-empty, otherwise
   * Urls.StaticHtml.ARTICLE followed by the item id.
   */
  final void setNewsListView(List<ArticleContent> list) {
    newsItemLayout.removeAllViews();
    for (int i = 0; i < list.size(); i++) {
      ArticleItemView view = new ArticleItemView(mContext);
      view.setView(list.get(i), i==list.size()-1);
      String link = Urls.StaticHtml.ARTICLE + list.get(i).getId();
      final int position = i;
      view.setOnClickListener(v -> BusinessWebActivity.start(MainFragment.this.mContext, !TextUtils.isEmpty(list.get(position).getLinkUrl())?list.get(position).getLinkUrl():link));
      newsItemLayout.addView(view);
    }
  }

  /**
   * Same rebuild and link rule as setNewsListView, but into the article section's layout.
   */
  private void setArticleListView(List<ArticleContent> list) {
    articleItemLayout.removeAllViews();
    for (int i = 0; i < list.size(); i++) {
      ArticleItemView view = new ArticleItemView(mContext);
      view.setView(list.get(i),i==list.size()-1);
      String link = Urls.StaticHtml.ARTICLE + list.get(i).getId();
      final int position = i;
      view.setOnClickListener(v -> BusinessWebActivity.start(MainFragment.this.mContext,!TextUtils.isEmpty(list.get(position).getLinkUrl())?list.get(position).getLinkUrl():link));
      articleItemLayout.addView(view);
    }
  }

  /**
   * The first header becomes dark and bold with its underline visible. The other four headers
   * become grey and regular with their underlines GONE.
   */
  private void setNewsView(TextView textView, TextView tv1, TextView tv2, TextView tv3, TextView tv4, View underline, View underline1, View underline2, View underline3, View underline4) {
    textView.setTextColor(Color.parseColor("#333333"));
    tv1.setTextColor(Color.parseColor("#999999"));
    tv2.setTextColor(Color.parseColor("#999999"));
    tv3.setTextColor(Color.parseColor("#999999"));
    tv4.setTextColor(Color.parseColor("#999999"));
    textView.getPaint().setFakeBoldText(true);
    tv1.getPaint().setFakeBoldText(false);
    tv2.getPaint().setFakeBoldText(false);
    tv3.getPaint().setFakeBoldText(false);
    tv4.getPaint().setFakeBoldText(false);
    underline.setVisibility(View.VISIBLE);
    underline1.setVisibility(View.GONE);
    underline2.setVisibility(View.GONE);
    underline3.setVisibility(View.GONE);
    underline4.setVisibility(View.GONE);
  }

  /**
   * Three-tab version of setNewsView, applied to the article headers and underlines.
   */
  private void setArticleView(TextView textView, TextView tv1, TextView tv2, View underline, View underline1, View underline2) {
    textView.setTextColor(Color.parseColor("#333333"));
    tv1.setTextColor(Color.parseColor("#999999"));
    tv2.setTextColor(Color.parseColor("#999999"));
    textView.getPaint().setFakeBoldText(true);
    tv1.getPaint().setFakeBoldText(false);
    tv2.getPaint().setFakeBoldText(false);
    underline.setVisibility(View.VISIBLE);
    underline1.setVisibility(View.GONE);
    underline2.setVisibility(View.GONE);
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_main;
  }


  @Override
  protected View getLoadingTargetView() {
    return mSwipeRefreshLayout;
  }

}
