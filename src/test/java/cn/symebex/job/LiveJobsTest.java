package cn.symebex.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.TeamService;
import com.pili.pldroid.player.widget.PLVideoView;
import com.qiniu.pili.droid.streaming.CameraStreamingSetting;
import com.qiniu.pili.droid.streaming.MediaStreamingManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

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
import cn.symebex.live.utils.LiveHelper;
import cn.symebex.live.view.LiveRecruitDialog;
import cn.symebex.live.view.PlayView;
import cn.symebex.server.BackendServer;

/** L1-L11: live sessions, as viewer and as host. */
public class LiveJobsTest extends AppTest {

    /** Opens a session the way the live lists do (LiveHelper.start) and waits for its details. */
    private static <T extends Activity> T open(Activity from, Class<T> screen, String fairType, String id, String hostId) {
        LiveHelper.start(from, fairType, id, hostId);
        T a = waitForNext(screen);
        waitUntil("the session's details", () -> screenTexts(a).stream().anyMatch(t -> t.contains("人收看")));
        return a;
    }

    @Test
    public void l1_viewerOpensSessionDetails() {
        MainActivity main = logIn(LoginStudentActivity.class, "2021003", "654321");
        StudentRealPreviewActivity a = open(main, StudentRealPreviewActivity.class, "1", "l1", "c2001");
        List<String> texts = screenTexts(a);
        System.out.println(texts);
        assertTrue(texts.toString(), texts.contains("星辰科技直播宣讲") && texts.contains("星辰科技有限公司"));
        a.findViewById(R.id.recruit).performClick();
        BusinessWebActivity web = waitForNext(BusinessWebActivity.class);
        assertEquals(Urls.StaticHtml.JOBLIST + "l1", web.getIntent().getStringExtra("url"));
    }

    @Test
    public void l2_studentSignsUpForSession() {
        MainActivity main = logIn(LoginStudentActivity.class, "2021003", "654321");
        StudentRealPreviewActivity a = open(main, StudentRealPreviewActivity.class, "1", "l1", "c2001");
        a.findViewById(R.id.go).performClick();
        assertEquals("报名后才可观看直播", ShadowToast.getTextOfLatestToast());
        TextView bottom = a.findViewById(R.id.bottom_tv);
        assertEquals("免费报名 ", bottom.getText().toString());
        bottom.performClick();
        waitUntil("the sign-up", () -> "报名成功".equals(ShadowToast.getTextOfLatestToast()));
        waitUntil("the reload", () -> bottom.getVisibility() == View.GONE);
        assertTrue(BackendServer.data("signUps").toString().contains("{\"fairId\":\"l1\",\"userId\":\"u1003\""));
        assertEquals(View.VISIBLE, a.findViewById(R.id.go_layout).getVisibility());
    }

