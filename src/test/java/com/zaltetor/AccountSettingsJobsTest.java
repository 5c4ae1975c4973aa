/*
 * Drives the app end to end under Robolectric: the settings pages, the language switch, sign-up,
 * sign-in, password reset, backup sync, restore, log-out and the ads on the task tab. Tests start
 * the tabs activity, reach screens by clicking views and following the activities they start, and
 * call the server directly through HttpRequest to create accounts and read back the stored backup.
 * Stored choices and the session are checked through Hawk keys, and homework through DbHelper.
 * Results that arrive later are polled with waitFor, which fails the test after a bounded number
 * of idle steps.
 */
package com.zaltetor;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.Switch;
import android.widget.TextView;

import com.github.kevinsawicki.http.HttpRequest;
import com.orhanobut.hawk.Hawk;
import com.zaltetor.database.DbHelper;
import com.zaltetor.fragment.SettingFragment;
import com.zaltetor.model.Ads;
import com.zaltetor.model.Holiday;
import com.zaltetor.model.Homework;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.Proxy;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test uses its own email, because register goes to the same server for every test and a
 * second registration of an email is refused.
 */
public class AccountSettingsJobsTest extends AppTestBase {
    // ---- helpers ----

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Runs at most 250 idle steps and stops as soon as done holds, so a fast result costs no
        // extra steps.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) idle();
        // done is checked once more after the loop, so a result that lands on the last step still
        // passes.
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Waits for the activity to start another one, and starts that one. */
    Activity next(Activity from) throws Exception {
        // peekNextStartedActivity looks at the queued intent without removing it, leaving it in
        // place for follow.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return follow(from);
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /**
     * Sets the text directly, with no key events; the id must name an EditText or the cast throws.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Depth-first search for the first TextView whose text equals text exactly; children are
     * visited in order, so with duplicates the one earliest in the tree wins, and null means none
     * matched.
     */
    static View find(View v, String text) {
        // Buttons extend TextView, so a button is found by its label too.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /**
     * Resets the toast record first, so that a toast left by an earlier step is not taken as this
     * action's answer.
     */
    static String toastAfter(Runnable r) throws InterruptedException {
        ShadowToast.reset();
        r.run();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    HomeworkActivity home() throws Exception {
        // The cast throws ClassCastException if the started activity is not a HomeworkActivity.
        return (HomeworkActivity) startApp();
    }

    /** Opens the settings page, then one of its pages by its row id (0 for none); returns the page's view. */
    View settings(HomeworkActivity home, int page) throws Exception {
        // Each call clicks the settings button again, so a page is always reached from the
        // settings root.
        click(root(home), R.id.btn_setting);
        if (page != 0) click(home.getCurrentFragment_full().getView(), page);
        // Returns the view of whatever getCurrentFragment_full reports after the clicks; with page
        // 0 that is the settings root itself.
        return home.getCurrentFragment_full().getView();
    }

    /** Taps a picker row, turns the picker to the index and presses OK; returns the picker's labels. */
    static String[] pick(View page, int row, int index) throws InterruptedException {
        click(page, row);
        Dialog d = ShadowDialog.getLatestDialog();
        NumberPicker np = (NumberPicker) d.findViewById(R.id.numberPicker1);
        // setValue does not fire the picker's value-change listener, so the choice reaches the app
        // only through what the OK button reads from the picker.
        np.setValue(index);
        d.findViewById(R.id.button1).performClick();
        idle();
        // getDisplayedValues is null when the picker shows plain numbers, so callers that index
        // the result rely on the picker having labels.
        return np.getDisplayedValues();
    }

    static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** Makes an account on the server the way the app's sign-up does. */
    static String register(String name, String email, String password) throws Exception {
        // Posts name, email and password as multipart fields and reads data.token from the JSON
        // reply; a reply without that path throws JSONException and fails the test.
        String body = HttpRequest.post("https://app.example/api/register").part("name", name).part("email", email).part("password", password).body();
        return new JSONObject(body).getJSONObject("data").getString("token");
    }

    /** The backup the server holds for the token. */
    static String backupOf(String token) {
        HttpRequest r = HttpRequest.get("https://backend.example/api/restore").header("Authorization", "Bearer " + token);
        // ok() is true only for status 200; any other status gives null, so backupHas returns
        // false and waitFor keeps polling.
        return r.ok() ? r.body() : null;
    }

    /** Whether the server's backup for the token holds a homework with the name. */
    static boolean backupHas(String token, String name) {
        String backup = backupOf(token);
        // A plain substring match on the raw body, so a name that is part of a longer stored name
        // also counts.
        return backup != null && backup.contains(name);
    }

    /** Saves a homework through the app's database; returns its id. */
    static int save(Activity a, String name) {
        DbHelper db = DbHelper.getInstance(a);
        db.addHomework(new Homework(0, name, "", 0, new Date(), 0, 0, 0, new Date(), new Date()));
        // The id is looked up by name after the insert, so names must be unique within a test; the
        // first match wins, and -1 means no row has that name.
        for (Homework h : db.getHomework()) if (name.equals(h.getName())) return h.getId();
        return -1;
    }

    static List<String> names(Activity a) {
        List<String> names = new ArrayList<>();
        // Names come back in getHomework order; callers only use contains, so the order does not
        // matter.
        for (Homework h : DbHelper.getInstance(a).getHomework()) names.add(h.getName());
        return names;
    }

    /** From the tabs through the account row to the sign-in screen, where it signs in; returns that screen. */
    Activity signIn(HomeworkActivity home, String email, String password) throws Exception {
        // Page 0 keeps the settings root, where the account row sits.
        click(settings(home, 0), R.id.account);
        Activity signin = follow(home);
        type(signin, R.id.text_email_signin, email);
        type(signin, R.id.text_pass_signin, password);
        click(root(signin), R.id.btn_home_siginin);
        return signin;
    }

    // ---- jobs ----

    @Test
    public void settingsPagesStoreEachChoiceAndShowItAgain() throws Exception {
        HomeworkActivity home = home();
        // One holiday is stored before settings opens, so the first count row is expected to read
        // 1 with the holidays label.
        DbHelper.getInstance(home).addHoliday(new Holiday(0, 0, "Eid", new Date(), new Date()));
        View page = settings(home, 0);
        assertTrue(home.getCurrentFragment_full() instanceof SettingFragment);
        // No sign-in has happened in this test, and the page is expected to hide the user block
        // and disable the sync switch.
        assertEquals(View.GONE, page.findViewById(R.id.user_info).getVisibility());
        assertFalse(page.findViewById(R.id.switch1).isEnabled());
        android.support.v7.widget.RecyclerView counts = page.findViewById(R.id.Recycler_Setting);
        assertEquals(4, counts.getAdapter().getItemCount());
        assertEquals("1\n" + home.getString(R.string.holidays) + "\n", texts(counts.getChildAt(0)));

        page = settings(home, R.id.btn_setting_general);
        // Class index 2 must come back as the three-hour label and homework index 4 as the
        // after-four-days label.
        pick(page, R.id.btn_class_general, 2);
        pick(page, R.id.btn_homework_general, 4);
        // Leaving and reopening the page shows that the choices were stored, not only shown in the
        // open page.
        home.onBackPressed();
        page = settings(home, R.id.btn_setting_general);
        assertEquals(home.getString(R.string.three_hour), text(page, R.id.text_class_general));
        assertEquals(home.getString(R.string.after_four_day), text(page, R.id.text_homework_select_general));
    }

    @Test
    public void displayAndNotificationPagesStoreEachChoiceAndShowItAgain() throws Exception {
        HomeworkActivity home = home();
        View page = settings(home, R.id.btn_setting_display);
        // One click must leave the switch unchecked, as asserted below, so it is expected to start
        // checked.
        page.findViewById(R.id.show_due_homework).performClick();
        pick(page, R.id.btn_test_display, 7);
        pick(page, R.id.btn_homework_display, 3);
        home.onBackPressed();
        page = settings(home, R.id.btn_setting_display);
        assertFalse(((Switch) page.findViewById(R.id.show_due_homework)).isChecked());
        assertEquals(home.getString(R.string.for_week), text(page, R.id.text_exam_select_display));
        assertEquals(home.getString(R.string.for_three_day), text(page, R.id.text_homework_select_display));

        page = settings(home, R.id.btn_setting_notifcations);
        page.findViewById(R.id.exam_switch).performClick();
        pick(page, R.id.btn_class_notif, 5);
        pick(page, R.id.btn_homework_notif, 6);
        // The exam picker's labels are kept so that their count and the label at index 6 can be
        // checked below.
        String[] examLabels = pick(page, R.id.btn_exam_notif, 8);
        home.onBackPressed();
        page = settings(home, R.id.btn_setting_notifcations);
        assertFalse(((Switch) page.findViewById(R.id.exam_switch)).isChecked());
        assertEquals(home.getString(R.string.tow_hour), text(page, R.id.text_class_notif));
        assertEquals(home.getString(R.string.befor_six_day), text(page, R.id.text_homework_notif));
        // Nine stored exam lead times, each with its own label (five hours had none, so the last one threw).
        assertEquals(9, examLabels.length);
        assertEquals(home.getString(R.string.five_hour), examLabels[6]);
        // Index 8, the last of the nine, is the choice that must be shown after reopening.
        assertEquals(home.getString(R.string.tow_day), text(page, R.id.text_eaxm_notif));
    }

    @Test
    public void languageSwitchShowsThatLanguagesStringsAndDirection() throws Exception {
        HomeworkActivity home = home();
        // language returns the recreated activity, so home is reassigned; the old instance is
        // destroyed and no longer usable.
        home = language(home, R.id.arabic);
        assertEquals("ar", Hawk.get("language_app"));
        // Tasks_Today in values-ar
        assertEquals("\u0645\u0647\u0627\u0645 \u0627\u0644\u064a\u0648\u0645", text(root(home), R.id.text_title_homeworke));
        // Arabic also turns the decor view to right-to-left, and switching to English below turns
        // it back.
        assertEquals(View.LAYOUT_DIRECTION_RTL, root(home).getLayoutDirection());
        home = language(home, R.id.english);
        assertEquals("Today's tasks", text(root(home), R.id.text_title_homeworke));
        assertEquals(View.LAYOUT_DIRECTION_LTR, root(home).getLayoutDirection());
    }

    /** Picks a language on the general settings page; returns the recreated tabs. */
    HomeworkActivity language(HomeworkActivity home, int choice) throws Exception {
        click(settings(home, R.id.btn_setting_general), R.id.lang);
        ShadowDialog.getLatestDialog().findViewById(choice).performClick();
        idle();
        // Picking a language must destroy the current tabs, since the new strings come only with a
        // recreated activity.
        assertTrue(home.isDestroyed());
        // The replacement is found among resumed activities; null comes back if none is a
        // HomeworkActivity.
        for (Activity a : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)) {
            if (a instanceof HomeworkActivity) return (HomeworkActivity) a;
        }
        return null;
    }

    /** From the tabs through the account row and sign-in to the sign-up screen. */
    Activity signupScreen() throws Exception {
        HomeworkActivity home = home();
        click(settings(home, 0), R.id.account);
        // The account row must finish the tabs while it opens sign-in.
        assertTrue(home.isFinishing());
        Activity signin = follow(home);
        click(root(signin), R.id.text_signup_signin);
        return follow(signin);
    }

    @Test
    public void signUpMakesTheAccountSignsInAndOpensTheTabs() throws Exception {
        Activity signup = signupScreen();
        // The privacy and terms links are found by their visible text, and each click must start a
        // view intent for its own page.
        find(root(signup), signup.getString(R.string.privacy)).performClick();
        // getNextStartedActivity removes the intent it returns, so the terms check below sees only
        // the terms intent.
        assertEquals("https://app.example/privacy_policy", shadowOf(signup).getNextStartedActivity().getDataString());
        find(root(signup), signup.getString(R.string.terms)).performClick();
        Intent terms = shadowOf(signup).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        assertEquals("https://app.example/terms", terms.getDataString());

        type(signup, R.id.text_name_signup, "Sara");
        type(signup, R.id.text_email_signup, "sara.signup@test.example");
        type(signup, R.id.text_pass_signup, "secret1");
        click(root(signup), R.id.reg);
        // A successful sign-up must lead straight to the tabs, and the stored email and the
        // settings header then show the new account.
        HomeworkActivity home = (HomeworkActivity) next(signup);
        assertEquals("sara.signup@test.example", Hawk.get("email"));
        View page = settings(home, 0);
        assertEquals("Sara", text(page, R.id.user_name));
        assertEquals("sara.signup@test.example", text(page, R.id.email));
    }

    @Test
    public void refusedSignUpShowsTheServersMessage() throws Exception {
        // The email is registered directly first, so that the app's own sign-up with it is
        // refused.
        register("Taken", "taken.signup@test.example", "pw");
        Activity signup = signupScreen();
        // Pressing the button with every field empty must bring the required-fields message.
        assertEquals("Name, email and password are required", toastAfter(() -> signup.findViewById(R.id.reg).performClick()));
        type(signup, R.id.text_name_signup, "Other");
        type(signup, R.id.text_email_signup, "taken.signup@test.example");
        type(signup, R.id.text_pass_signup, "pw2");
        assertEquals("This email is already registered", toastAfter(() -> signup.findViewById(R.id.reg).performClick()));
        // Neither refusal may start an activity or store a user.
        assertNull(shadowOf(signup).getNextStartedActivity());
        assertFalse(Hawk.contains("user"));
    }

    @Test
    public void signInStoresTheSessionAndAWrongPasswordShowsTheServersMessage() throws Exception {
        register("Omar", "omar.signin@test.example", "secret1");
        Activity signin = signIn(home(), "omar.signin@test.example", "wrong");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Wrong email or password", ShadowToast.getTextOfLatestToast());
        // The refused attempt must leave no token behind, so the retry below starts from a clean
        // session.
        assertFalse(Hawk.contains("token"));
        type(signin, R.id.text_pass_signin, "secret1");
        click(root(signin), R.id.btn_home_siginin);
        assertTrue(next(signin) instanceof HomeworkActivity);
        assertEquals("Omar", Hawk.get("name"));
        assertEquals("omar.signin@test.example", Hawk.get("email"));
        // Only a non-empty token is required, since its value comes from the server.
        assertTrue(Hawk.get("token").toString().length() > 0);
    }

    @Test
    public void restoreOfferRestoresTheBackupOrOpensTheTabs() throws Exception {
        HomeworkActivity home = signedIn("huda.restore@test.example");
        String token = Hawk.get("token");
        // The homework is saved before sync is turned on, so the first upload must already carry
        // it.
        int id = save(home, "Essay on rivers");
        Switch sync = settings(home, 0).findViewById(R.id.switch1);
        sync.performClick();
        waitFor(() -> backupHas(token, "Essay on rivers"));
        // After the delete, only the server's backup holds the homework.
        DbHelper.getInstance(home).deleteHomework(id);
        sync.performClick(); // off, so that the tabs opened below do not upload over the backup

        // A new sign-in for an account that has a backup must bring up the restore offer, which
        // offer waits for.
        Activity signin = signInAgain("huda.restore@test.example");
        AlertDialog offer = offer();
        assertEquals(signin.getString(R.string.No_Thanks), offer.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // Declining must lead to the tabs and leave the local database without the deleted
        // homework.
        offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(next(signin) instanceof HomeworkActivity);
        assertFalse(names(signin).contains("Essay on rivers"));

        // A download cut off midway leaves the database as it was.
        save(signin, "Kept notes");
        Activity cut = signInAgain("huda.restore@test.example");
        offer = offer();
        // Every request now goes to a local socket that breaks partway through, so the restore
        // download fails, and the note saved just before must still be there.
        cutNextRequest();
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(names(next(cut)).contains("Kept notes"));
        // This must come after the cut restore and before the next sign-in, because the factory
        // set by cutNextRequest stays installed for every later request.
        api.pointHttpRequestHere();

        Activity again = signInAgain("huda.restore@test.example");
        offer = offer();
        assertEquals(again.getString(R.string.Restore), offer.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // Accepting must lead to the splash screen with the deleted homework back in the database.
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Activity splash = next(again);
        assertTrue(splash instanceof SplashActivity);
        assertTrue(names(splash).contains("Essay on rivers"));
    }

    /** Sends the next request to a server that answers 200 and drops the connection partway through the body. */
    static void cutNextRequest() throws IOException {
        // Port 0 lets the system pick a free port, and the backlog of 1 with the loopback address
        // is enough for the single request.
        ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        new Thread(() -> {
            // The try-with-resources closes the socket and the server after one reply; that close
            // is the cut the test needs.
            try (ServerSocket ss = server; Socket s = ss.accept()) {
                BufferedReader request = new BufferedReader(new InputStreamReader(s.getInputStream()));
                while (!request.readLine().isEmpty()) ;
                // The chunk-size line is hexadecimal, 10 meaning sixteen bytes, which matches the
                // fifteen visible characters plus the trailing NUL; no zero-length final chunk
                // follows, so the client sees the stream end mid-body.
                s.getOutputStream().write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n10\r\nSQLite format 3\0\r\n".getBytes());
            } catch (IOException ignored) {
            }
        }).start();
        // HttpRequest keeps a single static factory, so this redirect applies to every later
        // request until another factory is set.
        HttpRequest.setConnectionFactory(new HttpRequest.ConnectionFactory() {
            public HttpURLConnection create(URL url) throws IOException {
                // getFile keeps the path and query of the requested URL and only swaps the host
                // and port for the local server.
                return (HttpURLConnection) new URL("http", "127.0.0.1", server.getLocalPort(), url.getFile()).openConnection();
            }

            public HttpURLConnection create(URL url, Proxy proxy) throws IOException {
                // The proxy is ignored, so proxied requests reach the local server as well.
                return create(url);
            }
        });
    }

    /** Signs in on a new sign-in screen, as after signing in on another phone; returns that screen. */
    Activity signInAgain(String email) throws Exception {
        // Builds and resumes a sign-in screen apart from the tabs, as a new phone would; the
        // password pw matches the one signedIn registers.
        Activity signin = Robolectric.buildActivity(SigninActivity.class).setup().get();
        type(signin, R.id.text_email_signin, email);
        type(signin, R.id.text_pass_signin, "pw");
        click(root(signin), R.id.btn_home_siginin);
        return signin;
    }

    static AlertDialog offer() throws InterruptedException {
        // Polls until the latest dialog is an AlertDialog and returns it for the caller to press.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void forgotPasswordShowsTheAnswerAndReturnsToSignIn() throws Exception {
        register("Lina", "lina.forgot@test.example", "pw");
        HomeworkActivity home = home();
        click(settings(home, 0), R.id.account);
        Activity signin = follow(home);
        click(root(signin), R.id.text_forget_signin);
        Activity forget = follow(signin);
        type(forget, R.id.text_email_signin, "nobody@test.example");
        // An unregistered email must bring its message and start no activity.
        assertEquals("This email is not registered", toastAfter(() -> forget.findViewById(R.id.btn_home_siginin).performClick()));
        assertNull(shadowOf(forget).getNextStartedActivity());
        type(forget, R.id.text_email_signin, "lina.forgot@test.example");
        // A registered email must bring the email2 string and then lead back to sign-in.
        assertEquals(forget.getString(R.string.email2), toastAfter(() -> forget.findViewById(R.id.btn_home_siginin).performClick()));
        assertTrue(next(forget) instanceof SigninActivity);
    }

    /** Registers and signs in through the app; returns the tabs it opens. */
    HomeworkActivity signedIn(String email) throws Exception {
        // The password pw is also what signInAgain types, so these accounts can sign in again.
        register("Sami", email, "pw");
        Activity signin = signIn(home(), email, "pw");
        return (HomeworkActivity) next(signin);
    }

    @Test
    public void syncSwitchUploadsTheDatabaseAndTheTabsUploadItAtStart() throws Exception {
        HomeworkActivity home = signedIn("sami.sync@test.example");
        String token = Hawk.get("token");
        save(home, "Lab report");
        Switch sync = settings(home, 0).findViewById(R.id.switch1);
        assertTrue(sync.isEnabled());
        // Turning sync on must upload at once, with the homework saved before it.
        sync.performClick();
        waitFor(() -> backupHas(token, "Lab report"));
        save(home, "Poem by heart");
        // Starting the tabs again while sync is on must upload at start, so the second homework
        // reaches the backup without touching the switch.
        home();
        waitFor(() -> backupHas(token, "Poem by heart"));
    }

    @Test
    public void turningSyncOnAgainUploadsAgain() throws Exception {
        HomeworkActivity home = signedIn("sami.again@test.example");
        String token = Hawk.get("token");
        Switch sync = settings(home, 0).findViewById(R.id.switch1);
        // The switch goes on, then off, then on again after a new homework is saved; only the
        // second turn-on can carry that homework, so each turn-on must upload.
        sync.performClick();
        idle();
        sync.performClick();
        idle();
        save(home, "Map of the Nile");
        sync.performClick();
        waitFor(() -> backupHas(token, "Map of the Nile"));
    }

    @Test
    public void logOutUploadsFirstWhenSyncIsOnThenClearsTheSession() throws Exception {
        HomeworkActivity home = signedIn("sami.logout@test.example");
        String token = Hawk.get("token");
        View page = settings(home, 0);
        // Sync is turned on before the homework is saved, so only the upload made at log-out can
        // carry it.
        page.findViewById(R.id.switch1).performClick();
        idle();
        save(home, "Last chapter");
        logOut(page);
        assertTrue(next(home) instanceof HomeworkActivity);
        assertTrue(backupHas(token, "Last chapter"));
        // name, user and token must all be removed from Hawk after log-out.
        assertFalse(Hawk.contains("user") || Hawk.contains("token") || Hawk.contains("name"));
    }

    @Test
    public void logOutBeforeSyncWasEverTouchedClearsTheSession() throws Exception {
        HomeworkActivity home = signedIn("sami.nosync@test.example");
        // The switch is never clicked here, so log-out must work without any stored sync choice.
        logOut(settings(home, 0));
        assertTrue(next(home) instanceof HomeworkActivity);
        assertFalse(Hawk.contains("user") || Hawk.contains("token"));
    }

    static void logOut(View page) throws InterruptedException {
        click(page, R.id.logout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void adsShowInTheTabAndOpenTheirLinkAndTellersOpensItsPage() throws Exception {
        // adsList is static and survives between tests, so it is emptied before the splash fills
        // it; the wait expects three ads.
        HomeworkActivity.adsList.clear();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> HomeworkActivity.adsList.size() == 3);
        // Advances the main looper clock by one second so the splash screen's delayed work can run
        // before follow.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1000));
        HomeworkActivity home = (HomeworkActivity) follow(splash);
        ImageView ad = home.getCurrentFragment_task().getView().findViewById(R.id.ads);
        assertEquals(View.VISIBLE, ad.getVisibility());
        waitFor(() -> ad.getDrawable() != null);
        ad.performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The ad view carries its Ads object as a tag, and a click must open that ad's own link.
        assertEquals(((Ads) ad.getTag()).getLink(), open.getDataString());
        assertTrue(open.getDataString().startsWith("https://app.example/offers/"));
        // The credits row, found by its label, must open its page.
        find(root(home), home.getString(R.string.credits)).performClick();
        assertEquals("https://studio.example", shadowOf(home).getNextStartedActivity().getDataString());
    }
}
