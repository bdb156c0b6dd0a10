/*
 * Drives the company and school accounts through their 我的 tab: logging in, opening web pages,
 * showing QR codes and feeding scanned text back to the app. It then checks the screens, the URLs
 * the app loads and what the backend replacement recorded. meTab logs in and stores the main
 * screen in main, which scan needs to deliver the camera's result, so a test calls company() or
 * school() before scanning. Activities the app starts are popped from Robolectric's queue one by
 * one with next, so every start must be consumed in order, or the next assertion sees the wrong
 * screen.
 */
package cn.symebex.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.common.Constant;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.List;

import cn.symebex.job.business.login.activity.LoginCompanyActivity;
import cn.symebex.job.business.login.activity.LoginSchoolActivity;
import cn.symebex.job.business.main.activity.BusinessWebActivity;
import cn.symebex.job.business.main.activity.MainActivity;
import cn.symebex.job.business.main.activity.QRcodeActivity;
import cn.symebex.job.business.main.activity.QRcodeListActivity;
import cn.symebex.job.business.main.activity.QRcodeResultActivity;
import cn.symebex.job.business.main.fragment.CompanyMeFragment;
import cn.symebex.job.business.main.fragment.SchoolMeFragment;
import cn.symebex.server.BackendServer;

/** C1-C5 and K1-K3: the company's and the school's 我的 tab, QR codes and scans. */
public class CompanySchoolJobsTest extends AppTest {

    /**
     * Set by meTab. scan sends the scanner result to this activity, so it is null until a login
     * has run.
     */
    private MainActivity main;

    /** Logs in and opens the last tab (我的); returns its view once the card shows name. */
    private View meTab(Class<? extends Activity> login, String account, Class<? extends Fragment> type, String name) {
        main = logIn(login, account, "123456");
        TabLayout tabs = main.findViewById(R.id.tabhost);
        // The 我的 tab is taken as the last one, whatever the role's tab count, so the company and
        // the school share this code.
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        // get() throws if no fragment of the type is attached, which fails the test at once.
        View me = main.getSupportFragmentManager().getFragments().stream()
                .filter(type::isInstance).findFirst().get().getView();
        // The card is filled from a server reply, so its texts are polled until the name appears.
        waitUntil("the 我的 card", () -> visibleTexts(me).contains(name));
        return me;
    }

    private View company() {
        return meTab(LoginCompanyActivity.class, "xingchen", CompanyMeFragment.class, "星辰科技有限公司");
    }

    private View school() {
        return meTab(LoginSchoolActivity.class, "teacher01", SchoolMeFragment.class, "赵老师");
    }

    /** The URL the BusinessWebActivity the app started loads (it loads it 100 ms after start). */
    private static String webPage() {
        BusinessWebActivity web = next(BusinessWebActivity.class);
        // 200 ms of looper time is double the delay, so the load has happened by the time the URL
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return shadowOf(firstWebView(web.getWindow().getDecorView())).getLastLoadedUrl();
    }

