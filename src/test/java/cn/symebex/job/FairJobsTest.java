/*
 * Walks a student, and once a company, through the fair screens: the online and offline fair
 * lists, live sessions, a fair's details with its exhibitor and position tabs, sign-up, check-in,
 * the student's own fairs and scanning a fair code. Each test logs in through AppTest and finds
 * fragments by type anywhere in the fragment tree. It scrolls lists until a row with a given text
 * appears and taps it. It then checks the screen texts, the URL the started web screen loads,
 * toasts, or what BackendServer stored. Data arrives from network replies, so waiting is done by
 * polling with waitUntil.
 */
package cn.symebex.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.netease.nim.uikit.business.session.activity.ImInterviewP2PMessageActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.common.Constant;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.symebex.job.business.login.activity.LoginCompanyActivity;
import cn.symebex.job.business.login.activity.LoginStudentActivity;
import cn.symebex.job.business.main.activity.BusinessWebActivity;
import cn.symebex.job.business.main.activity.JobFairDoubleDetailsActivity;
import cn.symebex.job.business.main.activity.JobFairSessionDetailsActivity;
import cn.symebex.job.business.main.activity.MainActivity;
import cn.symebex.job.business.main.activity.MyJobFairListActivity;
import cn.symebex.job.business.main.activity.QRcodeResultActivity;
import cn.symebex.job.business.main.fragment.JobCompanyFragment;
import cn.symebex.job.business.main.fragment.JobFairDoubleFragment;
import cn.symebex.job.business.main.fragment.JobFairOfflineFragment;
import cn.symebex.job.business.main.fragment.JobFairOnlineFragment;
import cn.symebex.job.business.main.fragment.JobFairSessionFragment;
import cn.symebex.job.business.main.fragment.JobPositionFragment;
import cn.symebex.job.business.main.fragment.MyBigJobFairFragment;
import cn.symebex.job.business.main.fragment.MyJobFairDoubleFragment;
import cn.symebex.job.business.main.fragment.MyJobFairOfflineSessionFragment;
import cn.symebex.job.business.main.fragment.MyJobFairOnlineFragment;
import cn.symebex.job.business.main.fragment.StudentMeFragment;
import cn.symebex.job.business.main.fragment.JobSessionFragment;
import cn.symebex.job.views.JobItemView;
import cn.symebex.live.activity.StudentRealPreviewActivity;
import cn.symebex.live.activity.VedioPlayActivity;
import cn.symebex.server.BackendServer;

/** Job fairs F1-F14 (shared/jobs.md), reached from the main screen's 招聘会 and 我的 tabs. */
public class FairJobsTest extends AppTest {

    /**
     * Every expected URL is this host plus a path; it is the same host that logIn puts into the
     * app's cache.
     */
    private static final String HOST = BackendServer.HOST;
    /**
     * This online fair shows 3 companies, 7 positions and one sign-up, and student 2021001 is
     * already signed up for it.
     */
    private static final String FAIR1 = "2027届毕业生线上双选会";

    /** Logs a student in and opens the 招聘会 tab. */
    private static MainActivity fairTab(String account, String password) {
        // Tab 2 is selected next. On the company's main screen the fair lists sit at tab 1 instead
        // (see f2_companyOpensCompanyIntro).
        MainActivity main = logIn(LoginStudentActivity.class, account, password);
        ((TabLayout) main.findViewById(R.id.tabhost)).getTabAt(2).select();
        return main;
    }

    /** Runs a frame (lists lay out their rows on one) and returns what the view shows. */
    private static List<String> texts(View view) {
        // 20 ms of looper time lets a RecyclerView lay out rows for data that just arrived, before
        // the texts are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return visibleTexts(view);
    }

