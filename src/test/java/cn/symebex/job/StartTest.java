/*
 * Drives the app through Robolectric from the launcher activity, waiting on each screen it should
 * reach. The school list is checked for two known schools, printed and drawn to a PNG. Tapping the
 * first school, filling the phone and password fields and tapping login must reach the main
 * screen, and a second launch must then go straight there. The NATIVE graphics mode makes drawing
 * the decor view fill the bitmap with real pixels.
 */
package cn.symebex.job;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import cn.symebex.job.business.login.activity.LoginStudentActivity;
import cn.symebex.job.business.main.activity.MainActivity;
import cn.symebex.job.business.main.activity.SchoolListActivity;
import cn.symebex.job.business.welcom.WelcomActivity;

/**
 * S1, the start: the launcher's countdown leads to the school list (not logged in) or to the
 * main screen (logged in). Also the README's start command: it prints the screen the app reaches
 * and saves a screenshot to target/start-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTest {

    @Test
    public void freshStartReachesSchoolListThenLoggedInStartReachesMain() throws IOException {
        Robolectric.buildActivity(WelcomActivity.class).setup();
        SchoolListActivity schools = waitForNext(SchoolListActivity.class);
        RecyclerView list = schools.findViewById(R.id.rv_list);
        // The adapter is null-checked first because the list may have none yet; the wait ends once
        // it holds at least three rows.
        waitUntil("the school list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 3);
        List<String> texts = screenTexts(schools);
        assertTrue(texts.toString(), texts.contains("东岳理工大学") && texts.contains("西山职业技术学院"));
        show(schools, texts);

        // log in as a student, then start the app again
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        LoginStudentActivity login = next(LoginStudentActivity.class);
        ((EditText) login.findViewById(R.id.phone)).setText("2021001");
        ((EditText) login.findViewById(R.id.password)).setText("123456");
        login.findViewById(R.id.login).performClick();
        waitForNext(MainActivity.class);

        Robolectric.buildActivity(WelcomActivity.class).setup();
        waitForNext(MainActivity.class);
    }

    private static void show(Activity activity, List<String> texts) throws IOException {
        System.out.println("Screen: " + activity.getClass().getName());
        System.out.println("Texts: " + texts);
        View root = activity.getWindow().getDecorView();
        // createBitmap rejects a zero width or height, so the decor view must already have been
        // laid out here.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // A relative path resolved against the working directory; if target is missing there,
        // FileOutputStream throws FileNotFoundException and the test fails.
        File file = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}
