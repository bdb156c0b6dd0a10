/*
 * Drives the app's live-session screens under Robolectric against BackendServer. Students open a
 * session preview, sign up, ask and like questions, chat, and watch the stream or a replay. A
 * company host answers questions, goes on air, controls the broadcast and ends it. Each test first
 * logs in, which sets the static main screen, and then reaches a session through open, which
 * starts it with LiveHelper.start and waits until the preview has finished loading. Helpers find
 * tabs, dialogs and list rows inside the running activity. Assertions check both the text on
 * screen and the JSON that BackendServer has stored.
 */
package cn.symebex.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.TeamService;
import com.pili.pldroid.player.widget.PLVideoView;
import com.qiniu.pili.droid.streaming.CameraStreamingSetting;
import com.qiniu.pili.droid.streaming.MediaStreamingManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.symebex.common_base.BaseAppManager;
import cn.symebex.common_base.net.Urls;
import cn.symebex.job.business.login.activity.LoginCompanyActivity;
import cn.symebex.job.business.login.activity.LoginStudentActivity;
import cn.symebex.job.business.main.activity.BusinessWebActivity;
import cn.symebex.job.business.main.activity.MainActivity;
import cn.symebex.live.activity.AVStreamingActivity;
import cn.symebex.live.activity.CompanyRealActivity;
import cn.symebex.live.activity.CompanyRealPreviewActivity;
import cn.symebex.live.activity.StudentRealActivity;
import cn.symebex.live.activity.StudentRealPreviewActivity;
import cn.symebex.live.activity.VedioPlayActivity;
import cn.symebex.live.fragment.LiveDetailQuestionFragment;
import cn.symebex.live.im.fragment.LiveDetailDiscussFragment;
import cn.symebex.live.im.fragment.TeacherLiveDetailDiscussFragment;
import cn.symebex.live.utils.LiveHelper;
import cn.symebex.live.view.PlayView;
import cn.symebex.server.BackendServer;

/**
 * L1-L11, live sessions: l1 (星辰科技, on air; 2021001 signed up), l2 (蓝海金融, starts in 2099),
 * l3 (绿野制造, recorded). Sessions are opened as the live lists open them, through LiveHelper.start.
 */
public class LiveJobsTest extends AppTest {
    /**
     * Main screen of the latest login. open hands it to LiveHelper.start as the starting activity,
     * so a test must log in before calling open or l1As.
     */
    private static MainActivity main;

    /**
     * The host's screen loads the session on create and again on resume, and each load builds new
     * tabs: a tab of the first load, once replaced, shows nothing more. Waits for every load.
     */
    private static <T extends Activity> T open(Class<T> screen, String fairType, String id, String hostId) {
        // Starts the session the same way the live lists do. The activity this launches is then
        // picked up by waitForNext inside the lock below.
        LiveHelper.start(main, fairType, id, hostId);
        T a;
        List<Object> tabs = new ArrayList<>();
        synchronized (BackendServer.class) { // no load answers before the tabs are counted
            // The new screen is fetched and its pager listener attached while the lock is held, so
            // the tab set of every load lands in tabs, the first load included.
            a = waitForNext(screen);
            ((ViewPager) a.findViewById(R.id.viewPagerx)).addOnAdapterChangeListener((p, old, now) -> tabs.add(now));
        }
        // Only the company preview is expected to change its pager adapter twice before it
        // settles. Any other screen passed here counts as settled after one change.
        int loads = screen == CompanyRealPreviewActivity.class ? 2 : 1;
        // Two things are awaited: the expected number of tab sets, and a viewer-count text ending
        // in 人收看. A check made earlier could look at tabs that a later load replaces.
        waitUntil("the session's details", () -> tabs.size() == loads && screenTexts(a).stream().anyMatch(t -> t.endsWith("人收看")));
        return a;
    }

