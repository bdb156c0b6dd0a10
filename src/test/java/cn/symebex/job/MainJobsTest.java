/*
 * Robolectric tests that drive the app's home, job, search, article and job-page screens against
 * the test BackendServer and check what each screen shows or opens. Most tests first log in
 * through student() or logIn, which picks the role; m1's logged-out case and m11 skip this. They
 * then click views and poll with waitUntil, because lists and pages fill asynchronously. The
 * private helpers at the end find fragments by predicate, walk fixed view paths to the banner,
 * WebView and star, and read row texts. Some state outlives a single screen: the ACache token and
 * url_head, the server's collects data and the saved search history.
 */
package cn.symebex.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import cn.symebex.common_base.BaseAppManager;
import cn.symebex.common_base.activity.JobSelectCity;
import cn.symebex.common_base.utils.ACache;
import cn.symebex.common_base.utils.SymebexHelper;
import cn.symebex.job.business.login.activity.LoginCompanyActivity;
import cn.symebex.job.business.login.activity.LoginSchoolActivity;
import cn.symebex.job.business.login.activity.LoginStudentActivity;
import cn.symebex.job.business.main.activity.ArticleListActivity;
import cn.symebex.job.business.main.activity.BusinessWebActivity;
import cn.symebex.job.business.main.activity.MainActivity;
import cn.symebex.job.business.main.activity.NewsListActivity;
import cn.symebex.job.business.main.activity.SearchJobActivity;
import cn.symebex.job.business.main.activity.resume.EditResumeActivity;
import cn.symebex.job.business.main.fragment.ArticleFragment;
import cn.symebex.job.business.main.fragment.JobFragment;
import cn.symebex.job.business.main.fragment.JobListFragment;
import cn.symebex.job.business.main.fragment.MainFragment;
import cn.symebex.job.views.ResumeTrackDialog;
import cn.symebex.server.BackendServer;

/** M1-M12: home tabs, articles, job lists, search and filters, the job page, collect, deliver, track. */
@Config(qualifiers = "h2000dp") // tall enough for every job row
public class MainJobsTest extends AppTest {

    /**
     * Built from the server's own host, so every expected page URL follows whatever address the
     * test server uses.
     */
    private static final String HOST = BackendServer.HOST;

    @Test
    public void m1_tabsFollowTheRoleAndBackTwiceExits() {
        // Tab labels depend on the logged-in role: a student gets five tabs, a company four and a
        // school account two.
        assertEquals(List.of("主页", "职位", "招聘会", "消息", "我的"), tabs(student()));
        assertEquals(List.of("主页", "求职招聘", "消息", "我的"), tabs(logIn(LoginCompanyActivity.class, "xingchen", "123456")));
        MainActivity school = logIn(LoginSchoolActivity.class, "teacher01", "123456");
        assertEquals(List.of("主页", "我的"), tabs(school));

        // The first back press only shows the toast and keeps the screen open. The second press
        // comes with no idling or clock advance in between, so it counts as the repeat and
        // finishes the activity.
        school.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(school.isFinishing());
        school.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(school.isFinishing());
    }

