package cn.symebex.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.TeamService;
import com.pili.pldroid.player.widget.PLVideoView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.symebex.common_base.net.Urls;
import cn.symebex.job.business.login.activity.LoginStudentActivity;
import cn.symebex.job.business.main.activity.BusinessWebActivity;
import cn.symebex.job.business.main.activity.MainActivity;
import cn.symebex.live.activity.StudentRealActivity;
import cn.symebex.live.activity.StudentRealPreviewActivity;
import cn.symebex.live.utils.LiveHelper;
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
}