    private static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /**
     * Searches depth-first through added fragments and their children and returns the first
     * fragment of the type. A miss below one fragment is an AssertionError, which is caught so the
     * search goes on with its siblings. Only a miss everywhere reaches the caller.
     */
    private static <T extends Fragment> T fragment(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            // getChildFragmentManager throws on a fragment not attached to a host, so the search
            // descends only into added fragments.
            if (f.isAdded()) {
                try {
                    return fragment(f.getChildFragmentManager(), type);
                } catch (AssertionError ignored) {
                    // not under this one
                }
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The row of a fragment's list that shows the text. */
    private static View row(Fragment f, String text) {
        RecyclerView list = f.getView().findViewById(R.id.rv_list);
        // Each poll does one of three things: it finds the text, scrolls half a screen down, or,
        // at the end, jumps back to the top. This way a row anywhere in the list comes into view
        // within the time limit.
        waitUntil("row " + text, () -> {
            if (texts(list).contains(text)) {
                return true;
            }
            // the user scrolls down to it, or back to the top from the end
            if (list.canScrollVertically(1)) {
                // Half the list's height per step leaves an overlap with what was just shown.
                list.scrollBy(0, list.getHeight() / 2);
            } else {
                // Restarting from the top also covers a list that reloaded while it was scrolled
                // down.
                list.scrollToPosition(0);
            }
            return false;
        });
        // The row returned is the direct child of the list whose subtree holds the text. Clicking
        // it reaches the row's own listener, and findViewById on it reaches views inside it.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (visibleTexts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Taps the confirm button of the app's AlertDialog. */
    private static void confirm(FragmentActivity a) {
        FragmentManager fm = a.getSupportFragmentManager();
        // Polled by the tag AlertDialog, since a committed fragment transaction only takes effect
        // when the main looper runs.
        waitUntil("dialog", () -> fm.findFragmentByTag("AlertDialog") != null);
        ((DialogFragment) fm.findFragmentByTag("AlertDialog")).getDialog().findViewById(R.id.alert_positive).performClick();
    }

    private static void waitForToast(String text) {
        // Only the latest toast is compared, so an older toast with the same text would let the
        // wait pass at once; f6 resets the toasts for that reason.
        waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The URL the H5 screen's WebView loads. */
    private static String loadedUrl(Activity web) {
        // 200 ms of looper time covers the delay before BusinessWebActivity loads its URL.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return shadowOf(find(web.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
    }

    /**
     * The same depth-first search as firstWebView in CompanySchoolJobsTest, but for any view type;
     * it returns null when nothing matches. f8 uses it to reach the first JobItemView in a card.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), type);
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    /** Whether the server stored the student's sign-up / check-in for the fair. */
    private static boolean holds(String collection, String fairId, String userId) {
        // Searches the collection's JSON text for a record that starts with fairId and then
        // userId, e.g. {"fairId":"f1","userId":"u1003". The quote after the user id stops u100
        // from matching u1001. A record that lists another key first is not found.
        return BackendServer.data(collection).toString().contains("{\"fairId\":\"" + fairId + "\",\"userId\":\"" + userId + "\"");
    }

    /** Opens an online fair's details from the 线上双选会 list. */
    private static JobFairDoubleDetailsActivity onlineFair(MainActivity main, String name) {
        // The row is tapped, then the started details screen is built and polled until it shows
        // the fair's name, which comes from the server.
        row(fragment(main.getSupportFragmentManager(), JobFairDoubleFragment.class), name).performClick();
        JobFairDoubleDetailsActivity details = next(JobFairDoubleDetailsActivity.class);
        waitUntil("fair details", () -> texts(details).contains(name));
        return details;
    }

    /** Opens a tab of the online fair's details and returns its fragment. */
    private static <T extends Fragment> T tab(JobFairDoubleDetailsActivity details, int index, Class<T> type) {
        ((TabLayout) details.findViewById(R.id.tl_personal_lable)).getTabAt(index).select();
        // The fragment is looked up after the tab is selected, just as a user shows that page
        // before tapping in it.
        return fragment(details.getSupportFragmentManager(), type);
    }

    private static void search(Fragment f, String text) {
        ((EditText) f.getView().findViewById(R.id.et)).setText(text);
        // search_tv runs the search and the list reloads, so callers wait until a row the search
        // excludes disappears.
        f.getView().findViewById(R.id.search_tv).performClick();
    }

    /** The 我的 tab of a logged-in student. */
    private static StudentMeFragment meTab(MainActivity main) {
        ((TabLayout) main.findViewById(R.id.tabhost)).getTabAt(4).select();
        // Index 4 is the 我的 tab of the student's main screen.
        return fragment(main.getSupportFragmentManager(), StudentMeFragment.class);
    }

    @Test
    public void f1_browseOnlineFairs() {
        Fragment online = fragment(fairTab("2021001", "123456").getSupportFragmentManager(), JobFairDoubleFragment.class);
        // Waits until data has arrived and 春季线上招聘月 is on screen; the assertions that follow read
        // only the rows laid out at that point.
        row(online, "春季线上招聘月");
        List<String> rows = texts(online.getView());
        // Each fair shows its status, its company and position counts, and, for FAIR1, the number
        // signed up, each as a separate text.
        assertTrue(rows.toString(), rows.containsAll(List.of("春季线上招聘月", "未开始", "1家企业", "3个职位",
                FAIR1, "进行中", "3家企业", "7个职位", "1人报名")));
        // 冬季校园双选会 is an offline fair (see f2), so the online list leaves it out.
        assertFalse(rows.contains("冬季校园双选会"));
    }

    @Test
    public void f2_browseOfflineFairsAndOpenIntro() {
        MainActivity main = fairTab("2021001", "123456");
        Fragment offline = fragment(main.getSupportFragmentManager(), JobFairOfflineFragment.class);
        row(offline, "秋季校园双选会");
        row(offline, "冬季校园双选会").performClick();
        // A student opening an offline fair gets mobile/student/fairIntro with the fair's id,
        // while a company gets mobile/company/fairIntro for the same fair (next test).
        assertEquals(HOST + "mobile/student/fairIntro?id=f3", loadedUrl(next(BusinessWebActivity.class)));
    }

    @Test
    public void f2_companyOpensCompanyIntro() {
        // For a company, the fair lists are on tab 1 of the main screen.
        MainActivity main = logIn(LoginCompanyActivity.class, "xingchen", "123456");
        ((TabLayout) main.findViewById(R.id.tabhost)).getTabAt(1).select();
        row(fragment(main.getSupportFragmentManager(), JobFairOfflineFragment.class), "冬季校园双选会").performClick();
        assertEquals(HOST + "mobile/company/fairIntro?id=f3", loadedUrl(next(BusinessWebActivity.class)));
    }

    @Test
    public void f3_onlineSessionsAndEnterOne() {
        // Granted up front so no permission request is pending when a live screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        MainActivity main = fairTab("2021001", "123456");
        Fragment online = fragment(main.getSupportFragmentManager(), JobFairOnlineFragment.class);
        // The labels of upcoming, live and replay sessions must all appear in the list.
        row(online, "即将开始");
        row(online, "蓝海金融空中宣讲");
        row(online, "正在回放");
        row(online, "星辰科技直播宣讲").findViewById(R.id.ll_live_recreitment).performClick();
        // A live session starts StudentRealPreviewActivity with its liveCode, here l1.
        assertEquals("l1", next(StudentRealPreviewActivity.class).getIntent().getStringExtra("liveCode"));
        row(online, "绿野制造宣讲回放").findViewById(R.id.ll_live_recreitment).performClick();
        // For the replay only the intent is checked: VedioPlayActivity with liveCode l3. The
        // player screen itself is not built.
        Intent replay = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VedioPlayActivity.class.getName(), replay.getComponent().getClassName());
        assertEquals("l3", replay.getStringExtra("liveCode"));
    }

    @Test
    public void f4_f11_offlineSessionAndItsJobs() {
        Fragment sessions = fragment(fairTab("2021001", "123456").getSupportFragmentManager(), JobFairSessionFragment.class);
        row(sessions, "蓝海金融专场招聘会");
        row(sessions, "星辰科技专场宣讲会").performClick();
        JobFairSessionDetailsActivity details = next(JobFairSessionDetailsActivity.class);
        // Polled because the session details come from a server reply.
        waitUntil("session details", () -> texts(details).contains("星辰科技2027校园招聘专场。"));
        List<String> shown = texts(details);
        // The time shows with three spaces between date and time, and 招聘职位(2) counts the session's
        // two jobs listed below.
        assertTrue(shown.toString(), shown.containsAll(List.of("未开始", "星辰科技有限公司", "2099-01-10   15:30", "教学楼A103", "招聘职位(2)", "立即报名")));
        Fragment jobs = fragment(details.getSupportFragmentManager(), JobSessionFragment.class);
        // Android开发实习生 is the session's other job, so both rows are confirmed before one is
        // opened.
        row(jobs, "Android开发实习生");
        row(jobs, "Java开发工程师").performClick();
        // The job URL carries jobId, companyId and resumeFrom=2, here for j101 of c2001. It is the
        // same resumeFrom that the online fair's jobs get in f8 and f9.
        assertEquals(HOST + "mobile/commonPage/jobDetail?jobId=j101&companyId=c2001&resumeFrom=2",
                loadedUrl(next(BusinessWebActivity.class)));
    }

    @Test
    public void f5_onlineFairDetails() {
        JobFairDoubleDetailsActivity details = onlineFair(fairTab("2021001", "123456"), FAIR1);
        List<String> shown = texts(details);
        // 2021001 is already signed up for FAIR1, so the details show 已报名.
        assertTrue(shown.toString(), shown.containsAll(List.of("进行中", "已报名", "招聘会介绍", "参展企业(3)", "招聘职位(7)",
                "面向2027届毕业生的线上双选会。")));
        // 聊一聊 goes back to the main screen (its 消息 tab)
        details.findViewById(R.id.bottom).findViewById(R.id.chat).performClick();
        // The start is read from the application's queue, and MainActivity is not built again.
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void f6_signUpForOnlineFair() {
        // Account 2021003 logs in with its own password, 654321, and holds later looks for its
        // user id, u1003.
        JobFairDoubleDetailsActivity details = onlineFair(fairTab("2021003", "654321"), FAIR1);
        // before signing up, exhibitors and check-in are closed
        row(tab(details, 1, JobCompanyFragment.class), "星辰科技有限公司").findViewById(R.id.company_layout).performClick();
        waitForToast("请先报名!");
        // Needed because the next expected toast has the same text; without the reset,
        // waitForToast would pass on the old one.
        ShadowToast.reset();
        details.findViewById(R.id.check_in).performClick();
        // Check-in asks for confirmation first, and only then refuses with the same toast.
        confirm(details);
        waitForToast("请先报名!");
        details.findViewById(R.id.sign_up).performClick();
        confirm(details);
        waitForToast("报名成功");
        // The label is polled on its own, because the toast alone does not show that the screen
        // has refreshed.
        waitUntil("signed up", () -> texts(details).contains("已报名"));
        // u1003 is the user id that the server stores for account 2021003.
        assertTrue(holds("signUps", "f1", "u1003"));
        assertTrue(details.findViewById(R.id.check_in).isEnabled());
    }

    @Test
    public void f7_checkInToOnlineFair() {
        JobFairDoubleDetailsActivity details = onlineFair(fairTab("2021001", "123456"), FAIR1);
        details.findViewById(R.id.check_in).performClick();
        confirm(details);
        waitForToast("签到成功");
        assertTrue(holds("signIns", "f1", "u1001"));
        // After check-in the bottom bar turns INVISIBLE, not GONE, and check_in is disabled.
        waitUntil("checked in", () -> details.findViewById(R.id.bottom).getVisibility() == View.INVISIBLE);
        assertFalse(details.findViewById(R.id.check_in).isEnabled());
    }

    @Test
    public void f8_exhibitorsFilterAndOpen() {
        JobFairDoubleDetailsActivity details = onlineFair(fairTab("2021001", "123456"), FAIR1);
        JobCompanyFragment companies = tab(details, 1, JobCompanyFragment.class);
        row(companies, "星辰科技有限公司");
        row(companies, "绿野制造股份有限公司");
        // Searching 蓝海 leaves only 蓝海金融服务有限公司. The wait is for 星辰 to vanish, since the old rows
        // stay on screen until the reply arrives.
        search(companies, "蓝海");
        waitUntil("search", () -> !texts(companies.getView()).contains("星辰科技有限公司"));
        View card = row(companies, "蓝海金融服务有限公司");
        card.findViewById(R.id.company_layout).performClick();
        // An exhibitor opened from the fair carries companyId c2002, fairId f1 and resumeFrom=8.
        assertEquals(HOST + "mobile/commonPage/comDetail?companyId=c2002&fairId=f1&resumeFrom=8",
                loadedUrl(next(BusinessWebActivity.class)));
        // The card's first JobItemView opens job j201 of the same company.
        find(card, JobItemView.class).performClick(); // its newest job
        assertEquals(HOST + "mobile/commonPage/jobDetail?jobId=j201&companyId=c2002&resumeFrom=2",
                loadedUrl(next(BusinessWebActivity.class)));
    }

    @Test
    public void f9_positionsFilterAndOpen() {
        JobFairDoubleDetailsActivity details = onlineFair(fairTab("2021001", "123456"), FAIR1);
        JobPositionFragment positions = tab(details, 2, JobPositionFragment.class);
        row(positions, "客户经理");
        // Both 客户经理 and 测试工程师 are listed before any filter is applied.
        row(positions, "测试工程师");
        search(positions, "工程师");
        // The keyword 工程师 hides 客户经理 but keeps the engineer posts of several companies.
        waitUntil("search", () -> !texts(positions.getView()).contains("客户经理"));
        row(positions, "Java开发工程师");
        // company nature 三资企业 leaves the one engineer post of 绿野制造
        positions.getView().findViewById(R.id.nature).performClick();
        ViewGroup tags = positions.getView().findViewById(R.id.nature_flow_layout);
        // Every tag whose texts contain 三资企业 is tapped, selecting it before the filter is
        // confirmed.
        for (int i = 0; i < tags.getChildCount(); i++) {
            if (visibleTexts(tags.getChildAt(i)).contains("三资企业")) {
                tags.getChildAt(i).performClick();
            }
        }
        positions.getView().findViewById(R.id.nature_confirm).performClick();
        // Java开发工程师 belongs to 星辰科技, c2001 (see f4 and f10), which the nature filter removes.
        waitUntil("nature filter", () -> !texts(positions.getView()).contains("Java开发工程师"));
        row(positions, "机械设计工程师").performClick();
        assertEquals(HOST + "mobile/commonPage/jobDetail?jobId=j301&companyId=c2003&resumeFrom=2",
                loadedUrl(next(BusinessWebActivity.class)));
    }

    @Test
    public void f10_chatWithExhibitor() {
        JobFairDoubleDetailsActivity details = onlineFair(fairTab("2021001", "123456"), FAIR1);
        JobCompanyFragment companies = tab(details, 1, JobCompanyFragment.class);
        row(companies, "星辰科技有限公司").findViewById(R.id.chat).performClick();
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ImInterviewP2PMessageActivity.class.getName(), chat.getComponent().getClassName());
        // The chat opens with the company's account, c2001, as the IM contact.
        assertEquals("c2001", chat.getStringExtra("account"));
        // the job under talk is the one the student applied for
        List<RecentContact> recent = new ArrayList<>();
        // The IM SDK answers through a callback, and recent is filled only when that callback
        // runs, which waitUntil waits for.
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> result, Throwable e) {
                recent.addAll(result);
            }
        });
        waitUntil("recent contacts", () -> !recent.isEmpty());
        // The newest recent contact is the company, and its last message text names Java开发工程师.
        assertEquals("c2001", recent.get(0).getContactId());
        assertEquals("正在沟通：Java开发工程师", recent.get(0).getContent());
    }