    @Test
    public void m1_jobTabAndMeTabWhileLoggedOut() {
        // No login happens here, so MainActivity runs as a guest.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.tabhost);
        tabs.getTabAt(1).view.performClick();
        FragmentManager jobTab = fragment(main.getSupportFragmentManager(), JobFragment.class::isInstance).getChildFragmentManager();
        RecyclerView overall = jobs(jobTab, 1);
        RecyclerView school = jobs(jobTab, 2);
        // While logged out, the overall list holds all 7 jobs. m6 shows only 3 for a logged-in
        // student.
        waitUntil("every job, and the school's", () -> names(overall).size() == 7 && names(school).size() == 5);

        // Tab 4 is the "me" tab. A guest is sent back to tab 1 and shown the student login.
        tabs.getTabAt(4).view.performClick();
        waitUntil("back on the job tab", () -> tabs.getSelectedTabPosition() == 1);
        next(LoginStudentActivity.class);
        // After the login screen, nothing else has been started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void m2_homeShowsBannerNewsAndTipsByTab() {
        View home = fragment(student().getSupportFragmentManager(), MainFragment.class::isInstance).getView();
        ViewGroup news = home.findViewById(R.id.news_item);
        ViewGroup tips = home.findViewById(R.id.article_item);
        // Both containers fill from server answers, so the test waits until each has at least one
        // child.
        waitUntil("news and tips", () -> news.getChildCount() > 0 && tips.getChildCount() > 0);
        // The news rows flatten to three texts each (title, date, view count), giving six texts
        // for two rows.
        assertEquals(List.of("寒假期间就业指导中心值班安排", "2026.12.08", "120", "关于2027届毕业生就业双选会的通知", "2026.12.01", "356"),
                visibleTexts(news));
        // With three texts per row, as in news, indices 0 and 3 are the titles of the first two
        // tip rows.
        assertEquals(List.of("结构化面试答题思路", "群面中如何表现自己"), List.of(visibleTexts(tips).get(0), visibleTexts(tips).get(3)));
        // A height above zero shows that layout has run. The banner adapter is expected to hold
        // two pages.
        waitUntil("the page laid out, banner of 2", () -> news.getChildAt(0).getHeight() > 0 && banner(home).getAdapter().getCount() == 2);

        // Switching the news tab replaces the rows with that category's single article.
        home.findViewById(R.id.news).performClick();
        waitUntil("news tab", () -> visibleTexts(news).equals(List.of("全省高校毕业生就业形势分析", "2026.12.03", "210")));
        home.findViewById(R.id.workplace).performClick();
        waitUntil("workplace tab", () -> visibleTexts(tips).contains("职场新人的第一个月"));
    }

    @Test
    public void m3_articleAndBannerOpenTheirPages() {
        View home = fragment(student().getSupportFragmentManager(), MainFragment.class::isInstance).getView();
        ViewGroup news = home.findViewById(R.id.news_item);
        waitUntil("news", () -> news.getChildCount() == 2);
        // The second news row belongs to article a1. Its page opens in BusinessWebActivity with
        // the article id in the query.
        news.getChildAt(1).performClick();
        assertEquals(HOST + "mobile/student/article?articleId=a1", loadedUrl(next(BusinessWebActivity.class)));

        // the answer starts with a banner of the other terminal; the second one shown has no link
        waitUntil("banner pages", () -> banner(home).getChildCount() == 2);
        // The banner page at child 1 has no link, so clicking it starts nothing.
        banner(home).getChildAt(1).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        banner(home).getChildAt(0).performClick();
        assertEquals(HOST + "mobile/commonPage/fairIntro?id=f1", loadedUrl(next(BusinessWebActivity.class)));
    }

    @Test
    public void m4_newsListOpensOnTheChosenCategory() {
        View home = fragment(student().getSupportFragmentManager(), MainFragment.class::isInstance).getView();
        // Choosing the school category before "more" makes the list open on that category, pager
        // index 1.
        home.findViewById(R.id.school).performClick();
        home.findViewById(R.id.news_more).performClick();
        NewsListActivity list = next(NewsListActivity.class);
        assertEquals(1, ((ViewPager) list.findViewById(R.id.viewPagerx)).getCurrentItem());
        // The school category's ArticleFragment carries type "10" in its arguments.
        RecyclerView rows = articles(list.getSupportFragmentManager(), "10");
        waitUntil("school news", () -> rows.getChildCount() > 1
                && visibleTexts(rows.getChildAt(0)).equals(List.of("我校举办职业生涯规划大赛", "2026.11.28", "88")));
        // A row click opens the article page for a3, the first row's article.
        rows.getChildAt(0).performClick();
        assertEquals(HOST + "mobile/student/article?articleId=a3", loadedUrl(next(BusinessWebActivity.class)));
    }

    @Test
    public void m5_careerTipsListOpensOnTheChosenTab() {
        View home = fragment(student().getSupportFragmentManager(), MainFragment.class::isInstance).getView();
        // Choosing the interview tab before "more" opens the tips list on pager index 1.
        home.findViewById(R.id.interview).performClick();
        home.findViewById(R.id.article_more).performClick();
        ArticleListActivity list = next(ArticleListActivity.class);
        assertEquals(1, ((ViewPager) list.findViewById(R.id.viewPagerx)).getCurrentItem());
        // Type "8" holds general tips. Type "7" is the interview list, since it holds the
        // interview title seen on home.
        RecyclerView tips = articles(list.getSupportFragmentManager(), "8");
        waitUntil("tips", () -> visibleTexts(tips).contains("网申简历的五个常见错误"));
        RecyclerView interview = articles(list.getSupportFragmentManager(), "7");
        waitUntil("interview tips", () -> visibleTexts(interview).contains("群面中如何表现自己"));
        assertEquals("结构化面试答题思路", visibleTexts(interview.getChildAt(0)).get(0));
    }