    @Test
    public void l2_loggedOutSignUpOpensStudentLogin() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudentRealPreviewActivity.class).putExtra("liveCode", "l1");
        StudentRealPreviewActivity a = Robolectric.buildActivity(StudentRealPreviewActivity.class, intent).setup().get();
        waitUntil("the session's details", () -> screenTexts(a).contains("免费报名 "));
        a.findViewById(R.id.bottom_tv).performClick();
        waitForNext(LoginStudentActivity.class);
    }

    @Test
    public void l3_viewerWatchesStreamWithDanmaku() {
        MainActivity main = logIn(LoginStudentActivity.class, "2021001", "123456");
        StudentRealPreviewActivity a = open(main, StudentRealPreviewActivity.class, "1", "l1", "c2001");
        a.findViewById(R.id.go).performClick();
        StudentRealActivity player = waitForNext(StudentRealActivity.class);
        PLVideoView video = player.findViewById(R.id.VideoView);
        assertEquals("rtmp://jobs.example/live/l1", video.getVideoPath());
        assertTrue(video.isPlaying());
        NIMClient.actAs("u1003", () -> {
            NIMClient.getService(TeamService.class).applyJoinTeam("team-l1", "");
            NIMClient.getService(MsgService.class).sendMessage(
                    MessageBuilder.createTextMessage("team-l1", SessionTypeEnum.Team, "欢迎大家"), false);
        });
        View danmu = player.findViewById(R.id.danmu_layout);
        waitUntil("the danmaku", () -> visibleTexts(danmu).stream().anyMatch(t -> t.contains("欢迎大家")));
        System.out.println(">> " + screenTexts(player));
    }

    /** A signed-up student (2021001) on the live session l1's player. */
    private static StudentRealActivity watchL1() {
        MainActivity main = logIn(LoginStudentActivity.class, "2021001", "123456");
        StudentRealPreviewActivity a = open(main, StudentRealPreviewActivity.class, "1", "l1", "c2001");
        a.findViewById(R.id.go).performClick();
        return waitForNext(StudentRealActivity.class);
    }

    /** Waits for the job list dialog, checks its rows and opens the second job. */
    private static void openSecondJob(FragmentActivity on, String... jobs) {
        waitUntil("the job list", () -> {
            LiveRecruitDialog d = (LiveRecruitDialog) on.getSupportFragmentManager().findFragmentByTag(" ");
            return d != null && d.getDialog() != null
                    && visibleTexts(d.getDialog().getWindow().getDecorView()).contains(jobs.length + "个招聘职位");
        });
        LiveRecruitDialog d = (LiveRecruitDialog) on.getSupportFragmentManager().findFragmentByTag(" ");
        List<String> texts = visibleTexts(d.getDialog().getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList(jobs)));
        tall(d.getDialog().findViewById(R.id.listview)).findViewHolderForAdapterPosition(1).itemView.performClick();
    }

    @Test
    public void l4_viewerOpensHostJobDuringStream() {
        StudentRealActivity player = watchL1();
        player.findViewById(R.id.job_icon).performClick();
        openSecondJob(player, "Java开发工程师", "Android开发实习生", "测试工程师");
        BusinessWebActivity web = waitForNext(BusinessWebActivity.class);
        assertEquals(Urls.StaticHtml.JOBDETAILS + "j102&companyId=c2001", web.getIntent().getStringExtra("url"));
    }

    /** Lays the list out tall enough to hold all its rows, as on a long screen. */
    private static RecyclerView tall(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 5000);
        return list;
    }

    private static <F extends Fragment> F tab(FragmentActivity a, Class<F> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The row of the question with that text, in the order the list shows. */
    private static View question(View tab, String text) {
        RecyclerView list = tall(tab.findViewById(R.id.rv_list));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (visibleTexts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no question " + text + " in " + visibleTexts(list));
    }

    private static String order(View tab, String q1, String q2) {
        List<String> t = visibleTexts(tall(tab.findViewById(R.id.rv_list)));
        return t.indexOf(q1) < t.indexOf(q2) ? q1 + "<" + q2 : q2 + "<" + q1;
    }

    @Test
    public void l5_studentAsksAndLikesQuestions() {
        MainActivity main = logIn(LoginStudentActivity.class, "2021001", "123456");
        StudentRealPreviewActivity a = open(main, StudentRealPreviewActivity.class, "1", "l1", "c2001");
        View tab = tab(a, LiveDetailQuestionFragment.class).getView();
        String q1 = "实习生可以转正吗？", q2 = "Java岗位需要哪些技能？";
        waitUntil("the questions", () -> visibleTexts(tall(tab.findViewById(R.id.rv_list))).contains(q2));
        assertEquals(q1 + "<" + q2, order(tab, q1, q2)); // hottest first
        // like q2, take back the like of q1
        question(tab, q2).findViewById(R.id.like_layout).performClick();
        waitUntil("the like", () -> visibleTexts(question(tab, q2)).contains("1"));
        question(tab, q1).findViewById(R.id.like_layout).performClick();
        waitUntil("the unlike", () -> visibleTexts(question(tab, q1)).contains("0"));
        assertEquals("[\"u1001\"]", BackendServer.data("questions").get(1).getAsJsonObject().get("likes").toString());
        assertEquals("[]", BackendServer.data("questions").get(0).getAsJsonObject().get("likes").toString());
        // newest first, then ask
        tab.findViewById(R.id.newTv).performClick();
        waitUntil("newest first", () -> order(tab, q1, q2).equals(q2 + "<" + q1));
        tab.findViewById(R.id.send).performClick();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        ((EditText) tab.findViewById(R.id.inputEt)).setText("有哪些福利？");
        tab.findViewById(R.id.send).performClick();
        waitUntil("the new question", () -> visibleTexts(tall(tab.findViewById(R.id.rv_list))).contains("有哪些福利？"));
        assertEquals("有哪些福利？<" + q2, order(tab, "有哪些福利？", q2));
        assertTrue(visibleTexts(tab).contains("3"));
        assertEquals("u1001", BackendServer.data("questions").get(2).getAsJsonObject().get("userId").getAsString());
    }

    @Test
    public void l6_hostAnswersQuestion() {
        MainActivity main = logIn(LoginCompanyActivity.class, "xingchen", "123456");
        CompanyRealPreviewActivity a = open(main, CompanyRealPreviewActivity.class, "1", "l1", "c2001");
        View tab = tab(a, LiveDetailQuestionFragment.class).getView();
        String q2 = "Java岗位需要哪些技能？";
        waitUntil("the questions", () -> visibleTexts(tall(tab.findViewById(R.id.rv_list))).contains(q2));
        assertEquals(View.GONE, tab.findViewById(R.id.send_question).getVisibility());
        question(tab, q2).findViewById(R.id.content).performClick();
        EditText input = tab.findViewById(R.id.inputEt);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.send_question).getVisibility());
        assertEquals("@张晓明", input.getHint().toString());
        input.setText("熟悉Java和Spring即可。");
        tab.findViewById(R.id.send).performClick();
        waitUntil("the answer", () -> visibleTexts(question(tab, q2)).toString().contains("熟悉Java和Spring即可。"));
        assertEquals("[\"熟悉Java和Spring即可。\"]", BackendServer.data("questions").get(1).getAsJsonObject().get("answerList").toString());
    }

    @Test
    public void l7_viewerDiscussesInChatRoom() {
        MainActivity main = logIn(LoginStudentActivity.class, "2021001", "123456");
        StudentRealPreviewActivity a = open(main, StudentRealPreviewActivity.class, "1", "l1", "c2001");
        View tab = tab(a, LiveDetailDiscussFragment.class).getView();
        RecyclerView list = tab.findViewById(R.id.messageListView);
        tab.findViewById(R.id.buttonSendMessage).performClick();
        assertEquals("不能发送空白内容", ShadowToast.getTextOfLatestToast());
        ((EditText) tab.findViewById(R.id.editTextMessage)).setText("请问几点结束？");
        tab.findViewById(R.id.buttonSendMessage).performClick();
        NIMClient.actAs("c2001", () -> {
            NIMClient.getService(TeamService.class).applyJoinTeam("team-l1", "");
            NIMClient.getService(MsgService.class).sendMessage(
                    MessageBuilder.createTextMessage("team-l1", SessionTypeEnum.Team, "九点结束。"), false);
        });
        waitUntil("the host's reply", () -> visibleTexts(tall(list)).contains("九点结束。"));
        assertEquals(Arrays.asList("我", "请问几点结束？", "主持人", "九点结束。"), visibleTexts(list));
        assertEquals("", ((EditText) tab.findViewById(R.id.editTextMessage)).getText().toString());
    }

    private static final String EARLY = "现在还没到开始时间，确定开始直播吗？";
    private static boolean askedEarly;
    private static MainActivity host;

    /** The host logs in, opens the session, confirms the dialogs and goes on air. */
    private static CompanyRealActivity goOnAir(String account, String id, String hostId) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        host = logIn(LoginCompanyActivity.class, account, "123456");
        CompanyRealPreviewActivity a = open(host, CompanyRealPreviewActivity.class, "1", id, hostId);
        a.findViewById(R.id.go).performClick();
        waitUntil("a dialog", () -> dialog(a) != null);
        askedEarly = screenTexts(dialog(a)).contains(EARLY);
        if (askedEarly) {
            dialog(a).findViewById(R.id.alert_positive).performClick();
            waitUntil("the reconnect notice", () -> !screenTexts(dialog(a)).contains(EARLY));
        }
        assertTrue(screenTexts(dialog(a)).contains("直播过程中若出现中断情况，请及时重连"));
        dialog(a).findViewById(R.id.cancel).performClick();
        return waitForNext(CompanyRealActivity.class);
    }

    /** Ends the broadcast as the host does: end, confirm. */
    private static void end(CompanyRealActivity live) {
        live.findViewById(R.id.finish_live).performClick();
        waitUntil("the question", () -> screenTexts(dialog(live)).contains("确定要结束直播吗？"));
        dialog(live).findViewById(R.id.alert_positive).performClick();
        waitUntil("the end", () -> "结束直播成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(live.isFinishing());
    }

    private static View dialog(FragmentActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                return ((DialogFragment) f).getDialog().getWindow().getDecorView();
            }
        }
        return null;
    }

    private static List<String> screenTexts(View v) {
        return v == null ? Arrays.asList() : visibleTexts(v);
    }

    @Test
    public void l8_hostStartsBroadcast() {
        CompanyRealActivity live = goOnAir("lanhai", "l2", "c2002"); // starts in 2099
        assertTrue(askedEarly);
        assertEquals("rtmp://jobs.example/live/l2?key=team-l2", live.getIntent().getStringExtra("streamUrl"));
        assertEquals("0", BackendServer.data("lives").get(1).getAsJsonObject().get("liveStatus").getAsString());
        TextView time = live.findViewById(R.id.living_time);
        waitUntil("the live timer", () -> time.getText().toString().startsWith("直播中 00:0"));
    }

    /** The streaming stand-in the host screen holds (the camera has nothing to show here). */
    private static Object field(CompanyRealActivity a, String name) throws ReflectiveOperationException {
        Field f = AVStreamingActivity.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(a);
    }

    @Test
    public void l9_hostControlsAndEndsBroadcast() throws ReflectiveOperationException {
        CompanyRealActivity live = goOnAir("lanhai", "l2", "c2002");
        MediaStreamingManager streaming = (MediaStreamingManager) field(live, "mMediaStreamingManager");
        CameraStreamingSetting camera = (CameraStreamingSetting) field(live, "mCameraStreamingSetting");
        waitUntil("streaming", streaming::isStreaming);
        live.findViewById(R.id.more).performClick();
        live.findViewById(R.id.voice_switch).performClick();
        assertTrue(streaming.isMuted());
        live.findViewById(R.id.switchtv).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        waitUntil("the back camera", () -> camera.getCameraId() == Camera.CameraInfo.CAMERA_FACING_BACK);
        // the host's chat: a danmaku marked as the host's
        ((EditText) live.findViewById(R.id.editTextMessage)).setText("欢迎提问");
        live.findViewById(R.id.buttonSendMessage).performClick();
        View danmu = live.findViewById(R.id.danmu_layout);
        waitUntil("the danmaku", () -> visibleTexts(danmu).toString().contains("欢迎提问"));
        end(live);
        assertEquals("2", BackendServer.data("lives").get(1).getAsJsonObject().get("liveStatus").getAsString());
    }

    @Test
    public void l10_hostWatchesOwnReplay() {
        end(goOnAir("xingchen", "l1", "c2001"));
        CompanyRealPreviewActivity a = open(host, CompanyRealPreviewActivity.class, "1", "l1", "c2001");
        assertEquals(View.GONE, a.findViewById(R.id.bottom_tv).getVisibility());
        a.findViewById(R.id.go).performClick();
        StudentRealActivity player = waitForNext(StudentRealActivity.class);
        PLVideoView video = player.findViewById(R.id.VideoView);
        assertEquals(BackendServer.HOST + "replay/l1.m3u8", video.getVideoPath());
        assertTrue(video.isPlaying());
        assertEquals(View.VISIBLE, player.findViewById(R.id.replay_layout).getVisibility());
        assertEquals(View.GONE, player.findViewById(R.id.discuss_tv).getVisibility());
    }

    @Test
    public void l11_viewerWatchesReplayWithDanmakuZoomAndJobs() {
        MainActivity main = logIn(LoginStudentActivity.class, "2021001", "123456");
        LiveHelper.start(main, "2", "l3", "c2003");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<VedioPlayActivity> c = Robolectric.buildActivity(VedioPlayActivity.class, intent).setup();
        VedioPlayActivity a = c.get();
        waitUntil("the session's details", () -> screenTexts(a).contains("绿野制造宣讲回放"));
        // the player's surface comes up, then the viewer taps play
        SurfaceView surface = a.findViewById(R.id.player);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
        holder.getCallbacks().forEach(cb -> cb.surfaceCreated(holder));
        a.findViewById(R.id.go).performClick();
        waitUntil("playback", () -> field(a, "playView") != null && ((PlayView) field(a, "playView")).getIsPlaying());
        assertEquals(BackendServer.HOST + "replay/l3.m3u8", field(a, "replayUrl"));
        // zoom: the device turns to landscape, the danmaku shows the discussion
        a.findViewById(R.id.zoom).performClick();
        RuntimeEnvironment.setQualifiers("+land");
        c.configurationChange(a.getResources().getConfiguration());
        View danmu = a.findViewById(R.id.danmu_layout);
        assertEquals(View.VISIBLE, danmu.getVisibility());
        NIMClient.actAs("u1003", () -> {
            NIMClient.getService(TeamService.class).applyJoinTeam("team-l3", "");
            NIMClient.getService(MsgService.class).sendMessage(
                    MessageBuilder.createTextMessage("team-l3", SessionTypeEnum.Team, "回放很清楚"), false);
        });
        waitUntil("the danmaku", () -> visibleTexts(danmu).toString().contains("回放很清楚"));
        a.findViewById(R.id.danmu).performClick();
        assertEquals("弹幕已关闭", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, danmu.getVisibility());
        // the job list at the side
        a.findViewById(R.id.recruit_iv).performClick();
        RecyclerView jobs = a.findViewById(R.id.job_list);
        assertEquals(View.VISIBLE, jobs.getVisibility());
        List<String> texts = visibleTexts(tall(jobs));
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("2个招聘职位", "机械设计工程师", "生产管理兼职助理")));
        jobs.findViewHolderForAdapterPosition(1).itemView.performClick();
        BusinessWebActivity web = waitForNext(BusinessWebActivity.class);
        assertEquals(Urls.StaticHtml.JOBDETAILS + "j301&companyId=c2003", web.getIntent().getStringExtra("url"));
    }

    private static Object field(Object o, String name) {
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
