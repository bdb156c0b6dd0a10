package cn.symebex.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.function.Consumer;

import cn.symebex.job.business.login.activity.LoginStudentActivity;
import cn.symebex.job.business.main.activity.BusinessWebActivity;
import cn.symebex.job.business.main.activity.CollectJobListActivity;
import cn.symebex.job.business.main.activity.MainActivity;
import cn.symebex.job.business.main.activity.resume.EditCertificateActivity;
import cn.symebex.job.business.main.activity.resume.EditEducationActivity;
import cn.symebex.job.business.main.activity.resume.EditGloryActivity;
import cn.symebex.job.business.main.activity.resume.EditJobActivity;
import cn.symebex.job.business.main.activity.resume.EditLanguageActivity;
import cn.symebex.job.business.main.activity.resume.EditMajorActivity;
import cn.symebex.job.business.main.activity.resume.EditResumeActivity;
import cn.symebex.job.business.main.activity.resume.EditSchoolActivity;
import cn.symebex.job.business.main.fragment.StudentMeFragment;
import cn.symebex.server.BackendServer;

/** R1-R17: the student's 我的 tab, the resume and its sections, QR code, collected jobs. */
public class ResumeJobsTest extends AppTest {

    /** Logs in as 2021001 and opens the 我的 tab; returns the tab's view once its card is loaded. */
    private static View meTab() {
        MainActivity main = logIn(LoginStudentActivity.class, "2021001", "123456");
        ((TabLayout) main.findViewById(R.id.tabhost)).getTabAt(4).select();
        View me = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof StudentMeFragment).map(Fragment::getView).findFirst().get();
        waitUntil("the profile card", () -> visibleTexts(me).contains("张晓明"));
        return me;
    }

    /** The resume overview, opened from the 我的 tab and loaded. */
    private static EditResumeActivity overview() {
        meTab().findViewById(R.id.resume_layout).performClick();
        EditResumeActivity a = next(EditResumeActivity.class);
        waitUntil("the resume", () -> screenTexts(a).contains("张晓明"));
        return a;
    }

    private static JsonObject resume() {
        return BackendServer.data("resumes").get(0).getAsJsonObject();
    }

    /** The URL the H5 screen loads (it loads it 100 ms after setup). */
    private static String url(Activity web) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return shadowOf(find(web.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
    }

    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** The first view under root showing that text, or having a click listener when text is null. */
    private static View view(View root, String text) {
        if (root.getVisibility() == View.VISIBLE && (text == null ? root.hasOnClickListeners()
                : root instanceof TextView && text.equals(((TextView) root).getText().toString()))) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View t = view(((ViewGroup) root).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** The dialog shown last (pickers, confirm and choice dialogs), once it shows. */
    private static View dialog() {
        waitUntil("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        return d.getWindow().getDecorView();
    }

    /** Taps the given text in the latest dialog ("确定" of a picker or a confirm dialog). */
    private static void confirm(String text) {
        view(dialog(), text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks an item of a choice dialog (DialogUtil.showChooseDialog2). */
    private static void choose(int position) {
        ListView list = find(dialog(), ListView.class);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Taps 保存 in the title bar and waits for the editor to close. */
    private static void save(Activity editor) {
        editor.findViewById(R.id.right).performClick();
        waitUntil("the save", editor::isFinishing);
    }

    /**
     * R6-R12: adds an entry through the section's add icon, edits it through its row, then deletes
     * the first entry; checks the overview after each step and the server's section at the end.
     */
    private static <T extends Activity> JsonArray section(int addIcon, int rows, Class<T> editor, Consumer<T> fill,
                                                          String added, int editField, String edited, String section) {
        EditResumeActivity a = overview();
        ViewGroup list = a.findViewById(rows);
        int before = list.getChildCount();
        a.findViewById(addIcon).performClick();
        T e = next(editor);
        fill.accept(e);
        save(e);
        waitUntil("the new entry", () -> screenTexts(a).contains(added));
        assertEquals(before + 1, list.getChildCount());

        view(list.getChildAt(before), null).performClick();
        e = next(editor);
        type(e, editField, edited);
        save(e);
        waitUntil("the edited entry", () -> screenTexts(a).contains(edited) && !screenTexts(a).contains(added));

        view(list.getChildAt(0), null).performClick();
        e = next(editor);
        e.findViewById(R.id.del).performClick();
        confirm("确定");
        waitUntil("the deletion", () -> list.getChildCount() == before);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(before > 0, screenTexts(a).contains(edited));
        return resume().getAsJsonArray(section);
    }

    @Test
    public void r1_profileCard() {
        List<String> texts = visibleTexts(meTab());
        assertTrue(texts.toString(), texts.contains("计算机学院 | 计算机科学与技术"));
    }

    @Test
    public void r2_overview() {
        List<String> texts = screenTexts(overview());
        System.out.println(texts);
    }

    @Test
    public void r3_previewAsEmployer() {
        EditResumeActivity a = overview();
        a.findViewById(R.id.right).performClick();
        assertEquals(BackendServer.HOST + "mobile/company/myResume?resumeId=r1001&resumeStatus=0&visibility=1&student=u1001",
                url(next(BusinessWebActivity.class)));
    }

    @Test
    public void r6_workExperience() {
        JsonArray s = section(R.id.add_job, R.id.joblayout, EditJobActivity.class, e -> {
            type(e, R.id.job, "测试实习生");
            type(e, R.id.company, "云帆软件");
            type(e, R.id.description, "编写接口测试用例。");
            e.findViewById(R.id.start_layout).performClick();
            confirm("确定");
        }, "测试实习生", R.id.job, "测试工程师助理", "practicePOList");
        assertEquals(1, s.size());
        assertEquals("测试工程师助理", s.get(0).getAsJsonObject().get("job").getAsString());
        assertEquals("1990-01-01", s.get(0).getAsJsonObject().get("startTime").getAsString());
    }

    @Test
    public void r7_education() {
        JsonArray s = section(R.id.add_edu, R.id.edulayout, EditEducationActivity.class, e -> {
            type(e, R.id.school, "北湖大学");
            type(e, R.id.major, "软件工程");
            type(e, R.id.description, "辅修软件工程。");
            e.findViewById(R.id.start_layout).performClick();
            confirm("确定");
            e.findViewById(R.id.edu_layout).performClick();
            choose(2);
        }, "北湖大学", R.id.school, "南湖大学", "educationExps");
        assertEquals(1, s.size());
        assertEquals("硕士研究生", s.get(0).getAsJsonObject().get("education").getAsString());
    }

    @Test
    public void r8_campusPosition() {
        JsonArray s = section(R.id.add_school, R.id.schoollayout, EditSchoolActivity.class, e -> {
            type(e, R.id.job, "学习委员");
            type(e, R.id.school, "计算机学院");
            type(e, R.id.description, "组织学习小组。");
            e.findViewById(R.id.start_layout).performClick();
            confirm("确定");
        }, "学习委员", R.id.job, "班长", "schoolPostPOList");
        assertEquals(0, s.size());
    }

    @Test
    public void r9_campusHonour() {
        JsonArray s = section(R.id.add_glory, R.id.glorylayout, EditGloryActivity.class, e -> {
            type(e, R.id.job, "三好学生");
            type(e, R.id.school, "东岳理工大学");
            type(e, R.id.description, "学年综合测评第一。");
            e.findViewById(R.id.time_layout).performClick();
            confirm("确定");
        }, "三好学生", R.id.job, "优秀学生干部", "schoolRewardPOList");
        assertEquals(0, s.size());
    }

    @Test
    public void r10_professionalSkill() {
        JsonArray s = section(R.id.add_skill, R.id.skilllayout, EditMajorActivity.class, e -> {
            type(e, R.id.name, "Python");
            e.findViewById(R.id.degree_layout).performClick();
            choose(2);
        }, "Python", R.id.name, "Kotlin", "skills");
        assertEquals(2, s.size());
        JsonObject added = s.get(1).getAsJsonObject();
        assertEquals("Kotlin 3 1", added.get("name").getAsString() + " " + added.get("level").getAsString()
                + " " + added.get("type").getAsString());
    }

    @Test
    public void r11_languageSkill() {
        JsonArray s = section(R.id.add_language, R.id.languagelayout, EditLanguageActivity.class, e -> {
            type(e, R.id.name, "日语");
            e.findViewById(R.id.degree_layout).performClick();
            choose(0);
        }, "日语", R.id.name, "德语", "skills");
        assertEquals(2, s.size());
        assertEquals("德语", s.get(1).getAsJsonObject().get("name").getAsString());
        assertEquals("0", s.get(1).getAsJsonObject().get("type").getAsString());
    }

    @Test
    public void r12_certificate() {
        JsonArray s = section(R.id.add_certificate, R.id.certificatelayout, EditCertificateActivity.class, e -> {
            type(e, R.id.name, "软件设计师");
            type(e, R.id.grade, "中级");
        }, "软件设计师", R.id.name, "网络工程师", "certificatePoList");
        assertEquals(0, s.size());
    }

    @Test
    public void r16_collectedJobs() {
        meTab().findViewById(R.id.job_layout).performClick();
        CollectJobListActivity a = next(CollectJobListActivity.class);
        waitUntil("the collected jobs", () -> screenTexts(a).contains("客户经理"));
        List<String> texts = screenTexts(a);
        assertTrue(texts.toString(), texts.contains("Android开发实习生"));
        RecyclerView list = find(a.getWindow().getDecorView(), RecyclerView.class);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(url(next(BusinessWebActivity.class)).startsWith(BackendServer.HOST + "mobile/commonPage/jobDetail?jobId=j102&resumeFrom=1&companyId=c2001"));

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.close).performClick();
        waitUntil("the removal", () -> !screenTexts(a).contains("Android开发实习生"));
        assertEquals(1, BackendServer.data("collects").size());

        a.findViewById(R.id.right).performClick();
        confirm("确定");
        waitUntil("the empty list", () -> !screenTexts(a).contains("客户经理"));
        assertEquals(0, BackendServer.data("collects").size());
    }

    @Test
    public void r17_interviewAssistant() {
        View me = meTab();
        me.findViewById(R.id.interview_layout).performClick();
        assertEquals(BackendServer.HOST + "mobile/student/interviewHelp", url(next(BusinessWebActivity.class)));
    }
}