    @Test
    public void m6_jobListsNewestOverallAndSchool() {
        MainActivity main = student();
        ((TabLayout) main.findViewById(R.id.tabhost)).getTabAt(1).view.performClick();
        FragmentManager jobTab = fragment(main.getSupportFragmentManager(), JobFragment.class::isInstance).getChildFragmentManager();
        // Job list fragments are told apart by the int "type" argument: 0 newest, 1 overall, 2
        // school.
        RecyclerView newest = jobs(jobTab, 0);
        RecyclerView overall = jobs(jobTab, 1);
        RecyclerView school = jobs(jobTab, 2);
        // For a logged-in student the overall list shrinks to 3, while newest keeps all 7.
        waitUntil("the three lists", () -> names(newest).size() == 7 && names(overall).size() == 3 && names(school).size() == 5);
        assertEquals(List.of("客户经理", "生产管理兼职助理", "Android开发实习生"), names(newest).subList(0, 3));
        assertEquals(List.of("Android开发实习生", "Java开发工程师", "测试工程师"), names(overall));
        assertEquals(List.of("客户经理", "Android开发实习生", "Java开发工程师", "测试工程师", "风险分析师"), names(school));
        // A job row shows the city and the industry tags as well as the name.
        assertTrue(visibleTexts(newest.getChildAt(0)).containsAll(List.of("上海", "金融,销售")));

        newest.getChildAt(0).performClick();
        // The extras are read without building the activity, so the test sees exactly what the row
        // click passed.
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // A row opens the job page with resumeFrom=1, and the job id is also passed as the "id"
        // extra.
        assertEquals(HOST + "mobile/commonPage/jobDetail?jobId=j201&companyId=c2002&resumeFrom=1", page.getStringExtra("url"));
        assertEquals("j201", page.getStringExtra("id"));
    }

