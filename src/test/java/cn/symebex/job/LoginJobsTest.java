/*
 * Runs the app's account flows through its real screens under Robolectric against BackendServer.
 * The flows are picking a school, logging in as student, company or school, binding a phone,
 * resetting and changing passwords, logging out, and being kicked out of IM. Picking a school sets
 * the url_head that later logins use. Tests type into fields with enter, click views, and then
 * wait on toasts, started activities or the data BackendServer has stored. loginScreen points
 * url_head at the backend before building a login screen, and account reads a stored account back
 * to check what the server changed.
 */
package cn.symebex.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.nim.uikit.business.preference.Preferences;
import com.netease.nimlib.sdk.NIMClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;

import cn.symebex.common_base.BaseAppManager;
import cn.symebex.common_base.eventbus.C;
import cn.symebex.common_base.net.RetrofitClient;
import cn.symebex.common_base.net.Urls;
import cn.symebex.common_base.utils.ACache;
import cn.symebex.job.api.ApiForPublic;
import cn.symebex.job.business.login.activity.BindingPhoneActivity;
import cn.symebex.job.business.login.activity.ForgetPWDActivity;
import cn.symebex.job.business.login.activity.LoginCompanyActivity;
import cn.symebex.job.business.login.activity.LoginSchoolActivity;
import cn.symebex.job.business.login.activity.LoginStudentActivity;
import cn.symebex.job.business.login.activity.ResetPWDActivity;
import cn.symebex.job.business.main.activity.MainActivity;
import cn.symebex.job.business.main.activity.MenuActivity;
import cn.symebex.job.business.main.activity.SchoolListActivity;
import cn.symebex.job.business.main.fragment.JobListFragment;
import cn.symebex.server.BackendServer;

/** S2-S11: school choice, the three logins, phone binding, password recovery and change, log out, kick-out. */
public class LoginJobsTest extends AppTest {

    @Test
    public void s2_chooseSchool() {
        SchoolListActivity schools = Robolectric.buildActivity(SchoolListActivity.class).setup().get();
        RecyclerView list = schools.findViewById(R.id.rv_list);
        // The first page holds 20 schools, counted in the adapter's data.
        waitUntil("the first page", () -> schoolsShown(list) == 20);
        tap(list, 2); // 西山职业技术学院, status 1
        assertEquals("暂无权限访问该学校", ShadowToast.getTextOfLatestToast());
        // A refused school starts no activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        list.scrollToPosition(20); // the load-more footer comes into view
        // The second page adds two more schools, for 22 in all.
        waitUntil("the second page", () -> schoolsShown(list) == 22);
        // The last position is scrolled to so that its row is bound and its name shows.
        list.scrollToPosition(21);
        waitUntil("the last school shown", () -> screenTexts(schools).contains("沧澜航空学院"));

        enter(schools, R.id.search, "师范");
        schools.findViewById(R.id.search_tv).performClick();
        // The search narrows the list to a single school.
        waitUntil("the search result", () -> schoolsShown(list) == 1);
        tap(list, 0);
        String nanhu = "http://nanhu.jobs.example/";
        // Tapping the school stores its site as url_head.
        assertEquals(nanhu, ACache.getACache().getAsString("url_head"));

        // 南湖师范学院's site refuses 东岳理工大学's student and lets its own in
        Activity login = next(LoginStudentActivity.class);
        // A student of another school is refused by this school's site.
        enter(login, R.id.phone, "2021001", R.id.password, "123456");
        login.findViewById(R.id.login).performClick();
        waitUntil("the refusal", () -> "该账号不属于当前学校".equals(ShadowToast.getTextOfLatestToast()));
        // Only the account changes, and the typed password stays in place.
        enter(login, R.id.phone, "2022001");
        login.findViewById(R.id.login).performClick();
        // A successful login stores the school's host under C.MAIN.
        waitUntil("the login", () -> nanhu.equals(ACache.getACache().getAsString(C.MAIN)));
        // A phone's fresh process reads Urls here, after the login stored the host in "main"; this
        // JVM read it once (jobs.example): the API the app asks for is the one on the host it reads.
        HashMap<String, Object> apis = new HashMap<>();
        // The key pairs the API interface with Urls.MAIN as this JVM read it, and the value is
        // built for the school's host. setStatic then puts this map in place of RetrofitClient's
        // apiPool.
        apis.put(ApiForPublic.class.getName() + "@" + Urls.MAIN, RetrofitClient.getApi(ApiForPublic.class, nanhu, RuntimeEnvironment.getApplication()));
        setStatic(RetrofitClient.class.getName(), "apiPool", apis);
        MainActivity main = waitForNext(MainActivity.class);
        waitUntil("南湖's news and fair", () -> screenTexts(main).containsAll(List.of("南湖师范学院2027届毕业生供需见面会通知", "南湖师范学院线上双选会")));
        // News and fairs of the default host must not show on the school's main screen.
        assertFalse(screenTexts(main).contains("关于2027届毕业生就业双选会的通知"));
        assertFalse(screenTexts(main).contains("2027届毕业生线上双选会"));
    }

