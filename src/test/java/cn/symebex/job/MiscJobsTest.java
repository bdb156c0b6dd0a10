/*
 * Drives app screens under Robolectric to check three flows: a manual update check from the menu
 * that must change nothing, the H5 web screen receiving the login through evaluated JavaScript and
 * calling back through its JavaScript interface object, and the region and city pickers writing
 * their choice back to the screen that opened them. Each test logs in through the inherited logIn
 * helper, clicks views to move from screen to screen, and advances the main looper so posted work
 * runs. The private helpers find a WebView in a view tree, and read or tap rows of an indexed
 * picker list.
 */
package cn.symebex.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.tencent.bugly.beta.Beta;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.symebex.common_base.activity.AddressActivity;
import cn.symebex.common_base.activity.AddressCityActivity;
import cn.symebex.common_base.activity.JobSelectCity;
import cn.symebex.common_base.activity.ResumeCity;
import cn.symebex.common_base.utils.ACache;
import cn.symebex.common_base.view.indexablelistview.IndexEntity;
import cn.symebex.common_base.view.indexablelistview.IndexableStickyListView;
import cn.symebex.job.business.login.activity.LoginCompanyActivity;
import cn.symebex.job.business.login.activity.LoginStudentActivity;
import cn.symebex.job.business.main.activity.BusinessWebActivity;
import cn.symebex.job.business.main.activity.MainActivity;
import cn.symebex.job.business.main.activity.MenuActivity;
import cn.symebex.job.business.main.activity.SearchJobActivity;
import cn.symebex.job.business.main.activity.resume.EditBasisActivity;
import cn.symebex.job.business.main.activity.resume.EditIntentionActivity;
import cn.symebex.job.business.main.activity.resume.EditResumeActivity;
import cn.symebex.server.BackendServer;

/** X1-X3: the update check, the in-app H5 page with its JS bridge, the region and city pickers. */
public class MiscJobsTest extends AppTest {

    /**
     * Main screen returned by the latest login in this class; x1, x2 and resume() each overwrite
     * it.
     */
    private MainActivity main;

    /** Bugly's Beta never initialises here (see the report): a manual check finds no upgrade and shows nothing. */
    @Test
    public void x1_checkForUpdate() {
        main = logIn(LoginCompanyActivity.class, "xingchen", "123456");
        TabLayout tabs = main.findViewById(R.id.tabhost);
        // The last tab is chosen by count minus one, so the test still reaches it if tabs are
        // added before it.
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        main.findViewById(R.id.menu).performClick();
        MenuActivity menu = next(MenuActivity.class);
        assertTrue(screenTexts(menu).contains("当前版本:1.0"));
        // The toast count is taken before the click, so the equality below shows that the check
        // added no toast, whatever toasts the login left.
        int toasts = ShadowToast.shownToastCount();
        menu.findViewById(R.id.update_layout).performClick();
        // Two seconds of main-looper time let any delayed upgrade callback fire before the test
        // asserts that nothing happened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(Beta.getUpgradeInfo());
        assertEquals(toasts, ShadowToast.shownToastCount());
        // No screen was started and the menu stays open: the check neither navigated nor closed
        // anything.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        assertFalse(menu.isFinishing());
    }