    @Test
    public void m7_searchByKeywordKeepsHistory() {
        MainActivity main = student();
        ((TabLayout) main.findViewById(R.id.tabhost)).getTabAt(1).view.performClick();
        fragment(main.getSupportFragmentManager(), JobFragment.class::isInstance).getView().findViewById(R.id.search).performClick();
        SearchJobActivity search = next(SearchJobActivity.class);
        RecyclerView rows = search.findViewById(R.id.rv_list);
        waitUntil("all jobs", () -> names(rows).size() == 7);
        // The history header stays hidden while no keyword has been searched.
        assertEquals(View.GONE, search.findViewById(R.id.history_tv).getVisibility());
        search(search, "开发");
        waitUntil("jobs with 开发", () -> names(rows).equals(List.of("Android开发实习生", "Java开发工程师")));
        search(search, "金融");
        waitUntil("jobs with 金融", () -> names(rows).equals(List.of("客户经理", "风险分析师")));

        // A new SearchJobActivity is built to show that the history survives the first screen.
        SearchJobActivity again = Robolectric.buildActivity(SearchJobActivity.class).setup().get();
        ViewGroup history = again.findViewById(R.id.history_flow_layout);
        // History lists the newest keyword first: 开发 was searched before 金融, so it comes second,
        // at child index 1.
        assertEquals(List.of("金融", "开发"), visibleTexts(history));
        history.getChildAt(1).performClick();
        RecyclerView rows2 = again.findViewById(R.id.rv_list);
        waitUntil("jobs with 开发 again", () -> names(rows2).equals(List.of("Android开发实习生", "Java开发工程师")));

        // The clear button only takes effect once the confirm dialog's positive button is tapped.
        again.findViewById(R.id.laji).performClick();
        confirm(again);
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, again.findViewById(R.id.history_tv).getVisibility());
        // After clearing, the stored history is null, not an empty value.
        assertNull(SymebexHelper.getSearchAllKey(again));
    }

    @Test
    public void m8_filtersNarrowTheSearch() {
        // Only the login side effect is needed here. The search screen is built directly.
        student();
        SearchJobActivity search = Robolectric.buildActivity(SearchJobActivity.class).setup().get();
        RecyclerView rows = search.findViewById(R.id.rv_list);
        // The filters below narrow cumulatively: 7 jobs, then 3 computer jobs, then 2 full-time
        // jobs at other companies, then 1 in Wuhan, then none once finance is added.
        waitUntil("all jobs", () -> names(rows).size() == 7);

        search.findViewById(R.id.nature).performClick(); // 性质: job category, sent as jobCategory
        tag(search, R.id.nature_flow_layout, 1); // 计算机/互联网
        search.findViewById(R.id.nature_confirm).performClick();
        // Each filter group applies only when its own confirm button is clicked.
        waitUntil("computer jobs", () -> names(rows).equals(List.of("Android开发实习生", "Java开发工程师", "测试工程师")));

        search.findViewById(R.id.demand).performClick(); // 要求
        tag(search, R.id.demand_flow_layout3, 1); // 全职: job type, sent as category
        tag(search, R.id.demand_flow_layout5, 3); // 其他企业: company nature, sent as nature
        search.findViewById(R.id.confirm2).performClick();
        waitUntil("full-time jobs", () -> names(rows).equals(List.of("Java开发工程师", "测试工程师")));

        search.findViewById(R.id.place).performClick();
        Activity city = next(JobSelectCity.class);
        ((AdapterView<?>) city.findViewById(R.id.gv)).performItemClick(null, 6, 6); // 武汉市
        assertTrue(city.isFinishing());
        waitUntil("jobs in Wuhan", () -> names(rows).equals(List.of("测试工程师")));
        // The chosen city replaces the place label.
        assertEquals("武汉市", ((TextView) search.findViewById(R.id.place)).getText().toString());

        search.findViewById(R.id.industy).performClick();
        tag(search, R.id.industry_flow_layout, 10); // 金融业
        search.findViewById(R.id.confirm).performClick();
        // No row has a visible name, yet some text is shown, so an empty-state row is displayed
        // rather than a blank list.
        waitUntil("no finance jobs in Wuhan", () -> names(rows).isEmpty() && !visibleTexts(rows).isEmpty());
    }

    @Test
    public void m9_jobPageShowsCollectStateAndGetsLoginData() {
        student();
        // j201 is one the student has already collected, so the star starts in its selected state.
        BusinessWebActivity web = jobPage("j201", "c2002");
        ImageView star = star(web);
        waitUntil("the star", () -> star.getVisibility() == View.VISIBLE);
        assertEquals(R.drawable.icon_collect_sele, shadowOf(star.getDrawable()).getCreatedFromResId());
        String token = ACache.getACache().getAsString("X-Authorization");
        // Once loading finishes, the page is handed the user id, the cached token and "1" through
        // getLoginData.
        assertEquals("getLoginData(\"u1001\",\"" + token + "\",\"1\")", shadowOf(webView(web)).getLastEvaluatedJavascript());

        // a job link that leaves a value empty opens as well
        ImageView other = star(page(HOST + "mobile/commonPage/jobDetail?jobId=j101&companyId=c2001&resumeFrom=", "j101"));
        // An empty resumeFrom value still lets the page open and show the star.
        waitUntil("its star", () -> other.getVisibility() == View.VISIBLE);
        // a page outside the school's site is handed no login data
        assertNull(shadowOf(webView(page("http://elsewhere.example/news.html", null))).getLastEvaluatedJavascript());
        // back before the first page has loaded closes the screen
        BusinessWebActivity early = Robolectric.buildActivity(BusinessWebActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BusinessWebActivity.class).putExtra("url", HOST)).setup().get();
        // Pressing back before any page has loaded closes the screen instead of navigating back in
        // the WebView.
        early.getSupportActionBar().getCustomView().findViewById(R.id.back).performClick();
        assertTrue(early.isFinishing());

        // a company sees the same page without the star
        logIn(LoginCompanyActivity.class, "xingchen", "123456");
        // Logging in as the company replaces the student's session for the rest of the test.
        BusinessWebActivity company = jobPage("j201", "c2002");
        assertEquals(View.GONE, star(company).getVisibility());
        // For a company, the first getLoginData argument is the company id.
        assertTrue(shadowOf(webView(company)).getLastEvaluatedJavascript().startsWith("getLoginData(\"c2001\","));
    }

    @Test
    public void m10_collectAndUncollectAJob() {
        student();
        // j101 starts uncollected, so the star shows the default drawable.
        ImageView star = star(jobPage("j101", "c2001"));
        waitUntil("the star", () -> star.getVisibility() == View.VISIBLE);
        assertEquals(R.drawable.icon_collect_default, shadowOf(star.getDrawable()).getCreatedFromResId());

        star.performClick();
        waitUntil("collected", () -> shadowOf(star.getDrawable()).getCreatedFromResId() == R.drawable.icon_collect_sele);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // Collecting writes a userId/jobId pair into the server's collects data. Uncollecting
        // removes every trace of j101.
        assertTrue(BackendServer.data("collects").toString().contains("{\"userId\":\"u1001\",\"jobId\":\"j101\"}"));

        star.performClick();
        waitUntil("uncollected", () -> shadowOf(star.getDrawable()).getCreatedFromResId() == R.drawable.icon_collect_default);
        assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
        assertFalse(BackendServer.data("collects").toString().contains("j101"));
    }

    @Test
    public void m11_jobPageAsksToLogInThenToCompleteTheResume() {
        // No one is logged in here, so url_head is put into the cache directly before the page
        // opens.
        ACache.getACache().put("url_head", HOST);
        BusinessWebActivity web = jobPage("j102", "c2001");
        BusinessWebActivity.AndroidtoJs page = bridge(web);
        // The page's JavaScript bridge can ask for a login. The login screen then opens with
        // isReturn set.
        page.login();
        LoginStudentActivity login = next(LoginStudentActivity.class);
        assertTrue(login.getIntent().getBooleanExtra("isReturn", false));
        ((EditText) login.findViewById(R.id.phone)).setText("2021001");
        ((EditText) login.findViewById(R.id.password)).setText("123456");
        login.findViewById(R.id.login).performClick();
        // Logging in from that screen reloads the waiting job page exactly once and closes the
        // login screen. It does not start MainActivity.
        waitUntil("the page reloaded", () -> shadowOf(webView(web)).getReloadInvocations() == 1);
        assertTrue(login.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // The bridge's resume prompt uses the shared confirm dialog. Its positive button goes on
        // to EditResumeActivity.
        page.completeResumeTips();
        assertTrue(confirm(web).startsWith("简历完整度过低"));
        next(EditResumeActivity.class);
    }

    @Test
    public void m12_resumeTrackTimeline() {
        student();
        BusinessWebActivity web = jobPage("j101", "c2001");
        // Stages arrive oldest first. The timeline shows them newest first: stage 1 with its
        // place, then stage 6, then stage 0. A JSON null and the string "null" both leave out the
        // address line.
        bridge(web).showResumeType("[{\"stage\":\"0\",\"time\":\"2026-12-11 10:00\",\"viewAddress\":null},"
                + "{\"stage\":\"6\",\"time\":\"2026-12-12 09:30\",\"viewAddress\":\"null\"},"
                + "{\"stage\":\"1\",\"time\":\"2026-12-15 14:00\",\"viewAddress\":\"综合楼301\"}]");
        // The dialog is committed on the main looper, so the looper must be idled before its view
        // exists.
        shadowOf(Looper.getMainLooper()).idle();
        View track = fragment(web.getSupportFragmentManager(), ResumeTrackDialog.class::isInstance).getView();
        List<String> timeline = List.of("笔试", "2026-12-15 14:00", "综合楼301", "已查看", "2026-12-12 09:30", "投递成功", "2026-12-11 10:00");
        assertEquals(timeline, visibleTexts(track.findViewById(R.id.layout)));

        web.recreate(); // a rotation: the system re-creates the dialog with the screen
        shadowOf(Looper.getMainLooper()).idle();
        // recreate makes a new activity instance, which is fetched from BaseAppManager. The
        // timeline must still be there after the restored dialog rebuilds its views.
        FragmentManager again = ((BusinessWebActivity) BaseAppManager.getInstance().currentActivity()).getSupportFragmentManager();
        assertEquals(timeline, visibleTexts(fragment(again, ResumeTrackDialog.class::isInstance).getView().findViewById(R.id.layout)));
    }

    // ------------------------------------------------------------------ helpers

    private static MainActivity student() {
        // Same credentials as m11's manual login.
        return logIn(LoginStudentActivity.class, "2021001", "123456");
    }

    /** The job page a job row opens. */
    private static BusinessWebActivity jobPage(String jobId, String companyId) {
        // Matches the URL a job row opens, as checked in m6.
        return page(HOST + "mobile/commonPage/jobDetail?jobId=" + jobId + "&companyId=" + companyId + "&resumeFrom=1", jobId);
    }

    /** The page at url, opened as the app opens it; its WebView reports the page started and finished. */
    private static BusinessWebActivity page(String url, String id) {
        // The "id" extra carries the job id. Pages that are not job pages get null.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BusinessWebActivity.class)
                .putExtra("url", url)
                .putExtra("id", id);
        BusinessWebActivity web = Robolectric.buildActivity(BusinessWebActivity.class, intent).setup().get();
        // Fires the WebView client's page-started and page-finished callbacks, which the job page
        // waits for before showing the star or calling getLoginData.
        shadowOf(webView(web)).performSuccessfulPageLoadClientCallbacks();
        // Fails at once if the activity loaded anything but the given URL.
        assertEquals(url, loadedUrl(web));
        return web;
    }

    /** The URL the page's WebView was asked to load (it loads 100 ms after setup). */
    private static String loadedUrl(BusinessWebActivity web) {
        // Advances the main looper clock so that a delayed load has run before the URL is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return shadowOf(webView(web)).getLastLoadedUrl();
    }

    private static WebView webView(Activity web) {
        // Fixed path: web_container's first child is a frame whose first child is the WebView. A
        // change to that layout breaks every web test.
        ViewGroup frame = (ViewGroup) ((ViewGroup) web.findViewById(R.id.web_container)).getChildAt(0);
        return (WebView) frame.getChildAt(0);
    }

    private static BusinessWebActivity.AndroidtoJs bridge(BusinessWebActivity web) {
        // The page's bridge is registered on the WebView under the name "newActive".
        return (BusinessWebActivity.AndroidtoJs) shadowOf(webView(web)).getJavascriptInterface("newActive");
    }

    private static ImageView star(BusinessWebActivity web) {
        // The star lives in the action bar's custom view, not in the page layout.
        return web.getSupportActionBar().getCustomView().findViewById(R.id.collect);
    }

    /** Taps the positive button of the app's confirm dialog; returns its message. */
    private static String confirm(androidx.fragment.app.FragmentActivity activity) {
        // The dialog fragment has to be committed before it can be found by its "AlertDialog" tag.
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("AlertDialog")).getDialog()
                .getWindow().getDecorView();
        dialog.findViewById(R.id.alert_positive).performClick();
        // The message is read after the click, from the views already held.
        return ((TextView) dialog.findViewById(R.id.alert_message)).getText().toString();
    }

    private static ViewPager banner(View home) {
        // The banner is the first child of the first child of the home root.
        return (ViewPager) ((ViewGroup) ((ViewGroup) home.findViewById(R.id.root)).getChildAt(0)).getChildAt(0);
    }

    private static List<String> tabs(MainActivity main) {
        TabLayout tabs = main.findViewById(R.id.tabhost);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Each tab's custom view may add more than one text. Their texts are joined in tab
            // order.
            names.addAll(visibleTexts(tabs.getTabAt(i).getCustomView()));
        }
        return names;
    }

    private static Fragment fragment(FragmentManager fm, Predicate<Fragment> which) {
        // Waits until a match exists and then returns the first match, so when several fragments
        // match, the earliest added wins.
        waitUntil("the fragment", () -> fm.getFragments().stream().anyMatch(which));
        return fm.getFragments().stream().filter(which).findFirst().get();
    }

    private static RecyclerView articles(FragmentManager fm, String type) {
        // Article lists carry their type as a String argument, while job lists use an int.
        return fragment(fm, f -> f instanceof ArticleFragment && type.equals(f.getArguments().getString("type")))
                .getView().findViewById(R.id.rv_list);
    }

    private static RecyclerView jobs(FragmentManager fm, int type) {
        return fragment(fm, f -> f instanceof JobListFragment && f.getArguments().getInt("type") == type)
                .getView().findViewById(R.id.rv_list);
    }

    private static void search(SearchJobActivity search, String keyword) {
        ((EditText) search.findViewById(R.id.et)).setText(keyword);
        // Typing alone does not search. The search button starts it.
        search.findViewById(R.id.search_tv).performClick();
    }

    /**
     * Clicks the tag at that position in a flow layout. Positions count from 0.
     */
    private static void tag(Activity activity, int flowLayout, int position) {
        ((ViewGroup) activity.findViewById(flowLayout)).getChildAt(position).performClick();
    }

    /** The job names of the rows shown. */
    private static List<String> names(RecyclerView rv) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView name = rv.getChildAt(i).findViewById(R.id.name);
            // Rows without a visible name view, such as the empty-state row in m8, are left out.
            if (name != null && name.getVisibility() == View.VISIBLE) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }
}
