package com.zaltetor;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltetor.database.DbHelper;
import com.zaltetor.stubserver.LocalApi;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Does the host's part for the tests: the local server replacement with HttpRequest pointed at it,
 * a device ANDROID_ID, a fresh database per test, and the app started from SplashActivity.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static LocalApi api;

    @Before
    public void setUpHost() throws Exception {
        if (api == null) api = LocalApi.start();
        api.pointHttpRequestHere();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "test0000device01");
        resetDatabase();
    }

    @After
    public void tearDownHost() throws Exception {
        resetDatabase();
    }

    private static void resetDatabase() throws Exception {
        Field field = DbHelper.class.getDeclaredField("singleton");
        field.setAccessible(true);
        DbHelper helper = (DbHelper) field.get(null);
        if (helper != null) helper.close();
        field.set(null, null);
    }

    /** Starts the app as the launcher does and follows SplashActivity to the activity it opens. */
    protected Activity startApp() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1000));
        return follow(splash);
    }

    /** Builds and starts the activity that the given one started last, or null if none. */
    protected Activity follow(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) return null;
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, next).setup();
        idle();
        return controller.get();
    }

    /** Lets the main looper run, and AsyncTasks on their background threads come back. */
    protected static void idle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(getMainLooper()).idle();
    }

    /** Sets the open date picker to the day (month from 0) and presses OK. */
    protected static void pickDate(int year, int month, int day) throws InterruptedException {
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    protected static void click(View root, int id) throws InterruptedException {
        View view = root.findViewById(id);
        view.performClick();
        idle();
    }

    /** Every visible text under the view, one per line. */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }
}