    /** A student logs in and opens the session l1. */
    private static StudentRealPreviewActivity l1As(String account, String password) {
        main = logIn(LoginStudentActivity.class, account, password);
        // fairType "1" with host c2001 opens session l1 as a live-session preview.
        return open(StudentRealPreviewActivity.class, "1", "l1", "c2001");
    }

    @Test
    public void l1_viewerOpensSessionDetails() {
        StudentRealPreviewActivity a = l1As("2021003", "654321");
        List<String> texts = screenTexts(a);
        // The sign-up label is matched with its trailing space, exactly as the screen text carries
        // it. Account 2021003 has not signed up, so the free sign-up label is shown.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("星辰科技直播宣讲", "星辰科技有限公司",
                "2026/12/01 19:00", "1人收看", "技术团队介绍与岗位答疑。", "免费报名 ")));
        // The recruit button opens the host's job list as a web page. Its url is JOBLIST followed
        // by the session id, here "l1".
        a.findViewById(R.id.recruit).performClick();
        assertEquals(Urls.StaticHtml.JOBLIST + "l1", waitForNext(BusinessWebActivity.class).getIntent().getStringExtra("url"));
    }

    @Test
    public void l2_studentSignsUpForSession() {
        StudentRealPreviewActivity a = l1As("2021003", "654321");
        // Before sign-up, the watch button only shows a toast and no player starts.
        a.findViewById(R.id.go).performClick();
        assertEquals("报名后才可观看直播", ShadowToast.getTextOfLatestToast());
        TextView bottom = a.findViewById(R.id.bottom_tv);
        bottom.performClick();
        // The toast and the hidden sign-up bar are awaited separately. The bar goes away only
        // after the session is loaded again.
        waitUntil("the sign-up", () -> "报名成功".equals(ShadowToast.getTextOfLatestToast()));
        waitUntil("the reload", () -> bottom.getVisibility() == View.GONE);
        // The stored sign-up pairs session l1 with u1003, the user id of account 2021003.
        assertTrue(BackendServer.data("signUps").toString().contains("{\"fairId\":\"l1\",\"userId\":\"u1003\""));
        assertEquals(View.VISIBLE, a.findViewById(R.id.go_layout).getVisibility());
        // at once, on the same screen: both inputs, and a question asked
        assertTrue(tab(a, LiveDetailDiscussFragment.class).findViewById(R.id.textMessageLayout).isShown());
        View tab = tab(a, LiveDetailQuestionFragment.class);
        assertTrue(tab.findViewById(R.id.send_question).isShown());
        ((EditText) tab.findViewById(R.id.inputEt)).setText("可以远程面试吗？");
        tab.findViewById(R.id.send).performClick();
        // tall lays the list out so that the new row is bound and its text can be read.
        waitUntil("the question", () -> visibleTexts(tall(tab.findViewById(R.id.rv_list))).contains("可以远程面试吗？"));
    }

    @Test
    public void l2_loggedOutSignUpOpensStudentLogin() {
        // With no login, the preview is built directly from an intent that carries the session id
        // as liveCode.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), StudentRealPreviewActivity.class).putExtra("liveCode", "l1");
        StudentRealPreviewActivity a = Robolectric.buildActivity(StudentRealPreviewActivity.class, i).setup().get();
        waitUntil("the session's details", () -> screenTexts(a).contains("免费报名 "));
        // With no logged-in user, sign-up leads to the student login.
        a.findViewById(R.id.bottom_tv).performClick();
        waitForNext(LoginStudentActivity.class);
    }

    /** Someone else in the session's chat room says something. */
    private static void say(String account, String team, String text) {
        // The block runs as the given account. It applies to join the session's team before
        // sending, so the text arrives as a team message from another member.
        NIMClient.actAs(account, () -> {
            NIMClient.getService(TeamService.class).applyJoinTeam(team, "");
            NIMClient.getService(MsgService.class).sendMessage(
                    MessageBuilder.createTextMessage(team, SessionTypeEnum.Team, text), false);
        });
    }

    private static StudentRealActivity watchL1() {
        // 2021001 is already signed up for l1, so the watch button starts the player instead of
        // showing the sign-up toast.
        l1As("2021001", "123456").findViewById(R.id.go).performClick();
        return waitForNext(StudentRealActivity.class);
    }

    @Test
    public void l3_viewerWatchesStreamWithDanmaku() {
        StudentRealActivity player = watchL1();
        PLVideoView video = player.findViewById(R.id.VideoView);
        // l1 is on air, so the player is given the session's live stream path rather than a
        // replay.
        assertEquals("rtmp://jobs.example/live/l1", video.getVideoPath());
        assertTrue(video.isPlaying());
        say("u1003", "team-l1", "欢迎大家");
        View danmu = player.findViewById(R.id.danmu_layout);
        // A danmaku item shows the sender's display name next to the text.
        waitUntil("the danmaku", () -> visibleTexts(danmu).containsAll(Arrays.asList("王子涵", "欢迎大家")));
    }

    @Test
    public void l4_viewerOpensHostJobDuringStream() {
        StudentRealActivity player = watchL1();
        player.findViewById(R.id.job_icon).performClick();
        // dialog is looked up again on each poll because the dialog appears only after the job
        // list loads. Its header counts the host's jobs.
        waitUntil("the job list", () -> dialog(player) != null && visibleTexts(dialog(player)).contains("3个招聘职位"));
        RecyclerView list = tall(dialog(player).findViewById(R.id.listview));
        assertEquals(Arrays.asList("Java开发工程师", "Android开发实习生", "测试工程师"), visibleTexts(list));
        // Position 1 is the second job. Its detail url joins the job id and the company id.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(Urls.StaticHtml.JOBDETAILS + "j102&companyId=c2001",
                waitForNext(BusinessWebActivity.class).getIntent().getStringExtra("url"));
    }

    /** Lays the list out tall enough for all its rows. */
    private static RecyclerView tall(RecyclerView list) {
        // Exact specs of 1000 by 5000 pixels and a layout pass make the RecyclerView bind enough
        // rows for every item of these short lists to become a child view whose text can be read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 5000);
        return list;
    }

    private static View tab(FragmentActivity a, Class<? extends Fragment> type) {
        // Returns the root view of the first fragment of that type in the activity's fragment
        // manager. get() throws when no such fragment is attached yet.
        return a.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get().getView();
    }

    private static View question(View tab, String text) {
        // The list is laid out first so every row is a child. On a miss, the error lists the texts
        // that are shown so the failure is easy to read.
        RecyclerView list = tall(tab.findViewById(R.id.rv_list));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (visibleTexts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no question " + text + " in " + visibleTexts(list));
    }

    /** Whether the question list shows first above second. */
    private static boolean before(View tab, String first, String second) {
        List<String> t = visibleTexts(tall(tab.findViewById(R.id.rv_list)));
        // The contains check rejects a missing first. A missing second gives indexOf -1, so the
        // comparison fails too.
        return t.contains(first) && t.indexOf(first) < t.indexOf(second);
    }

    @Test
    public void l5_studentAsksAndLikesQuestions() {
        // l1As returns the student preview of l1, and its question tab is used throughout.
        View tab = tab(l1As("2021001", "123456"), LiveDetailQuestionFragment.class);
        String q1 = "实习生可以转正吗？", q2 = "Java岗位需要哪些技能？";
        // The tab first sorts by popularity, which is expected to put q1 above q2.
        waitUntil("the questions, hottest first", () -> before(tab, q1, q2));
        // The like control of q2, which this user has not liked, adds a like and raises its count
        // to 1.
        question(tab, q2).findViewById(R.id.like_layout).performClick();
        waitUntil("the like", () -> visibleTexts(question(tab, q2)).contains("1"));
        question(tab, q1).findViewById(R.id.like_layout).performClick(); // liked before: takes it back
        waitUntil("the unlike", () -> visibleTexts(question(tab, q1)).contains("0"));
        // One like list per stored question, in stored order. The first question lost u1001's
        // like, and the second gained it.
        assertEquals("[[], [\"u1001\"]]", likes());
        // newTv switches to newest first, which puts q2 above q1.
        tab.findViewById(R.id.newTv).performClick();
        waitUntil("newest first", () -> before(tab, q2, q1));
        // An empty input is refused locally with a toast.
        tab.findViewById(R.id.send).performClick();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        ((EditText) tab.findViewById(R.id.inputEt)).setText("有哪些福利？");
        tab.findViewById(R.id.send).performClick();
        waitUntil("the new question on top", () -> before(tab, "有哪些福利？", q2));
        // After the third question, the tab is expected to show a 3.
        assertTrue(visibleTexts(tab).contains("3"));
        // The new question is stored third, at index 2, under the logged-in user u1001.
        assertEquals("u1001", BackendServer.data("questions").get(2).getAsJsonObject().get("userId").getAsString());
    }

    private static String likes() {
        List<String> l = new ArrayList<>();
        // Each question's likes array is turned into its JSON text and joined into one list
        // string, e.g. "[[], [\"u1001\"]]".
        BackendServer.data("questions").forEach(q -> l.add(q.getAsJsonObject().get("likes").toString()));
        return l.toString();
    }

    @Test
    public void l6_hostAnswersQuestion() {
        // The company account of l1's host c2001 logs in.
        main = logIn(LoginCompanyActivity.class, "xingchen", "123456");
        CompanyRealPreviewActivity a = open(CompanyRealPreviewActivity.class, "1", "l1", "c2001");
        View tab = tab(a, LiveDetailQuestionFragment.class);
        String q2 = "Java岗位需要哪些技能？";
        waitUntil("the questions", () -> before(tab, "实习生可以转正吗？", q2));
        // For the host, the question input stays hidden until a question is picked to answer.
        assertEquals(View.GONE, tab.findViewById(R.id.send_question).getVisibility());
        // Tapping a question's content starts an answer to its asker: the input appears, and its
        // hint names the asker after an @.
        question(tab, q2).findViewById(R.id.content).performClick();
        EditText input = tab.findViewById(R.id.inputEt);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.send_question).getVisibility());
        assertEquals("@张晓明", input.getHint().toString());
        input.setText("熟悉Java和Spring即可。");
        tab.findViewById(R.id.send).performClick();
        waitUntil("the answer", () -> visibleTexts(question(tab, q2)).toString().contains("熟悉Java和Spring即可。"));
        // The answer is stored on the second question, index 1, as an answerList with one entry.
        assertEquals("[\"熟悉Java和Spring即可。\"]",
                BackendServer.data("questions").get(1).getAsJsonObject().get("answerList").toString());

        // a rotation closes the reconnect notice, which could no longer start the broadcast
        a.findViewById(R.id.go).performClick();
        // Depending on the clock compared with the session's start time, the early-start question
        // may come first. Confirming it leads on to the reconnect notice.
        waitUntil("a dialog", () -> dialog(a) != null);
        if (visibleTexts(dialog(a)).contains(EARLY)) {
            dialog(a).findViewById(R.id.alert_positive).performClick();
        }
        waitUntil("the notice", () -> dialog(a) != null && visibleTexts(dialog(a)).contains("直播过程中若出现中断情况，请及时重连"));
        // recreate plays the part of a rotation. Once the looper is idle, the current activity is
        // the new instance, and it must show no dialog.
        a.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(dialog((CompanyRealPreviewActivity) BaseAppManager.getInstance().currentActivity()));
    }

    @Test
    public void l7_viewerDiscussesInChatRoom() {
        View tab = tab(l1As("2021001", "123456"), LiveDetailDiscussFragment.class);
        EditText input = tab.findViewById(R.id.editTextMessage);
        // A blank message is refused with a toast before anything is sent.
        tab.findViewById(R.id.buttonSendMessage).performClick();
        assertEquals("不能发送空白内容", ShadowToast.getTextOfLatestToast());
        input.setText("请问几点结束？");
        tab.findViewById(R.id.buttonSendMessage).performClick();
        // The host account c2001 replies in the session's team.
        say("c2001", "team-l1", "九点结束。");
        RecyclerView list = tab.findViewById(R.id.messageListView);
        waitUntil("the host's reply", () -> visibleTexts(tall(list)).contains("九点结束。"));
        // The list reads a sender label and a text for each message, in order: the user's own
        // message, labelled 我, then the host's reply, labelled 主持人.
        assertEquals(Arrays.asList("我", "请问几点结束？", "主持人", "九点结束。"), visibleTexts(list));
        // Sending clears the input.
        assertEquals("", input.getText().toString());
        say("u1003", "team-l1", "我也想知道。");
        waitUntil("a student's message", () -> visibleTexts(tall(list)).contains("我也想知道。"));
        // The last row is the other student's message, and its first child is the sender's name
        // view.
        TextView sender = (TextView) ((ViewGroup) list.getChildAt(list.getChildCount() - 1)).getChildAt(0);
        sender.performLongClick();
        // A long press on a sender puts a mention of that name into the input, padded with one
        // space on each side.
        assertEquals(" @" + sender.getText() + " ", input.getText().toString());
    }

    @Test
    public void l7_hostSeesStudentsInChatRoom() {
        main = logIn(LoginCompanyActivity.class, "xingchen", "123456");
        CompanyRealPreviewActivity a = open(CompanyRealPreviewActivity.class, "1", "l1", "c2001");
        say("u1003", "team-l1", "老师好！");
        // On the host's screen, the discussion lives in a separate fragment class,
        // TeacherLiveDetailDiscussFragment.
        waitUntil("the student's message", () -> visibleTexts(tab(a, TeacherLiveDetailDiscussFragment.class)).contains("老师好！"));
    }

    /**
     * Text of the dialog that asks whether to start before the scheduled time. goOnAir and l6 use
     * it to tell which dialog came first.
     */
    private static final String EARLY = "现在还没到开始时间，确定开始直播吗？";
    /**
     * Set by each goOnAir call. l8 reads it to check that going on air for l2 was asked about as
     * early.
     */
    private static boolean askedEarly;

    /** The host logs in, opens the session, confirms the dialogs and goes on air. */
    private static CompanyRealActivity goOnAir(String account, String id, String hostId) {
        // The broadcast screen uses the camera, so the permission is granted up front on the
        // shadow application.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main = logIn(LoginCompanyActivity.class, account, "123456");
        CompanyRealPreviewActivity a = open(CompanyRealPreviewActivity.class, "1", id, hostId);
        a.findViewById(R.id.go).performClick();
        waitUntil("a dialog", () -> dialog(a) != null);
        // Records which of the two dialogs came first.
        askedEarly = visibleTexts(dialog(a)).contains(EARLY);
        if (askedEarly) {
            dialog(a).findViewById(R.id.alert_positive).performClick();
            // After the confirm, waits until the dialog on screen is no longer the early-start
            // question.
            waitUntil("the reconnect notice", () -> dialog(a) != null && !visibleTexts(dialog(a)).contains(EARLY));
        }
        assertTrue(visibleTexts(dialog(a)).contains("直播过程中若出现中断情况，请及时重连"));
        // Here the notice's cancel button is the one that leads on to the broadcast screen.
        dialog(a).findViewById(R.id.cancel).performClick();
        return waitForNext(CompanyRealActivity.class);
    }

    /** Ends the broadcast as the host does: end, confirm. */
    private static void end(CompanyRealActivity live) {
        // Ending takes a confirm. The wait for the success toast ensures the backend has answered
        // before the activity is checked as finishing.
        live.findViewById(R.id.finish_live).performClick();
        waitUntil("the question", () -> dialog(live) != null && visibleTexts(dialog(live)).contains("确定要结束直播吗？"));
        dialog(live).findViewById(R.id.alert_positive).performClick();
        waitUntil("the end", () -> "结束直播成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(live.isFinishing());
    }

    /** The dialog on screen, or null. */
    private static View dialog(FragmentActivity a) {
        // Scans every fragment of the activity. The first DialogFragment whose dialog is showing
        // yields its window's decor view. The method returns null when none is showing, so callers
        // poll it and recheck it for null.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            Dialog d = f instanceof DialogFragment ? ((DialogFragment) f).getDialog() : null;
            if (d != null && d.isShowing()) {
                return d.getWindow().getDecorView();
            }
        }
        return null;
    }

    private static String liveStatus(int i) {
        // Reads liveStatus of the i-th stored session as a string. Index 1 is l2 in these tests:
        // "0" on air, "2" once ended.
        return BackendServer.data("lives").get(i).getAsJsonObject().get("liveStatus").getAsString();
    }

    @Test
    public void l8_hostStartsBroadcast() {
        CompanyRealActivity live = goOnAir("lanhai", "l2", "c2002");
        assertTrue(askedEarly);
        // The intent's stream url joins l2's stream path and its team as the key.
        assertEquals("rtmp://jobs.example/live/l2?key=team-l2", live.getIntent().getStringExtra("streamUrl"));
        // On air, the stored status of l2 reads "0".
        assertEquals("0", liveStatus(1));
        TextView time = live.findViewById(R.id.living_time);
        // Only the prefix is checked, so the test does not depend on exactly how many seconds have
        // passed.
        waitUntil("the live timer", () -> time.getText().toString().startsWith("直播中 00:0"));
        live.findViewById(R.id.job).performClick(); // L4 for the host: the own company's jobs
        waitUntil("the job list", () -> dialog(live) != null && visibleTexts(dialog(live)).contains("2个招聘职位"));
        assertEquals(Arrays.asList("客户经理", "风险分析师"), visibleTexts(tall(dialog(live).findViewById(R.id.listview))));
        live.recreate(); // a rotation closes the list, which lost the company and session it lists
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(dialog((CompanyRealActivity) BaseAppManager.getInstance().currentActivity()));
    }

    /** A field of a screen: the player, the streaming stand-in (nothing to see of them here). */
    private static Object field(Object o, Class<?> owner, String name) {
        try {
            // getDeclaredField does not search superclasses, so owner must be the class that
            // declares the field, such as AVStreamingActivity for a CompanyRealActivity. A
            // reflection failure becomes an AssertionError, so callers need no throws clause.
            Field f = owner.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void l9_hostControlsAndEndsBroadcast() {
        CompanyRealActivity live = goOnAir("lanhai", "l2", "c2002");
        MediaStreamingManager streaming = (MediaStreamingManager) field(live, AVStreamingActivity.class, "mMediaStreamingManager");
        CameraStreamingSetting camera = (CameraStreamingSetting) field(live, AVStreamingActivity.class, "mCameraStreamingSetting");
        // Controls are used only after the streaming manager reports that it is streaming.
        waitUntil("streaming", streaming::isStreaming);
        // The more button opens the controls that include the mute switch.
        live.findViewById(R.id.more).performClick();
        live.findViewById(R.id.voice_switch).performClick();
        assertTrue(streaming.isMuted());
        live.findViewById(R.id.switchtv).performClick();
        // Lets 100 ms of main-looper time pass so that work the camera switch posts with a delay
        // can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        waitUntil("the back camera", () -> camera.getCameraId() == Camera.CameraInfo.CAMERA_FACING_BACK);
        ((EditText) live.findViewById(R.id.editTextMessage)).setText("欢迎提问");
        live.findViewById(R.id.buttonSendMessage).performClick();
        View danmu = live.findViewById(R.id.danmu_layout);
        waitUntil("the host's danmaku", () -> visibleTexts(danmu).toString().contains("欢迎提问"));
        end(live);
        // After ending, the stored status of l2 reads "2".
        assertEquals("2", liveStatus(1));
    }

    @Test
    public void l10_hostWatchesOwnReplay() {
        // l1 is broadcast and then ended. main still holds the host screen from goOnAir's login,
        // so open can start the preview again.
        end(goOnAir("xingchen", "l1", "c2001"));
        CompanyRealPreviewActivity a = open(CompanyRealPreviewActivity.class, "1", "l1", "c2001");
        a.findViewById(R.id.go).performClick();
        StudentRealActivity player = waitForNext(StudentRealActivity.class);
        PLVideoView video = player.findViewById(R.id.VideoView);
        // The ended session now plays its replay from the backend host, not the live stream.
        assertEquals(BackendServer.HOST + "replay/l1.m3u8", video.getVideoPath());
        assertTrue(video.isPlaying());
        assertEquals(View.VISIBLE, player.findViewById(R.id.replay_layout).getVisibility());
    }

    @Test
    public void l11_viewerWatchesReplayWithDanmakuZoomAndJobs() {
        main = logIn(LoginStudentActivity.class, "2021001", "123456");
        // fairType "2" with l3 opens the recorded session. The started intent is taken and built
        // by hand so the controller can be kept for the configuration change below.
        LiveHelper.start(main, "2", "l3", "c2003");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<VedioPlayActivity> c = Robolectric.buildActivity(VedioPlayActivity.class, intent).setup();
        VedioPlayActivity a = c.get();
        waitUntil("the session's details", () -> screenTexts(a).contains("绿野制造宣讲回放"));
        // the player's surface comes up (Robolectric's SurfaceView doesn't by itself), then play
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) a.findViewById(R.id.player)).getFakeSurfaceHolder();
        // Every registered callback is told the fake holder's surface was created.
        holder.getCallbacks().forEach(cb -> cb.surfaceCreated(holder));
        a.findViewById(R.id.go).performClick();
        // replayUrl is filled once the replay address arrives, and playView reports that it is
        // playing after that.
        waitUntil("playback", () -> field(a, VedioPlayActivity.class, "replayUrl") != null
                && ((PlayView) field(a, VedioPlayActivity.class, "playView")).getIsPlaying());
        assertEquals(BackendServer.HOST + "replay/l3.m3u8", field(a, VedioPlayActivity.class, "replayUrl"));
        // zoom: the device turns to landscape and the danmaku shows the discussion
        a.findViewById(R.id.zoom).performClick();
        // Zoom only requests landscape. The qualifiers and the configuration change are then
        // applied by hand through the controller.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+land");
        c.configurationChange(a.getResources().getConfiguration());
        View danmu = a.findViewById(R.id.danmu_layout);
        say("u1003", "team-l3", "回放很清楚");
        waitUntil("the danmaku", () -> danmu.isShown() && visibleTexts(danmu).toString().contains("回放很清楚"));
        // The danmu button turns the danmaku off and hides its layout.
        a.findViewById(R.id.danmu).performClick();
        assertEquals("弹幕已关闭", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, danmu.getVisibility());
        // the job list at the side
        a.findViewById(R.id.recruit_iv).performClick();
        RecyclerView jobs = tall(a.findViewById(R.id.job_list));
        // The header row is part of the list's texts, so position 1 below is the first job.
        assertEquals(Arrays.asList("2个招聘职位", "机械设计工程师", "生产管理兼职助理"), visibleTexts(jobs));
        jobs.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(Urls.StaticHtml.JOBDETAILS + "j301&companyId=c2003",
                waitForNext(BusinessWebActivity.class).getIntent().getStringExtra("url"));
    }
}