    private static WebView firstWebView(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        // Depth-first search in which the first match wins; it returns null when the tree holds no
        // WebView.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            WebView w = firstWebView(((ViewGroup) v).getChildAt(i));
            if (w != null) {
                return w;
            }
        }
        return null;
    }

    /** Taps 扫一扫 (permissions granted) and "scans" text with the camera stand-in. */
    private void scan(View me, String text) {
        // The permissions are granted before the tap, so no permission request stands between the
        // tap and the scanner.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        me.findViewById(R.id.scanit_layout).performClick();
        // Takes the scanner's start off the application's queue, so the next call to next or
        // waitForNext sees the screen the scanned text leads to.
        next(CaptureActivity.class);
        ShadowActivity.IntentForResult scanner = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scanner.intent.getComponent().getClassName());
        // Answers the pending request as the scanner would: RESULT_OK, with the text under
        // Constant.CODED_CONTENT.
        shadowOf(main).receiveResult(scanner.intent, Activity.RESULT_OK, new Intent().putExtra(Constant.CODED_CONTENT, text));
    }

    /** Opens the QR code list from the 我的 tab, picks the item named pick, opens its code. */
    private static Intent pickQrCode(View me, List<String> expected, String pick) {
        me.findViewById(R.id.qr_code_layout).performClick();
        QRcodeListActivity list = next(QRcodeListActivity.class);
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        // The rows come from the server. Waiting for the expected count keeps the position lookups
        // below from running on a half-filled adapter.
        waitUntil("the list", () -> rv.getAdapter().getItemCount() == expected.size());
        list.findViewById(R.id.list).performClick();
        // Lets the list opened by the click lay out before its texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screenTexts(list).toString(), screenTexts(list).containsAll(expected));
        // expected must be in adapter order, because the index of pick in it is the row tapped;
        // e.g. 南湖师范学院 is position 1 in c4.
        int position = expected.indexOf(pick);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        assertTrue(screenTexts(list).contains(pick));
        list.findViewById(R.id.open_qrcode).performClick();
        // Peeked first because next consumes the intent, and the caller needs its content extra.
        Intent qr = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        QRcodeActivity code = next(QRcodeActivity.class);
        assertEquals(View.VISIBLE, code.findViewById(R.id.qr_code_layout).getVisibility());
        return qr;
    }

    @Test
    public void c1_companyMeTab_subAccountSeesItsCompany() {
        // A sub-account still sees its parent company's name on the card.
        View me = meTab(LoginCompanyActivity.class, "xingchen_hr1", CompanyMeFragment.class, "星辰科技有限公司");
        assertTrue(visibleTexts(me).containsAll(List.of("我的招聘会", "面试管理", "企业二维码", "扫一扫")));
    }

    @Test
    public void c2_c3_companyWebPages() {
        View me = company();
        me.findViewById(R.id.interview_layout).performClick();
        assertEquals(BackendServer.HOST + "mobile/company/resumeManage", webPage());
        me.findViewById(R.id.jobfair_layout).performClick();
        assertEquals(BackendServer.HOST + "mobile/company/MyFair", webPage());
    }

    @Test
    public void c4_companyArrivalQrCode() {
        Intent qr = pickQrCode(company(), List.of("东岳理工大学", "南湖师范学院"), "南湖师范学院");
        assertEquals(BackendServer.HOST + "mobile/commonPage/comDetailPt?companyId=c2001&schoolId=s02", qr.getStringExtra("content"));
    }

    @Test
    public void c5_companyScans() {
        View me = company();
        scan(me, "http://jobs.example/mobile/commonPage/fairIntro?id=f3&schoolId=s01");
        // The scanned fair link comes back with codeSchoolId=s01&from=2 appended; f14 in
        // FairJobsTest expects from=1 when a student scans the same link.
        assertEquals("http://jobs.example/mobile/commonPage/fairIntro?id=f3&schoolId=s01&codeSchoolId=s01&from=2", webPage());
        scan(me, "{\"fairId\":\"f3\",\"userId\":\"u1001\"}");
        // next is used without waiting, so the refusal screen must already have started when scan
        // returns. signIns stays empty.
        assertTrue(screenTexts(next(QRcodeResultActivity.class)).contains("请使用学校端进行扫一扫"));
        assertEquals(0, BackendServer.data("signIns").size());
    }

    @Test
    public void k1_schoolMeTab() {
        assertTrue(visibleTexts(school()).containsAll(List.of("东岳理工大学就业指导中心", "签到二维码", "扫码签到", "检查更新", "退出登录")));
    }

    @Test
    public void k2_fairSignInQrCode() {
        // The five fairs are listed in the list's order. 冬季校园双选会 is the third, and its code is the
        // same fair link the company scans in c5.
        Intent qr = pickQrCode(school(), List.of("2027届毕业生线上双选会", "春季线上招聘月", "冬季校园双选会", "星辰科技专场宣讲会", "蓝海金融专场招聘会"), "冬季校园双选会");
        assertEquals(BackendServer.HOST + "mobile/commonPage/fairIntro?id=f3&schoolId=s01", qr.getStringExtra("content"));
    }

    /** The student's code once (signed in, recorded), twice (refused), for a fair gone, and text that is no code. */
    @Test
    public void k3_schoolSignsStudentIn_onceOnly() {
        View me = school();
        String code = "{\"fairId\":\"f3\",\"userId\":\"u1001\"}";
        scan(me, code);
        // waitForNext is needed here because this result screen follows the server's reply.
        List<String> texts = screenTexts(waitForNext(QRcodeResultActivity.class));
        assertTrue(texts.toString(), texts.containsAll(List.of("签到成功！", "已成功录入系统")));
        assertEquals(1, BackendServer.data("signIns").size());
        assertEquals("u1001", BackendServer.data("signIns").get(0).getAsJsonObject().get("userId").getAsString());

        // The same fairId and userId again: the server keeps a single record, so the count must
        // still read 1.
        scan(me, code);
        assertTrue(screenTexts(waitForNext(QRcodeResultActivity.class)).contains("签到无效！"));
        assertEquals(1, BackendServer.data("signIns").size());

        scan(me, "{\"fairId\":\"f99\",\"userId\":\"u1001\"}");
        assertTrue(screenTexts(waitForNext(QRcodeResultActivity.class)).contains("该学生参加的招聘会已不存在"));

        // Text that is not JSON is answered before scan returns, so next is used without waiting.
        scan(me, "not a code");
        assertTrue(screenTexts(next(QRcodeResultActivity.class)).contains("该二维码无效"));
    }
}