    /**
     * Depth-first search that returns v itself if it is a WebView, else the first WebView among
     * its descendants, else null. For a view that is not a ViewGroup the loop condition is false
     * at once, so leaves end the recursion.
     */
    private static WebView webView(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            WebView w = webView(((ViewGroup) v).getChildAt(i));
            if (w != null) {
                return w;
            }
        }
        return null;
    }

    /** A page (the student's interview assistant) gets the login when loaded and calls the bridge. */
    @Test
    public void x2_webPageLoginAndBridge() {
        main = logIn(LoginStudentActivity.class, "2021001", "123456");
        ((TabLayout) main.findViewById(R.id.tabhost)).getTabAt(4).select();
        main.findViewById(R.id.interview_layout).performClick();
        String url = BackendServer.HOST + "mobile/student/interviewHelp";
        BusinessWebActivity web = next(BusinessWebActivity.class);
        // 200 ms of looper time lets the screen's delayed load run before its URL is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        WebView view = webView(web.getWindow().getDecorView());
        assertEquals(url, shadowOf(view).getLastLoadedUrl());

        // Robolectric loads nothing, so the client's onPageFinished is called by hand; this is
        // what makes the screen evaluate getLoginData.
        shadowOf(view).getWebViewClient().onPageFinished(view, url);
        // The stored token must map back to user u1001 through the backend's lookup, so the script
        // below carries the login the app actually holds.
        String token = ACache.getACache().getAsString("X-Authorization");
        assertEquals("u1001", BackendServer.accountOfToken(token).get("userId").getAsString());
        // Exact script expected: user id, token and 1, each as a double-quoted argument.
        assertEquals("getLoginData(\"u1001\",\"" + token + "\",\"1\")", shadowOf(view).getLastEvaluatedJavascript());

        // The object registered under the name newActive is what the page would call; the test
        // calls its methods directly to play the page's part.
        BusinessWebActivity.AndroidtoJs js = (BusinessWebActivity.AndroidtoJs) shadowOf(view).getJavascriptInterface("newActive");
        js.changeTitle("面试助手");
        assertEquals("面试助手", ((TextView) web.getSupportActionBar().getCustomView().findViewById(R.id.title)).getText().toString());
        js.login();
        next(LoginStudentActivity.class);
        js.completeResumeTips();
        // Runs posted work so the dialog fragment is attached before it is looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        TextView finish = web.getSupportFragmentManager().findFragmentByTag("AlertDialog").getView().findViewById(R.id.alert_positive);
        assertEquals("去完善", finish.getText().toString());
        finish.performClick();
        next(EditResumeActivity.class);
        // goBack must close the web screen.
        js.goBack();
        assertTrue(web.isFinishing());
    }

    /** Taps the row named name in a picker's indexed list. */
    private static void pick(Activity picker, String name) {
        // Scans every adapter position, skips rows that are not IndexEntity (such as section
        // headers), and clicks the first row whose name matches. A missing name fails the test
        // instead of passing silently. The clicked view is built fresh from the adapter, because
        // rows outside the viewport may have no view.
        ListView list = ((IndexableStickyListView) picker.findViewById(R.id.indexListView)).getListView();
        for (int i = 0; i < list.getCount(); i++) {
            Object row = list.getItemAtPosition(i);
            if (row instanceof IndexEntity && name.equals(((IndexEntity) row).getName())) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return;
            }
        }
        throw new AssertionError(name + " not in the list");
    }

    /**
     * Names of the IndexEntity rows only, in adapter order, so the sizes asserted below count
     * places and not header rows.
     */
    private static List<String> rows(Activity picker) {
        ListView list = ((IndexableStickyListView) picker.findViewById(R.id.indexListView)).getListView();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i) instanceof IndexEntity) {
                names.add(((IndexEntity) list.getItemAtPosition(i)).getName());
            }
        }
        return names;
    }

    private EditResumeActivity resume() {
        main = logIn(LoginStudentActivity.class, "2021001", "123456");
        // The resume screen is started directly rather than through the tabs; waiting for the
        // student's name ensures its sections are loaded before a test clicks them.
        EditResumeActivity resume = Robolectric.buildActivity(EditResumeActivity.class).setup().get();
        waitUntil("the resume", () -> screenTexts(resume).contains("张晓明"));
        return resume;
    }

    /** Region: a province with several cities lists them; one with a single city lists its districts. */
    @Test
    public void x3_regionPicker() {
        resume().findViewById(R.id.intention_layout).performClick();
        EditIntentionActivity intention = next(EditIntentionActivity.class);
        TextView city = intention.findViewById(R.id.city);

        intention.findViewById(R.id.city_layout).performClick();
        AddressActivity provinces = next(AddressActivity.class);
        // 34 province-level entries are expected.
        assertEquals(34, rows(provinces).size());
        pick(provinces, "山东省");
        AddressCityActivity cities = next(AddressCityActivity.class);
        // A province with several cities lists them: 16 for 山东省.
        assertEquals(16, rows(cities).size());
        pick(cities, "济南市");
        assertEquals("山东省/济南市", city.getText().toString());
        // One pick closes both picker screens.
        assertTrue(cities.isFinishing() && provinces.isFinishing());

        intention.findViewById(R.id.city_layout).performClick();
        // A place with a single city, such as 北京市, makes the second screen list districts instead,
        // and the result keeps the same province/district form.
        pick(next(AddressActivity.class), "北京市");
        AddressCityActivity districts = next(AddressCityActivity.class);
        assertTrue(rows(districts).containsAll(List.of("东城区", "朝阳区", "海淀区")));
        pick(districts, "海淀区");
        assertEquals("北京市/海淀区", city.getText().toString());
    }

    /** City: the resume's picker from its indexed list, the job search's from the hot cities. */
    @Test
    public void x3_cityPickers() {
        resume().findViewById(R.id.info_layout).performClick();
        EditBasisActivity basis = next(EditBasisActivity.class);
        basis.findViewById(R.id.city_layout).performClick();
        ResumeCity resumeCity = next(ResumeCity.class);
        pick(resumeCity, "济南市");
        assertEquals("济南市", ((TextView) basis.findViewById(R.id.city)).getText().toString());
        assertTrue(resumeCity.isFinishing());

        // The job search screen is built on its own and does not depend on the resume screens.
        SearchJobActivity search = Robolectric.buildActivity(SearchJobActivity.class).setup().get();
        TextView place = search.findViewById(R.id.place);
        place.performClick();
        JobSelectCity jobCity = next(JobSelectCity.class);
        AdapterView<?> hot = jobCity.findViewById(R.id.gv);
        // The hot-city grid is clicked by position with a null view; position 1 must yield 北京市.
        hot.performItemClick(null, 1, 1);
        assertEquals("北京市", place.getText().toString());
        place.performClick();
        hot = next(JobSelectCity.class).findViewById(R.id.gv);
        // Position 0 sets the label back to 城市.
        hot.performItemClick(null, 0, 0);
        assertEquals("城市", place.getText().toString());
        place.performClick();
        pick(next(JobSelectCity.class), "济南市");
        assertEquals("济南市", place.getText().toString());
        View jobs = search.findViewById(R.id.rv_list);
        // The list must reload for Jinan: the two expected titles present and 客户经理 absent, which
        // shows the city filter reached the search.
        waitUntil("the jobs in Jinan", () -> visibleTexts(jobs).containsAll(List.of("Java开发工程师", "Android开发实习生"))
                && !visibleTexts(jobs).contains("客户经理"));
    }
}
