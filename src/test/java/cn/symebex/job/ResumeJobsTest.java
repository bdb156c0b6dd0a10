/*
 * Tests the student's 我的 tab and the resume editors end to end under Robolectric against the
 * in-process BackendServer. Each test logs in, walks screens by clicking views, and then checks
 * both what the overview shows and what the server stored. Static helpers find visible views by
 * predicate, drive dialogs, wheel pickers and indexed city lists, and save editors. section() runs
 * the shared add, edit and delete flow for the resume's list sections and returns the server's
 * remaining entries as a string for the tests to compare. The field a is set by section() and is
 * read afterwards by r7.
 */
package cn.symebex.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

import cn.symebex.common_base.BaseAppManager;
import cn.symebex.common_base.activity.AddressActivity;
import cn.symebex.common_base.activity.AddressCityActivity;
import cn.symebex.common_base.activity.ResumeCity;
import cn.symebex.common_base.view.indexablelistview.IndexableStickyListView;
import cn.symebex.job.business.login.activity.LoginStudentActivity;
import cn.symebex.job.business.main.activity.BusinessWebActivity;
import cn.symebex.job.business.main.activity.CollectJobListActivity;
import cn.symebex.job.business.main.activity.MainActivity;
import cn.symebex.job.business.main.activity.QRcodeActivity;
import cn.symebex.job.business.main.activity.resume.EditBasisActivity;
import cn.symebex.job.business.main.activity.resume.EditCertificateActivity;
import cn.symebex.job.business.main.activity.resume.EditDescribeActivity;
import cn.symebex.job.business.main.activity.resume.EditEducationActivity;
import cn.symebex.job.business.main.activity.resume.EditGloryActivity;
import cn.symebex.job.business.main.activity.resume.EditIntentionActivity;
import cn.symebex.job.business.main.activity.resume.EditJobActivity;
import cn.symebex.job.business.main.activity.resume.EditLabelActivity;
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
        // Default student whose seeded resume and sections the other tests' expected values
        // describe.
        return meTab("2021001", "123456", "张晓明");
    }

    /** Logs in as the given student and opens the 我的 tab; returns the tab's view once its card shows the name. */
    private static View meTab(String account, String password, String name) {
        MainActivity main = logIn(LoginStudentActivity.class, account, password);
        ((TabLayout) main.findViewById(R.id.tabhost)).getTabAt(4).select();
        // get() throws if no StudentMeFragment is attached, which fails the test at this point.
        View me = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof StudentMeFragment).map(Fragment::getView).findFirst().get();
        // The card fills in only after the profile request answers, so the helper polls for the
        // name.
        waitUntil("the profile card", () -> visibleTexts(me).contains(name));
        return me;
    }

    /** The resume overview, opened from the 我的 tab and loaded. */
    private static EditResumeActivity overview() {
        // Opens the resume from the tab, as a user would, instead of starting the activity
        // directly.
        meTab().findViewById(R.id.resume_layout).performClick();
        EditResumeActivity a = next(EditResumeActivity.class);
        waitUntil("the resume", () -> screenTexts(a).contains("张晓明"));
        return a;
    }

    /** The server's resume of 2021001: "resume" fields and the section lists. */
    private static JsonObject resume() {
        // Element 0 is taken to be 2021001's resume, so these tests depend on the order in which
        // the server seeds its data.
        return BackendServer.data("resumes").get(0).getAsJsonObject();
    }

    /** The given fields of the server's basic resume, joined with spaces. */
    private static String fields(String... keys) {
        JsonObject r = resume().getAsJsonObject("resume");
        return String.join(" ", Arrays.stream(keys).map(k -> r.get(k).getAsString()).toArray(String[]::new));
    }

    /** The URL the H5 screen loads (it loads it 100 ms after setup). */
    private static String url(Activity web) {
        // 200 ms of looper time covers the screen's 100 ms load delay before the first visible
        // WebView's last URL is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return shadowOf((WebView) first(web.getWindow().getDecorView(), WebView.class::isInstance)).getLastLoadedUrl();
    }

    /** The first visible view under root (root included) that matches. */
    private static View first(View root, Predicate<View> p) {
        // A hidden view is pruned together with its whole subtree; a visible match returns itself.
        // Because the return checks visibility again, a hidden view that also matches yields null.
        if (root.getVisibility() != View.VISIBLE || p.test(root)) {
            return root.getVisibility() == View.VISIBLE ? root : null;
        }
        // Children are searched in order and the first hit wins, so the result is the earliest
        // match in depth-first order.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = first(((ViewGroup) root).getChildAt(i), p);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    private static void tap(View root, String text) {
        // Matches the text exactly; if no visible TextView has it, performClick on null throws and
        // the test fails. Idling afterwards runs whatever the click posted.
        first(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString())).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The dialog shown last (date pickers, confirm and choice dialogs), once it shows. */
    private static View dialog() {
        // Only a dialog that is showing counts, so a dismissed previous dialog keeps the wait
        // going until the new one appears.
        waitUntil("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Picks an item of the latest choice dialog. */
    private static void choose(int position) {
        ListView list = (ListView) first(dialog(), ListView.class::isInstance);
        // The clicked item view is built from the adapter so that listeners receive a real view
        // for that position.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** Picks an option of a bottom wheel picker (Android-PickerView outside dialog mode). */
    private static void wheel(Activity a, int layout, int index) {
        a.findViewById(layout).performClick();
        ViewGroup content = a.findViewById(android.R.id.content);
        // Takes the picker panel to be the last child added to the content frame, which is where
        // the helper expects the bottom picker to appear.
        View panel = content.getChildAt(content.getChildCount() - 1);
        ((NumberPicker) first(panel, NumberPicker.class::isInstance)).setValue(index);
        tap(panel, "确定");
    }

    /** Taps the row of that name in a city / province list (IndexableStickyListView). */
    private static void row(Activity a, String name) {
        ListView list = ((IndexableStickyListView) first(a.getWindow().getDecorView(),
                IndexableStickyListView.class::isInstance)).getListView();
        // Starts after the header views, which take the first adapter positions, and matches a row
        // if any visible text in it equals the name.
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
            View v = list.getAdapter().getView(i, null, list);
            if (visibleTexts(v).contains(name)) {
                list.performItemClick(v, i, i);
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /**
     * Sets the text directly, without key events.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Taps 保存 in the title bar; when it is to close, waits for that and the toast. */
    private static void save(Activity editor, boolean closes) {
        // R.id.right is the title bar's 保存 action.
        editor.findViewById(R.id.right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        if (closes) {
            // Closing is awaited because the editor finishes only after the server answers; the
            // success toast is checked afterwards.
            waitUntil("the save", editor::isFinishing);
            assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        } else {
            // On a validation failure the editor must stay open.
            assertFalse(editor.isFinishing());
        }
    }

    /**
     * Overview opened by the latest section() call; r7 reads it after section() returns to open
     * the entry that is left.
     */
    private EditResumeActivity a;

    /**
     * R6-R12: adds an entry with the section's add icon, edits it through its row, then deletes
     * the first entry; checks the overview after each step. Returns the server's section entries,
     * each as the given fields joined with spaces.
     */
    private <T extends Activity> String section(int addIcon, int rows, Class<T> editor, Consumer<T> fill,
            String added, int editField, String edited, String section, String... keys) {
        a = overview();
        ViewGroup list = a.findViewById(rows);
        // before is the section's row count at the start, since each entry is one child of the
        // section's container.
        int before = list.getChildCount();
        a.findViewById(addIcon).performClick();
        T e = next(editor);
        fill.accept(e);
        save(e, true);
        // Requires both the new text and one more child, so a redraw that only relabels an
        // existing row is not enough.
        waitUntil("the new entry", () -> screenTexts(a).contains(added) && list.getChildCount() == before + 1);

        // The new entry is appended, so it is the child at index before. For example, with one
        // seeded entry, before is 1 and the new row is child 1. Its first clickable view opens the
        // editor for that entry.
        first(list.getChildAt(before), View::hasOnClickListeners).performClick();
        e = next(editor);
        type(e, editField, edited);
        save(e, true);
        // The edit replaces the text in place: the added label must disappear and the edited one
        // appear.
        waitUntil("the edited entry", () -> screenTexts(a).contains(edited) && !screenTexts(a).contains(added));

        // Deletes row 0, which is the seeded entry when the section had one, and the edited entry
        // otherwise.
        first(list.getChildAt(0), View::hasOnClickListeners).performClick();
        e = next(editor);
        e.findViewById(R.id.del).performClick();
        tap(dialog(), "确定");
        waitUntil("the deletion", () -> list.getChildCount() == before);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // With before > 0 the seeded entry was deleted and the edited one remains on screen; with
        // before 0 the edited entry itself was deleted, so its text must be gone.
        assertEquals(before > 0, screenTexts(a).contains(edited));
        List<String> entries = new ArrayList<>();
        // Each remaining server entry becomes its keys' values joined by spaces, and List.toString
        // wraps them, for example [南湖大学 硕士研究生].
        resume().getAsJsonArray(section).forEach(x -> entries.add(String.join(" ", Arrays.stream(keys)
                .map(k -> x.getAsJsonObject().get(k).getAsString()).toArray(String[]::new))));
        return entries.toString();
    }

    @Test
    public void r1_profileCard() {
        List<String> texts = visibleTexts(meTab());
        // The message lists every visible text if the faculty and major line is missing.
        assertTrue(texts.toString(), texts.contains("计算机学院 | 计算机科学与技术"));
    }

    @Test
    public void r2_overview() {
        List<String> texts = screenTexts(overview());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("离职-暂不就业", "男 | 本科 | 计算机科学与技术",
                "济南 | 2004-05-06", "信息传输/软件和信息技术服务业", "其他企业", "全职", "5k-10k", "开发实习生",
                "本科 | 计算机科学与技术", "Java", "（精通）", "英语", "（熟练）", "添加证书", "热爱编程，做事认真。", "团队合作")));
        // a student with no resume yet: the backend seeds one from the school's record of the student
        View me = meTab("2021003", "654321", "王子涵");
        // The second student's card shows her own faculty and major.
        assertTrue(visibleTexts(me).toString(), visibleTexts(me).contains("经济管理学院 | 会计学"));
        me.findViewById(R.id.resume_layout).performClick();
        EditResumeActivity fresh = next(EditResumeActivity.class);
        waitUntil("the new resume", () -> screenTexts(fresh).containsAll(Arrays.asList("王子涵", "女 | 本科 | 会计学")));
    }

    @Test
    public void r3_previewAsEmployer() {
        overview().findViewById(R.id.right).performClick();
        // The preview opens the employer's view of the resume on the web screen, with the resume
        // id, status, visibility and student in the query.
        assertEquals(BackendServer.HOST + "mobile/company/myResume?resumeId=r1001&resumeStatus=0&visibility=1&student=u1001",
                url(next(BusinessWebActivity.class)));
    }

    @Test
    public void r4_basicInfoAndPhoto() throws Exception {
        EditResumeActivity a = overview();
        a.findViewById(R.id.info_layout).performClick();
        EditBasisActivity first = next(EditBasisActivity.class);
        first.findViewById(R.id.status_layout).performClick();
        dialog();
        first.recreate(); // a rotation closes the choice, which could no longer report the pick
        shadowOf(Looper.getMainLooper()).idle();
        // recreate builds a new instance, so the current one is fetched from the app manager;
        // first still points at the old instance.
        EditBasisActivity e = (EditBasisActivity) BaseAppManager.getInstance().currentActivity();
        // The choice dialog opened before the recreate is no longer showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        type(e, R.id.name, "张小明");
        type(e, R.id.email, "zhangxm");
        // An email without @ fails validation: the editor stays open and shows the format toast.
        save(e, false);
        assertEquals("请输入正确格式邮箱", ShadowToast.getTextOfLatestToast());
        type(e, R.id.email, "xiaoming@mail.example");
        e.findViewById(R.id.status_layout).performClick();
        // Positions map to stored codes as the final assertion shows: status 2 is stored as 2, sex
        // 1 as 2, and education 2 as 3.
        choose(2);
        e.findViewById(R.id.sex_layout).performClick();
        choose(1);
        e.findViewById(R.id.education_layout).performClick();
        choose(2);
        e.findViewById(R.id.city_layout).performClick();
        row(next(ResumeCity.class), "杭州市");
        View content = e.findViewById(android.R.id.content);
        // The college list comes from the server, so the field is clicked until a wheel appears;
        // that panel is then cancelled so that wheel() can open a fresh one.
        waitUntil("the subjects", () -> {
            e.findViewById(R.id.college_layout).performClick();
            return first(content, NumberPicker.class::isInstance) != null;
        });
        tap(content, "取消");
        // College index 1 and major index 2 end up as 经济管理学院 and 统计学 in the assertion below.
        wheel(e, R.id.college_layout, 1);
        wheel(e, R.id.major_layout, 2);
        // the photo, picked from the gallery
        shadowOf(e.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With the permissions granted, the head click offers the photo choice at once; item 1
        // picks from the gallery.
        e.findViewById(R.id.head).performClick();
        choose(1);
        // The app must have asked for a result with ACTION_PICK.
        Intent pick = shadowOf(e).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A real 64x64 JPEG is written and returned as the picked Uri, so the upload has actual
        // bytes to send.
        File photo = File.createTempFile("photo", ".jpg");
        ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        shadowOf(e).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        save(e, true);

        assertEquals("张小明 xiaoming@mail.example 2 2 3 杭州市 经济管理学院 统计学",
                fields("name", "email", "jobStatus", "sex", "education", "nowCity", "faculty", "major"));
        // The server files the photo under files/photo and serves it back; the downloaded bytes
        // must equal the temp file, which shows the image was uploaded unchanged.
        String url = BackendServer.HOST + "files/photo/r1001-5001.jpg";
        assertEquals(url, fields("photo"));
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(Arrays.equals(Files.readAllBytes(photo.toPath()), in.readAllBytes()));
        }
        // The already open overview must refresh with the new values.
        waitUntil("the new basic info", () -> screenTexts(a).containsAll(Arrays.asList("张小明", "离职-随时到岗",
                "女 | 硕士研究生 | 统计学", "杭州市 | 2004-05-06", "xiaoming@mail.example")));
    }

    @Test
    public void r5_jobIntention() {
        EditResumeActivity a = overview();
        a.findViewById(R.id.intention_layout).performClick();
        EditIntentionActivity e = next(EditIntentionActivity.class);
        type(e, R.id.job, "数据分析师");
        // The stored values checked below are the server's codes for these picks, not the wheel
        // indexes.
        wheel(e, R.id.industry_layout, 9);
        wheel(e, R.id.nature_layout, 0);
        wheel(e, R.id.post_layout, 0);
        wheel(e, R.id.salary_layout, 3);
        e.findViewById(R.id.city_layout).performClick();
        // The region flow goes from province to city, and the intention stores both as 江苏省/苏州市.
        row(next(AddressActivity.class), "江苏省");
        row(next(AddressCityActivity.class), "苏州市");
        save(e, true);
        assertEquals("数据分析师 35 江苏省/苏州市 31 1 4",
                fields("desPosition", "desIndustry", "desCity", "desCompany", "desJobType", "desSalary"));
        waitUntil("the new intention", () -> screenTexts(a).containsAll(
                Arrays.asList("数据分析师", "金融业", "江苏省/苏州市", "国有企业", "实习", "10k-15k")));
    }

    @Test
    public void r6_workExperience() {
        // the start date is required, the end date is not (sent empty)
        assertEquals("[测试工程师助理 云帆软件 1990-01-01 ]", section(R.id.add_job, R.id.joblayout, EditJobActivity.class, e -> {
            type(e, R.id.job, "测试实习生");
            type(e, R.id.company, "云帆软件");
            type(e, R.id.description, "编写接口测试用例。");
            // Saving without a start date must fail and keep the editor open. Confirming the date
            // dialog with its default then stores 1990-01-01, and the empty end date leaves a
            // trailing space in the expected string.
            save(e, false);
            e.findViewById(R.id.start_layout).performClick();
            tap(dialog(), "确定");
        }, "测试实习生", R.id.job, "测试工程师助理", "practicePOList", "job", "company", "startTime", "endTime"));
    }

    @Test
    public void r7_education() {
        // The seeded entry was deleted, leaving the added one, edited to 南湖大学, with education
        // choice 2 stored as 硕士研究生.
        assertEquals("[南湖大学 硕士研究生]", section(R.id.add_edu, R.id.edulayout, EditEducationActivity.class, e -> {
            type(e, R.id.school, "北湖大学");
            type(e, R.id.major, "软件工程");
            type(e, R.id.description, "辅修软件工程。");
            e.findViewById(R.id.start_layout).performClick();
            tap(dialog(), "确定");
            e.findViewById(R.id.edu_layout).performClick();
            choose(2);
        }, "北湖大学", R.id.school, "南湖大学", "educationExps", "schol", "education"));
        // the only education entry left cannot be deleted
        first(a.findViewById(R.id.edulayout), View::hasOnClickListeners).performClick();
        // With one entry left, its editor hides the delete button.
        assertEquals(View.GONE, next(EditEducationActivity.class).findViewById(R.id.del).getVisibility());
    }

    @Test
    public void r8_campusPosition() {
        // The section starts empty, so the added entry is also the one deleted, leaving [].
        assertEquals("[]", section(R.id.add_school, R.id.schoollayout, EditSchoolActivity.class, e -> {
            type(e, R.id.job, "学习委员");
            type(e, R.id.school, "计算机学院");
            type(e, R.id.description, "组织学习小组。");
            e.findViewById(R.id.start_layout).performClick();
            tap(dialog(), "确定");
        }, "学习委员", R.id.job, "班长", "schoolPostPOList", "postName"));
    }

    @Test
    public void r9_campusHonour() {
        // Same flow as r8: the honour list starts empty and ends empty.
        assertEquals("[]", section(R.id.add_glory, R.id.glorylayout, EditGloryActivity.class, e -> {
            type(e, R.id.job, "三好学生");
            type(e, R.id.school, "东岳理工大学");
            type(e, R.id.description, "学年综合测评第一。");
            e.findViewById(R.id.time_layout).performClick();
            tap(dialog(), "确定");
        }, "三好学生", R.id.job, "优秀学生干部", "schoolRewardPOList", "name"));
    }

    @Test
    public void r10_professionalSkill() {
        // Professional and language skills share the skills list, and type tells them apart:
        // Kotlin, picked at degree index 2, is stored as level 3 with type 1, while 英语 keeps type
        // 0.
        assertEquals("[英语 2 0, Kotlin 3 1]", section(R.id.add_skill, R.id.skilllayout, EditMajorActivity.class, e -> {
            type(e, R.id.name, "Python");
            e.findViewById(R.id.degree_layout).performClick();
            choose(2);
        }, "Python", R.id.name, "Kotlin", "skills", "name", "level", "type"));
    }

    @Test
    public void r11_languageSkill() {
        // Here the seeded 英语 row is the one deleted; 德语, picked at degree index 0, is stored as
        // level 1, and Java stays in the shared list.
        assertEquals("[Java 1 1, 德语 1 0]", section(R.id.add_language, R.id.languagelayout, EditLanguageActivity.class, e -> {
            type(e, R.id.name, "日语");
            e.findViewById(R.id.degree_layout).performClick();
            choose(0);
        }, "日语", R.id.name, "德语", "skills", "name", "level", "type"));
    }

    @Test
    public void r12_certificate() {
        // The certificate section starts empty and ends empty.
        assertEquals("[]", section(R.id.add_certificate, R.id.certificatelayout, EditCertificateActivity.class, e -> {
            type(e, R.id.name, "软件设计师");
            type(e, R.id.grade, "中级");
        }, "软件设计师", R.id.name, "网络工程师", "certificatePoList", "name"));
    }

    @Test
    public void r13_selfAssessment() {
        EditResumeActivity a = overview();
        a.findViewById(R.id.describe_layout).performClick();
        EditDescribeActivity e = next(EditDescribeActivity.class);
        type(e, R.id.description, "踏实肯干，乐于学习新技术。");
        save(e, true);
        // The self-assessment is stored in the selfAss field.
        assertEquals("踏实肯干，乐于学习新技术。", fields("selfAss"));
        waitUntil("the new self-assessment", () -> screenTexts(a).contains("踏实肯干，乐于学习新技术。"));
    }

    @Test
    public void r14_personalTags() {
        EditResumeActivity a = overview();
        a.findViewById(R.id.label_mainlayout).performClick();
        EditLabelActivity e = next(EditLabelActivity.class);
        // the tag chips also hold views named "name": the input is the screen's only EditText
        ((EditText) first(e.getWindow().getDecorView(), EditText.class::isInstance)).setText("吃苦耐劳");
        // Saving text that was typed but not added shows the unsaved-content toast and keeps the
        // editor open.
        save(e, false);
        assertEquals("编辑的内容未保存", ShadowToast.getTextOfLatestToast());
        e.findViewById(R.id.add_layout).performClick();
        ViewGroup tags = e.findViewById(R.id.label_layout);
        // Three chips: the two seeded tags plus the one just added.
        assertEquals(3, tags.getChildCount());
        // Removing chip 1 drops 团队合作, so the saved value becomes the comma-joined 学习能力强,吃苦耐劳.
        tags.getChildAt(1).findViewById(R.id.del).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        save(e, true);
        assertEquals("学习能力强,吃苦耐劳", fields("selfTag"));
        waitUntil("the new tags", () -> screenTexts(a).contains("吃苦耐劳") && !screenTexts(a).contains("团队合作"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void r15_resumeQrCode() throws Exception {
        meTab().findViewById(R.id.qr_code_layout).performClick();
        QRcodeActivity q = next(QRcodeActivity.class);
        ImageView code = q.findViewById(R.id.qrcode);
        Bitmap b = ((BitmapDrawable) code.getDrawable()).getBitmap();
        // Native graphics mode gives the bitmap real pixels; ZXing decodes the ARGB array into the
        // QR code's text.
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        String text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
        // The code must hold the employer resume URL with the school and app parameters.
        assertEquals(BackendServer.HOST + "mobile/company/myResume?resumeId=r1001&resumeStatus=0&visibility=1&schoolId=s01&app=1", text);

        shadowOf(q.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The long press saves the image: exactly one file in erweima16 and a media-scan broadcast
        // sent as the first broadcast.
        code.performLongClick();
        assertEquals("已成功保存到个人相册", ShadowToast.getTextOfLatestToast());
        assertEquals(1, new File(Environment.getExternalStorageDirectory(), "erweima16").listFiles().length);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, shadowOf(q.getApplication()).getBroadcastIntents().get(0).getAction());
    }

    @Test
    public void r16_collectedJobs() {
        View me = meTab();
        me.findViewById(R.id.job_layout).performClick();
        CollectJobListActivity c = next(CollectJobListActivity.class);
        waitUntil("the collected jobs", () -> screenTexts(c).containsAll(Arrays.asList("Android开发实习生", "客户经理")));
        RecyclerView list = (RecyclerView) first(c.getWindow().getDecorView(), RecyclerView.class::isInstance);
        // Row 0 is the first collected job; its detail page URL carries the job and company ids.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(BackendServer.HOST + "mobile/commonPage/jobDetail?jobId=j102&resumeFrom=1&companyId=c2001",
                url(next(BusinessWebActivity.class)));

        // The row's close icon removes the collection both on screen and on the server, leaving
        // one record.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.close).performClick();
        assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
        waitUntil("the removal", () -> !screenTexts(c).contains("Android开发实习生") && screenTexts(c).contains("客户经理"));
        assertEquals(1, BackendServer.data("collects").size());
        // un-collecting is not the chat event: the main screen stays on 我的
        assertEquals(4, ((TabLayout) ((Activity) me.getContext()).findViewById(R.id.tabhost)).getSelectedTabPosition());

        // The title bar action clears every collection after confirmation, leaving none on the
        // server.
        c.findViewById(R.id.right).performClick();
        tap(dialog(), "确定");
        waitUntil("the empty list", () -> !screenTexts(c).contains("客户经理"));
        assertEquals(0, BackendServer.data("collects").size());
    }

    @Test
    public void r17_interviewAssistant() {
        meTab().findViewById(R.id.interview_layout).performClick();
        // The tab's interview entry opens the interview help page on the web screen.
        assertEquals(BackendServer.HOST + "mobile/student/interviewHelp", url(next(BusinessWebActivity.class)));
    }
}