    @Test
    public void s3_studentLogsIn() {
        // A wrong password comes first.
        Activity login = loginScreen(LoginStudentActivity.class, "2021001", "111111");
        waitUntil("the refusal", () -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        enter(login, R.id.password, "123456");
        // Remember is turned on before the successful login.
        login.findViewById(R.id.remember).performClick();
        ImageView tick = login.findViewById(R.id.img);
        // The tick image sits inside the remember view, and its drawable comes from icon_select.
        assertSame(login.findViewById(R.id.remember), tick.getParent());
        assertEquals(R.drawable.icon_select, shadowOf(tick.getDrawable()).getCreatedFromResId());
        login.findViewById(R.id.login).performClick();
        MainActivity main = waitForNext(MainActivity.class);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // A student's main screen has five tabs.
        assertTrue(screenTexts(main).containsAll(List.of("主页", "职位", "招聘会", "消息", "我的")));
        assertEquals(BackendServer.HOST, ACache.getACache().getAsString("main"));
        // The stored token maps back to user u1001 on the backend.
        assertEquals("u1001", BackendServer.accountOfToken(ACache.getACache().getAsString("X-Authorization")).get("userId").getAsString());

        // remembered: the login screen comes back filled in
        Activity again = Robolectric.buildActivity(LoginStudentActivity.class).setup().get();
        // The remembered account and password fill the fields of a newly built screen.
        assertEquals("2021001", ((EditText) again.findViewById(R.id.phone)).getText().toString());
        assertEquals("123456", ((EditText) again.findViewById(R.id.password)).getText().toString());
    }

    @Test
    public void s4_companyLogsIn() {
        // With an empty account, loginScreen only builds the screen.
        Activity student = loginScreen(LoginStudentActivity.class, "", "");
        // tv_login switches to the company login.
        student.findViewById(R.id.tv_login).performClick();
        Activity company = next(LoginCompanyActivity.class);
        enter(company, R.id.phone, "xingchen_hr1", R.id.password, "123456");
        company.findViewById(R.id.login).performClick();
        MainActivity main = waitForNext(MainActivity.class);
        List<String> texts = screenTexts(main);
        // A company's main screen has four tabs, without the 职位 tab.
        assertTrue(texts.toString(), texts.containsAll(List.of("主页", "求职招聘", "消息", "我的")) && !texts.contains("职位"));
        // the sub-account signs in to IM under its own id, the parent id is kept
        assertEquals("c2001_1", Preferences.getUserAccount());
        assertEquals("c2001", Preferences.getString("main_account"));
    }

    @Test
    public void s5_schoolLogsIn() {
        Activity student = loginScreen(LoginStudentActivity.class, "", "");
        // tv_login2 switches to the school login.
        student.findViewById(R.id.tv_login2).performClick();
        Activity school = next(LoginSchoolActivity.class);
        enter(school, R.id.phone, "teacher01", R.id.password, "123456");
        school.findViewById(R.id.login).performClick();
        MainActivity main = waitForNext(MainActivity.class);
        List<String> texts = screenTexts(main);
        assertTrue(texts.toString(), texts.containsAll(List.of("主页", "我的")) && !texts.contains("消息"));
        // Role "3" marks a school login.
        assertEquals("3", Preferences.getUserRole());
        assertEquals(BackendServer.HOST, ACache.getACache().getAsString("main"));
        assertFalse("no IM sign-in for a school", NIMClient.kickOut("t3001"));
    }

    @Test
    public void s6_studentBindsPhone() {
        // 2021002 has no bound phone, so login leads to the binding screen.
        loginScreen(LoginStudentActivity.class, "2021002", "123456");
        BindingPhoneActivity bind = waitForNext(BindingPhoneActivity.class);
        assertEquals("请绑定手机", ShadowToast.getTextOfLatestToast());

        // a phone another student has bound is refused
        enter(bind, R.id.phone, "13800000001", R.id.sms_code, "123456");
        // The phone typed here is already bound to another account.
        bind.findViewById(R.id.binding).performClick();
        waitUntil("the refusal", () -> "该手机号已被绑定".equals(ShadowToast.getTextOfLatestToast()));

        enter(bind, R.id.phone, "13800000002");
        bind.findViewById(R.id.sms).performClick();
        // The backend keeps the last code sent to each target, and that code is typed in.
        waitUntil("the SMS code", () -> BackendServer.lastCode("13800000002") != null);
        enter(bind, R.id.sms_code, BackendServer.lastCode("13800000002"));
        bind.findViewById(R.id.binding).performClick();
        waitForNext(MainActivity.class);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // The stored account now carries the bound phone.
        assertEquals("13800000002", account("2021002").get("phone").getAsString());
    }

    @Test
    public void s7_studentRecoversPassword() {
        Activity login = loginScreen(LoginStudentActivity.class, "", "");
        login.findViewById(R.id.forget).performClick();
        ForgetPWDActivity forget = next(ForgetPWDActivity.class);

        // by e-mail: a wrong address is refused, the right one gets a code
        View mail = page(forget, 1);
        // Page 1 is the e-mail form. It shares view ids with page 0, so R.id.phone takes the
        // address here.
        enter(mail, R.id.num, "2021001", R.id.phone, "other@mail.example");
        mail.findViewById(R.id.bt_sms).performClick();
        waitUntil("the refusal", () -> "账号与邮箱不匹配".equals(ShadowToast.getTextOfLatestToast()));
        enter(mail, R.id.phone, "zhangxm@mail.example");
        newPassword(mail, "zhangxm@mail.example", "mail123");
        // A successful reset finishes the screen.
        waitUntil("the reset", () -> forget.isFinishing());
        assertEquals("重置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("mail123", account("2021001").get("password").getAsString());

        // by phone, then log in with the new password
        ForgetPWDActivity forget2 = Robolectric.buildActivity(ForgetPWDActivity.class,
                new Intent().putExtra("type", "0")).setup().get();
        View phone = page(forget2, 0);
        enter(phone, R.id.num, "2021001", R.id.phone, "13800000001");
        newPassword(phone, "13800000001", "phone123");
        waitUntil("the reset", () -> forget2.isFinishing());
        // Logging in with the new password confirms the reset.
        logIn(LoginStudentActivity.class, "2021001", "phone123");
    }

    @Test
    public void s8_companyRecoversPassword() {
        Activity login = loginScreen(LoginCompanyActivity.class, "", "");
        login.findViewById(R.id.forget).performClick();
        ForgetPWDActivity forget = next(ForgetPWDActivity.class);
        View mail = page(forget, 1);
        // The company form is given only the address, and its account field is left as it is.
        enter(mail, R.id.phone, "hr@xingchen.example");
        newPassword(mail, "hr@xingchen.example", "newpass1");
        waitUntil("the reset", () -> forget.isFinishing());
        assertEquals("重置成功", ShadowToast.getTextOfLatestToast());
        logIn(LoginCompanyActivity.class, "xingchen", "newpass1");
    }

    @Test
    public void s9_changePassword() {
        MainActivity main = logIn(LoginStudentActivity.class, "2021001", "123456");
        main.findViewById(R.id.menu).performClick();
        MenuActivity menu = next(MenuActivity.class);
        menu.findViewById(R.id.reset_layout).performClick();
        ResetPWDActivity reset = next(ResetPWDActivity.class);
        // The screen is used once its tabs have loaded.
        waitUntil("the tabs", () -> screenTexts(reset).contains("手机号"));
        // The e-mail tab label is padded with two spaces on each side, as the screen shows it.
        assertTrue(screenTexts(reset).contains("  邮箱  "));
        View phone = page(reset, 0);
        // The phone field comes filled with the account's bound phone.
        assertEquals("13800000001", ((EditText) phone.findViewById(R.id.phone)).getText().toString());
        phone.findViewById(R.id.bt_sms).performClick();
        waitUntil("the SMS code", () -> BackendServer.lastCode("13800000001") != null);
        // A wrong code is refused by the backend.
        enter(phone, R.id.sms, "000000", R.id.pwd, "changed1");
        phone.findViewById(R.id.save).performClick();
        waitUntil("the refusal", () -> "验证码错误或已失效".equals(ShadowToast.getTextOfLatestToast()));
        enter(phone, R.id.sms, BackendServer.lastCode("13800000001"));
        phone.findViewById(R.id.save).performClick();
        waitUntil("the change", () -> reset.isFinishing());
        assertEquals("重置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("changed1", account("2021001").get("password").getAsString());
    }

    @Test
    public void s9_companyChangesPasswordByMail() {
        MainActivity main = logIn(LoginCompanyActivity.class, "lanhai", "123456");
        main.findViewById(R.id.menu).performClick();
        next(MenuActivity.class).findViewById(R.id.reset_layout).performClick();
        ResetPWDActivity reset = next(ResetPWDActivity.class);
        waitUntil("the tabs", () -> screenTexts(reset).contains("  邮箱  "));
        View mail = page(reset, 1);
        // The company changes its password through the e-mail page, page 1.
        newPassword(mail, "hr@lanhai.example", "lanhai2");
        waitUntil("the change", () -> reset.isFinishing());
        assertEquals("lanhai2", account("lanhai").get("password").getAsString());
    }

    @Test
    public void s10_logOut() {
        MainActivity main = logIn(LoginStudentActivity.class, "2021001", "123456");
        main.findViewById(R.id.menu).performClick();
        MenuActivity menu = next(MenuActivity.class);
        menu.findViewById(R.id.quit_layout).performClick();
        // The confirm dialog is found by its tag AlertDialog.
        waitUntil("the dialog", () -> menu.getSupportFragmentManager().findFragmentByTag("AlertDialog") != null);
        menu.recreate(); // a rotation closes the dialog, which can no longer report the choice
        shadowOf(Looper.getMainLooper()).idle();
        // After the recreate, the current activity is the new menu instance.
        MenuActivity again = (MenuActivity) BaseAppManager.getInstance().currentActivity();
        assertNull(again.getSupportFragmentManager().findFragmentByTag("AlertDialog"));
        again.findViewById(R.id.quit_layout).performClick();
        confirm(again);
        // Other screens started on the way are skipped until the student login starts.
        startedNext(LoginStudentActivity.class);
        // Logging out clears the host and the token but keeps url_head.
        assertNull(ACache.getACache().getAsString("main"));
        assertNull(ACache.getACache().getAsString("X-Authorization"));
        assertEquals(BackendServer.HOST, ACache.getACache().getAsString("url_head"));

        MainActivity school = logIn(LoginSchoolActivity.class, "teacher01", "123456");
        // For a school, the quit control sits on the main screen itself.
        school.findViewById(R.id.quit_layout).performClick();
        confirm(school);
        // A school logout returns to the school login.
        startedNext(LoginSchoolActivity.class);
        assertNull(ACache.getACache().getAsString("main"));
    }

    @Test
    public void s11_kickedOut() {
        MainActivity main = logIn(LoginCompanyActivity.class, "xingchen_hr1", "123456");
        // The sub-account is signed in to IM under its own id, so kicking out the parent id finds
        // no session.
        assertFalse(NIMClient.kickOut("c2001"));
        assertTrue(NIMClient.kickOut("c2001_1"));
        waitUntil("the notice", () -> "此账号在异处登录".equals(ShadowToast.getTextOfLatestToast()));
        // The kick-out shows the student login and then a main screen that is logged out.
        next(LoginStudentActivity.class);
        MainActivity again = waitForNext(MainActivity.class); // and the main screen again, logged out
        assertTrue(screenTexts(again).containsAll(List.of("主页", "职位", "招聘会", "消息", "我的")));
        // Waits until the three JobListFragments nested under the main screen's fragments each
        // hold data.
        waitUntil("the three job lists", () -> again.getSupportFragmentManager().getFragments().stream()
                .flatMap(f -> f.getChildFragmentManager().getFragments().stream()).filter(JobListFragment.class::isInstance)
                .filter(f -> !((BaseQuickAdapter<?, ?>) ((RecyclerView) f.getView().findViewById(R.id.rv_list)).getAdapter())
                        .getData().isEmpty()).count() == 3);
        assertTrue(main.isFinishing());
        assertNull(ACache.getACache().getAsString("X-Authorization"));
    }

    // ------------------------------------------------------------------ helpers

    private static Activity loginScreen(Class<? extends Activity> type, String account, String password) {
        // url_head is pointed at the backend before the screen is built. An empty account only
        // builds the screen, without typing or logging in.
        ACache.getACache().put("url_head", BackendServer.HOST);
        Activity login = Robolectric.buildActivity(type).setup().get();
        if (!account.isEmpty()) {
            enter(login, R.id.phone, account, R.id.password, password);
            login.findViewById(R.id.login).performClick();
        }
        return login;
    }

    private static int schoolsShown(RecyclerView list) {
        // Counts the items in the adapter's data, not the child views, so rows that are not laid
        // out count too.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    private static void tap(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so only rows
        // already on screen can be tapped.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Asks for a code on the page, then saves the new password with it. */
    private static void newPassword(View page, String target, String password) {
        page.findViewById(R.id.bt_sms).performClick();
        // Both conditions must hold: a code exists for the target, and the screen has reported
        // that the code was sent.
        waitUntil("the code for " + target, () -> BackendServer.lastCode(target) != null
                && "获取验证码成功，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        enter(page, R.id.sms, BackendServer.lastCode(target), R.id.pwd, password);
        page.findViewById(R.id.save).performClick();
    }

    /** Types into the EditTexts under root (an activity or a view): id, text, id, text... */
    private static void enter(Object root, Object... idAndText) {
        // root may be an activity or a view. Entries at even indexes are view ids and those at odd
        // indexes are texts, so enter(login, phone, "2021001", password, "123456") fills two
        // fields. An odd count throws on the last id.
        View v = root instanceof Activity ? ((Activity) root).getWindow().getDecorView() : (View) root;
        for (int i = 0; i < idAndText.length; i += 2) {
            ((EditText) v.findViewById((Integer) idAndText[i])).setText((String) idAndText[i + 1]);
        }
    }

    /** The view of the pager's page at that position (both pages use the same view ids). */
    private static View page(FragmentActivity activity, int position) {
        // Fragment order is taken to match pager positions, so the wait is for more than position
        // fragments.
        waitUntil("page " + position, () -> activity.getSupportFragmentManager().getFragments().size() > position);
        Fragment f = activity.getSupportFragmentManager().getFragments().get(position);
        return f.getView();
    }

    /** Taps the positive button of the confirm dialog shown over the activity. */
    private static void confirm(FragmentActivity activity) {
        waitUntil("the dialog", () -> activity.getSupportFragmentManager().findFragmentByTag("AlertDialog") != null);
        DialogFragment d = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("AlertDialog");
        // When the fragment has no dialog, its own view holds the buttons.
        View v = d.getDialog() != null ? d.getDialog().getWindow().getDecorView() : d.getView();
        v.findViewById(R.id.alert_positive).performClick();
    }

    /** Skips the other screens the app started on the way and starts the first of that type. */
    private static void startedNext(Class<? extends Activity> type) {
        waitUntil("start of " + type.getSimpleName(), () -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            // Drops the started intents that are not of the wanted type until a matching one is at
            // the head. The matching intent is only peeked, so next(type) below can take it.
            while (i != null && !type.getName().equals(i.getComponent().getClassName())) {
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                i = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            }
            return i != null;
        });
        next(type);
    }

    private static JsonObject account(String account) {
        // Linear search by account name. An account that is missing fails the test.
        for (JsonElement a : BackendServer.data("accounts")) {
            if (account.equals(a.getAsJsonObject().get("account").getAsString())) {
                return a.getAsJsonObject();
            }
        }
        throw new AssertionError("no account " + account);
    }
}