    @Test
    public void f12_signUpForOfflineSession() {
        row(fragment(fairTab("2021001", "123456").getSupportFragmentManager(), JobFairSessionFragment.class), "星辰科技专场宣讲会")
                .performClick();
        JobFairSessionDetailsActivity details = next(JobFairSessionDetailsActivity.class);
        // Waiting for the visible bottom bar makes sure sign_up is shown before it is tapped.
        waitUntil("session details", () -> details.findViewById(R.id.bottom).getVisibility() == View.VISIBLE);
        // Unlike the online fair in f6, an offline session's sign-up has no confirmation dialog.
        details.findViewById(R.id.sign_up).performClick();
        waitForToast("报名成功");
        assertTrue(holds("signUps", "f5", "u1001"));
        // The bar goes GONE, yet the button's text is still checked and must read 已报名.
        waitUntil("bar hidden", () -> details.findViewById(R.id.bottom).getVisibility() == View.GONE);
        assertEquals("已报名", ((TextView) details.findViewById(R.id.sign_up)).getText().toString());
    }

    @Test
    public void f13_myJobFairs() {
        // The student's 我的 tab opens the list of the student's own fairs, with one fragment for
        // each kind of fair.
        meTab(logIn(LoginStudentActivity.class, "2021001", "123456")).getView().findViewById(R.id.jobfair_layout).performClick();
        MyJobFairListActivity mine = next(MyJobFairListActivity.class);
        FragmentManager fm = mine.getSupportFragmentManager();
        row(fragment(fm, MyJobFairDoubleFragment.class), FAIR1);
        // The live and the replay session of f3 both show among the student's online sessions.
        row(fragment(fm, MyJobFairOnlineFragment.class), "星辰科技直播宣讲");
        row(fragment(fm, MyJobFairOnlineFragment.class), "绿野制造宣讲回放");
        Fragment offline = fragment(fm, MyBigJobFairFragment.class);
        // A fair still to come carries no 已结束 mark, while 秋季校园双选会, found after the name search,
        // does.
        assertFalse(visibleTexts(row(offline, "冬季校园双选会")).contains("已结束"));
        search(offline, "秋季");
        // Searching 秋季 filters this list by name, so 冬季校园双选会 disappears.
        waitUntil("name search", () -> !texts(offline.getView()).contains("冬季校园双选会"));
        assertTrue(visibleTexts(row(offline, "秋季校园双选会")).contains("已结束"));
        // 春季线上招聘月, listed for everyone in f1, is not among this student's online fairs.
        assertFalse(texts(fragment(fm, MyJobFairDoubleFragment.class).getView()).contains("春季线上招聘月"));
        row(fragment(fm, MyJobFairOfflineSessionFragment.class), "蓝海金融专场招聘会").performClick();
        // The session row passes its fair id to the details screen: f6 for 蓝海金融专场招聘会.
        assertEquals("f6", next(JobFairSessionDetailsActivity.class).getIntent().getStringExtra("fairId"));
    }

    @Test
    public void f14_scanFairCode() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = logIn(LoginStudentActivity.class, "2021001", "123456");
        // The same view is tapped twice, and each tap starts a new scanner request on main.
        View scan = meTab(main).getView().findViewById(R.id.scanit_layout);
        String code = HOST + "mobile/commonPage/fairIntro?id=f3&schoolId=s01";
        scan.performClick();
        Intent scanner = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scanner.getComponent().getClassName());
        shadowOf(main).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra(Constant.CODED_CONTENT, code));
        // A scanned fair link opens in the web screen with codeSchoolId=s01&from=1 appended; a
        // company's scan in CompanySchoolJobsTest gets from=2 instead.
        assertEquals(code + "&codeSchoolId=s01&from=1", loadedUrl(next(BusinessWebActivity.class)));
        // a code that is no link
        scan.performClick();
        scanner = shadowOf(main).getNextStartedActivityForResult().intent;
        // f3 is a bare fair id rather than a link, so the app shows the invalid-code screen.
        shadowOf(main).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra(Constant.CODED_CONTENT, "f3"));
        assertTrue(texts(next(QRcodeResultActivity.class)).contains("该二维码无效"));
    }
}
