package cn.symebex.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;

import org.greenrobot.eventbus.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import cn.symebex.common_base.eventbus.C;
import cn.symebex.common_base.net.RetrofitClient;
import cn.symebex.common_base.net.Urls;
import cn.symebex.common_base.utils.ACache;
import cn.symebex.job.business.main.activity.MainActivity;
import cn.symebex.server.BackendServer;

/**
 * Base of the job tests: the app as the manifest starts it (MyApplication), talking to the
 * backend replacement of stubs/server through the JVM's proxy setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    private static volatile Throwable uncaught;
    private static final List<ActivityController<?>> screens = new ArrayList<>();

    @BeforeClass
    public static void startServer() {
        BackendServer.start();
    }

    @Before
    public void resetState() {
        NIMClient.resetForTests();
        BackendServer.reset(); // registers the accounts with the IM service anew
        // CustomCrash ends the process on an uncaught exception: instead, one the main thread throws
        // (RxJava hands those to the thread's handler) is kept and fails the test.
        uncaught = null;
        screens.clear();
        Thread main = Looper.getMainLooper().getThread();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            if (thread == main && uncaught == null) {
                uncaught = e;
            }
            e.printStackTrace();
        });
        // Urls reads the host from ACache "main" once per class loader: make that the server's
        // host whichever test loads it first, and leave the app's own cache as it was.
        ACache.getACache().put(C.MAIN, BackendServer.HOST);
        assertEquals(BackendServer.HOST, Urls.HOST);
        ACache.getACache().remove(C.MAIN);
        // Each test is a new app process, but static state outlives it within the JVM: the HTTP
        // client built over the first test's Application, and ARouter's context.
        setStatic(RetrofitClient.class.getName(), "client", null);
        setStatic(RetrofitClient.class.getName(), "retrofitPool", new HashMap<>());
        setStatic(RetrofitClient.class.getName(), "apiPool", new HashMap<>());
        setStatic("com.alibaba.android.arouter.launcher._ARouter", "mContext", RuntimeEnvironment.getApplication());
    }

    @After
    public void failOnMainThreadException() {
        if (uncaught != null) {
            throw new AssertionError("the main thread threw", uncaught);
        }
    }

    /** The screens of a test stay alive: they must not answer the next test's events. */
    @After
    public void dropEventBus() {
        setStatic(EventBus.class.getName(), "defaultInstance", null);
    }

    protected static void setStatic(String type, String name, Object value) {
        try {
            Field field = Class.forName(type).getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Logs in on the given login screen (LoginStudentActivity, LoginCompanyActivity or
     * LoginSchoolActivity) with the school's host picked, as a user does; returns the main screen.
     * On a phone the screens of an earlier login are gone by then (logging out or being signed out
     * finishes them, and the system destroys them): here those next() started are destroyed first.
     */
    protected static MainActivity logIn(Class<? extends Activity> loginScreen, String account, String password) {
        screens.forEach(c -> c.pause().stop().destroy());
        screens.clear();
        ACache.getACache().put("url_head", BackendServer.HOST);
        Activity login = Robolectric.buildActivity(loginScreen).setup().get();
        ((EditText) login.findViewById(R.id.phone)).setText(account);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.login).performClick();
        return waitForNext(MainActivity.class);
    }

    /**
     * Runs the main looper, its clock moving on as a phone's would, until the condition holds;
     * replies arrive on OkHttp's threads.
     */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** The next activity the app asked to start, started as the system would. */
    protected static <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started, expected " + type.getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    /** Waits for the app to start an activity of that type, then starts it. */
    protected static <T extends Activity> T waitForNext(Class<T> type) {
        List<Intent> seen = new ArrayList<>();
        waitUntil("start of " + type.getSimpleName(), () -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return i != null && i.getComponent() != null;
        });
        return next(type);
    }

    /** The texts a user sees in the view tree, in order. */
    protected static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    protected static List<String> screenTexts(Activity activity) {
        return visibleTexts(activity.getWindow().getDecorView());
    }
}
