/*
 * Robolectric tests that drive the app's reminders, notifications, home-screen widgets and
 * background service through DbHelper, with Robolectric shadows standing in for AlarmManager,
 * NotificationManager and AppWidgetManager. Adding an exam, lecture or homework schedules an
 * alarm. The tests fire its PendingIntent by hand to post a notification, then tap that
 * notification to open HomeworkActivity. The widget tests share the static page counters,
 * runnables, handlers and threads of NewAppWidget and ExamsWidget. @Before resets the pages to 0,
 * @After swaps in empty runnables, and tick runs one refresh directly, so each test decides when a
 * page turns.
 */
package com.zaltetor;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Parcel;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.zaltetor.database.DbConstants;
import com.zaltetor.database.DbHelper;
import com.zaltetor.fragment.ClassDetailsFragment;
import com.zaltetor.fragment.ExamDetailsFragment;
import com.zaltetor.model.Exams;
import com.zaltetor.model.Homework;
import com.zaltetor.model.Lecture;
import com.zaltetor.model.Subjects;
import com.zaltetor.model.Teacher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RemindersWidgetsTest extends AppTestBase {

    /**
     * The Robolectric application context that every helper below uses for system services and the
     * database.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void firstPage() {
        // Each widget keeps its page in a static field, which outlives a single test, so each test
        // starts from page 0.
        NewAppWidget.page = 0;
        ExamsWidget.page = 0;
    }

    /** The widgets' ticker threads run on after a test that leaves its widgets: let them post nothing into later tests. */
    @After
    public void quietTickers() {
        NewAppWidget.runnable = ExamsWidget.runnable = new Runnable() {
            public void run() {
            }
        };
    }

    private static Date minutesAhead(int minutes) {
        // The L suffix makes the product a long, so offsets past about 35,791 minutes do not wrap
        // as an int would; 60 gives 3,600,000 ms.
        return new Date(System.currentTimeMillis() + minutes * 60000L);
    }

    private static Date todayAt(int hour, int minute) {
        // Seconds and milliseconds are kept from now. todayAt(0, i) gives i minutes past midnight
        // today, so a later loop index always gives a later time on the same day.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        return c.getTime();
    }

    private static Lecture lecture(String name, Date start, Date end, String location, int subjectId) {
        // Only name, times, location and subject vary between calls. subjectId ties the lecture to
        // a subject row: the exams test passes 1 for the Chemistry subject it adds and 9 for a
        // subject that does not exist.
        return new Lecture(-1, -1, "ic_icon_1", "بدون تكرار", name, start, end, start, end, "", "", location, 0, subjectId, start, "");
    }

    /** One refresh as the widget's ticker thread posts it, run here instead of after its 5 s sleep. */
    private static void tick(Runnable runnable) {
        // Clearing both handlers drops any refresh the live ticker threads have already posted, so
        // a page advances only through this call.
        NewAppWidget.mHandler.removeCallbacksAndMessages(null);
        ExamsWidget.mHandler.removeCallbacksAndMessages(null);
        runnable.run();
    }

    /** The size of the views the widget got last, as they go to the home screen. */
    private static int sentSize(ShadowAppWidgetManager widgets, int id) {
        // Reads Robolectric's private widgetInfos map by reflection, because the shadow keeps the
        // last RemoteViews for each id there.
        Object info = ((Map<?, ?>) ReflectionHelpers.getField(widgets, "widgetInfos")).get(id);
        Parcel parcel = Parcel.obtain();
        ((RemoteViews) ReflectionHelpers.getField(info, "lastRemoteViews")).writeToParcel(parcel, 0);
        // Bytes the views take in a parcel. The tests check that this size is equal after a full
        // page cycle, so repeated refreshes send views of the same size and no actions pile up.
        int size = parcel.dataSize();
        // The parcel goes back to the pool only after its size has been read.
        parcel.recycle();
        return size;
    }

    /** Removing the last widget stops the ticker thread; a widget added again has one ticking. */
    private void tickerStopsAndStartsAgain(ShadowAppWidgetManager widgets, int id, Class<? extends AppWidgetProvider> type, int layout) throws Exception {
        // Any type other than NewAppWidget falls to ExamsWidget's thread, so only these two
        // providers are handled.
        Thread ticker = type == NewAppWidget.class ? NewAppWidget.thread : ExamsWidget.thread;
        assertTrue(ticker.isAlive());
        // The system calls onDisabled when a provider's last widget goes, so calling it directly
        // stands for removing the widget.
        widgets.getAppWidgetProviderFor(id).onDisabled(app);
        // The assertion below needs the thread to end within 2 s, which is less than one 5 s tick
        // interval.
        ticker.join(2000);
        assertFalse(ticker.isAlive());
        widgets.createWidget(type, layout);
        // The static field is read again, because the new widget's update must have put a fresh,
        // running thread there.
        assertTrue((type == NewAppWidget.class ? NewAppWidget.thread : ExamsWidget.thread).isAlive());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /** Opens the activity a notification's tap starts. */
    private HomeworkActivity tap(Notification notification) throws Exception {
        // send() fires the PendingIntent. Robolectric only records the activity it would start, so
        // the test builds that activity from the recorded intent and its extras.
        notification.contentIntent.send();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        HomeworkActivity home = Robolectric.buildActivity(HomeworkActivity.class, open).setup().get();
        idle();
        return home;
    }

    @Test
    public void examReminderPostsNotificationWhoseTapOpensTheExam() throws Exception {
        startApp();
        // The exam is 60 minutes ahead. The alarm below must match that time within 5 s, which
        // covers the clock moving between the two minutesAhead calls.
        DbHelper.getInstance(app).addExams(new Exams(-1, "Physics", minutesAhead(60), minutesAhead(60), minutesAhead(120), "Hall 2", 0, 0, "Bring a pen"));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(minutesAhead(60).getTime(), alarm.getTriggerAtMs(), 5000);
        // Keeps the intent the alarm will deliver, so its title extra can be compared with the
        // posted notification's title.
        Intent fired = shadowOf(alarm.operation).getSavedIntent();

        alarm.operation.send();
        // Homework 1's reminder keeps exam 1's notification and its tap.
        DbHelper.getInstance(app).addHomework(new Homework(-1, "Essay", "", 0, minutesAhead(600), 0, 0, 1, minutesAhead(30), minutesAhead(30)));
        // getNextScheduledAlarm removed the exam's alarm from the shadow's list, so the next one
        // is the homework reminder.
        alarms().getNextScheduledAlarm().operation.send();
        idle();
        // Two notifications rather than one: the homework reminder must post under its own id, or
        // it would replace the exam's.
        assertEquals(2, notifications().size());
        Notification notification = notifications().get(0);
        // The list order is not relied on; the exam's notification is picked by its text naming
        // Physics.
        if (!notification.extras.getString(Notification.EXTRA_TEXT).contains("Physics")) notification = notifications().get(1);
        assertEquals(fired.getStringExtra("title"), notification.extras.getString(Notification.EXTRA_TITLE));

        HomeworkActivity home = tap(notification);
        assertTrue(home.getCurrentFragment_full() instanceof ExamDetailsFragment);
        assertTrue(texts(home.getCurrentFragment_full().getView()).contains("Hall 2"));
    }

    @Test
    public void lectureReminderFollowsTheNotificationsSwitch() throws Exception {
        Activity home = startApp();
        click(home.getWindow().getDecorView(), R.id.btn_setting);
        click(home.getWindow().getDecorView(), R.id.btn_setting_notifcations);
        click(home.getWindow().getDecorView(), R.id.lecture_switch);
        DbHelper db = DbHelper.getInstance(app);
        // Tapping through settings, notification settings and the lecture switch turns the switch
        // off, which stores "0" under lecture_notification.
        assertEquals("0", db.getSettingByKey("lecture_notification").getValue());

        Date start = minutesAhead(60);
        db.addLecture(lecture("Algebra", start, minutesAhead(120), "Room 7", 0));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
        // The reminder comes 5 minutes before the start 60 minutes ahead, so about 55 minutes from
        // now; 65 s either way is allowed.
        assertEquals(minutesAhead(55).getTime(), alarm.getTriggerAtMs(), 65000);
        alarm.operation.send();
        idle();
        // With the switch off, the alarm still fires but posts nothing.
        assertTrue(notifications().isEmpty());

        click(home.getWindow().getDecorView(), R.id.lecture_switch);
        // The same PendingIntent, sent again after the switch is back on, now posts; the alarm
        // needs no rescheduling for that.
        alarm.operation.send();
        idle();
        // The text gives the lecture's start, not the reminder's time 5 minutes before it.
        assertTrue(notifications().get(0).extras.getString(Notification.EXTRA_TEXT).endsWith(DbConstants.dateFormat4.format(start)));
        HomeworkActivity opened = tap(notifications().get(0));
        assertTrue(opened.getCurrentFragment_full() instanceof ClassDetailsFragment);
        assertTrue(texts(opened.getCurrentFragment_full().getView()).contains("Algebra"));

        // A homework reminder already past sets no alarm; one ahead does.
        db = DbHelper.getInstance(app);
        db.addHomework(new Homework(-1, "Essay", "", 0, minutesAhead(600), 0, 0, 1, minutesAhead(-60), minutesAhead(-60)));
        // peek, not get, leaves the list as it is; null shows the past reminder scheduled nothing.
        assertNull(alarms().peekNextScheduledAlarm());
        db.addHomework(new Homework(-1, "Essay", "", 0, minutesAhead(600), 0, 0, 1, minutesAhead(30), minutesAhead(30)));
        // The alarm's intent carries type "homework", which tells this reminder apart from the
        // exam and lecture kinds.
        assertEquals("homework", shadowOf(alarms().getNextScheduledAlarm().operation).getSavedIntent().getStringExtra("type"));
    }

    @Test
    public void homeworkWidgetPagesTodaysHomeworkAndOpensTheApp() throws Exception {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // Two widgets of the same provider, to show that one refresh reaches both.
        int[] ids = widgets.createWidgets(NewAppWidget.class, R.layout.new_app_widget, 2);
        int id = ids[0];
        tick(NewAppWidget.runnable);
        // With no homework yet, a refresh shows the empty view and hides the first row.
        assertEquals(View.VISIBLE, widgets.getViewFor(id).findViewById(R.id.empty).getVisibility());
        assertEquals(View.INVISIBLE, widgets.getViewFor(id).findViewById(R.id.v1).getVisibility());

        Thread ticker = NewAppWidget.thread;
        DbHelper db = DbHelper.getInstance(app);
        db.addSubjects(new Subjects(-1, "Math", "#D81B60", 1));
        for (int i = 1; i <= 4; i++) {
            // The tasks are due at 00:01 to 00:04 today, so all four count as today's and keep
            // their loop order.
            db.addHomework(new Homework(-1, "Task " + i, "Page " + i, 1, todayAt(0, i), i, 0, 0, todayAt(0, i), todayAt(0, i)));
        }
        // The update of each new homework replaced the ticker thread with one of its own.
        ticker.join(2000);
        assertFalse(ticker.isAlive());
        // First page: Task 1 to Task 3 fill the three rows.
        tick(NewAppWidget.runnable);
        View view = widgets.getViewFor(id);
        assertEquals(View.GONE, view.findViewById(R.id.empty).getVisibility());
        assertEquals("Task 1", text(view, R.id.name));
        // Every widget on the home screen gets the refresh, each time as big as the last.
        assertEquals("Task 1", text(widgets.getViewFor(ids[1]), R.id.name));
        int size = sentSize(widgets, id);
        assertEquals("Page 3", text(view, R.id.desc3));
        assertEquals("Math", text(view, R.id.subject2));
        assertEquals(Color.parseColor("#D81B60"), ((TextView) view.findViewById(R.id.subject)).getCurrentTextColor());
        // getCreatedFromResId tells which drawable resource each row's ImageView was given.
        assertEquals(R.drawable.ic_high_type, shadowOf(((ImageView) view.findViewById(R.id.h)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_mi_type, shadowOf(((ImageView) view.findViewById(R.id.h2)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_normal_type, shadowOf(((ImageView) view.findViewById(R.id.h3)).getDrawable()).getCreatedFromResId());

        // Three rows per page: page two holds Task 4 alone and hides the second row, and the tick
        // after that wraps back to page one.
        tick(NewAppWidget.runnable);
        view = widgets.getViewFor(id);
        assertEquals("Task 4", text(view, R.id.name));
        assertEquals(View.INVISIBLE, view.findViewById(R.id.v2).getVisibility());
        tick(NewAppWidget.runnable);
        assertEquals("Task 1", text(widgets.getViewFor(id), R.id.name));
        assertEquals(size, sentSize(widgets, id));

        // Rebuilds the view from the last RemoteViews, so the click set on mma is applied to a
        // fresh view before it is clicked.
        widgets.reconstructWidgetViewAsIfPhoneWasRotated(id);
        widgets.getViewFor(id).findViewById(R.id.mma).performClick();
        // The widget opens SplashActivity, the app's entry point, and not the activity behind it.
        assertEquals(SplashActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        tickerStopsAndStartsAgain(widgets, id, NewAppWidget.class, R.layout.new_app_widget);
    }

    @Test
    public void homeworkWidgetConfigureSavesTitleAndUpdatesTheWidget() throws Exception {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(NewAppWidget.class, R.layout.new_app_widget);
        Runnable before = NewAppWidget.runnable;
        // A launcher starts a configure activity with ACTION_APPWIDGET_CONFIGURE and the widget's
        // id.
        Intent configure = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        NewAppWidgetConfigureActivity activity = Robolectric.buildActivity(NewAppWidgetConfigureActivity.class, configure).setup().get();
        ((TextView) activity.findViewById(R.id.appwidget_text)).setText("My homework");
        activity.findViewById(R.id.add_button).performClick();

        assertEquals("My homework", NewAppWidgetConfigureActivity.loadTitlePref(app, id));
        // A new runnable object shows that saving ran the widget update, which installs a new
        // ticker runnable.
        assertTrue(NewAppWidget.runnable != before);
        assertTrue(activity.isFinishing());
        // RESULT_OK with the same id in the result intent tells the host to keep the widget; under
        // the app-widget contract, a cancelled result makes the host drop it.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(id, shadowOf(activity).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
    }

    @Test
    public void examsWidgetShowsTodaysExamsAndLecturesInItsOwnLayout() throws Exception {
        startApp();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int[] ids = widgets.createWidgets(ExamsWidget.class, R.layout.exams_widget, 2);
        int id = ids[0];
        tick(ExamsWidget.runnable);
        assertEquals(View.VISIBLE, widgets.getViewFor(id).findViewById(R.id.empty).getVisibility());

        DbHelper db = DbHelper.getInstance(app);
        db.addSubjects(new Subjects(-1, "Chemistry", "#3949AB", 1));
        db.addTeacher(new Teacher(0, "Mr Hill", "", "", "", "", "", null));
        for (int i = 1; i <= 5; i++) {
            // Five exams at 00:01 to 00:05 today. Exam 1 has an empty location and only exam 4 has
            // 1 in the next-to-last field; the checks below tie these to the hidden location and
            // the teacher shown.
            db.addExams(new Exams(-1, "Exam " + i, todayAt(0, i), todayAt(0, i), todayAt(0, i + 1), i == 1 ? "" : "Hall " + i, 1, i == 4 ? 1 : 0, ""));
        }
        // The lab, from 00:10 to 00:50 with subject 1 (Chemistry), makes a sixth entry after the
        // exams.
        db.addLecture(lecture("Lab", todayAt(0, 10), todayAt(0, 50), "Lab 3", 1));
        // The lecture's change redraws the exams widget with its own layout.
        assertNotNull(widgets.getViewFor(id).findViewById(R.id.location));

        tick(ExamsWidget.runnable);
        View view = widgets.getViewFor(id);
        assertEquals(View.GONE, view.findViewById(R.id.empty).getVisibility());
        assertEquals("Exam 1", text(view, R.id.name));
        // An exam row shows the exam label where a lecture row shows its subject.
        assertEquals(app.getString(R.string.exam), text(view, R.id.subject));
        // Exam 1's empty location hides its slot instead of showing blank text.
        assertEquals(View.INVISIBLE, view.findViewById(R.id.location).getVisibility());
        assertEquals("Hall 3", text(view, R.id.location3));
        assertEquals("Exam 1", text(widgets.getViewFor(ids[1]), R.id.name));
        int size = sentSize(widgets, id);

        // Page two holds exam 4, exam 5 and the lab.
        tick(ExamsWidget.runnable);
        view = widgets.getViewFor(id);
        assertEquals("Exam 4", text(view, R.id.name));
        // The slot's location and teacher show again for an entry that has them.
        assertEquals(View.VISIBLE, view.findViewById(R.id.location).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.teacher).getVisibility());
        assertEquals("Mr Hill", text(view, R.id.teacher));
        assertEquals("Lab", text(view, R.id.name3));
        assertEquals("Chemistry", text(view, R.id.subject3));
        assertEquals(Color.parseColor("#3949AB"), ((TextView) view.findViewById(R.id.subject3)).getCurrentTextColor());
        assertEquals("Lab 3", text(view, R.id.location3));

        // Six entries make two pages: the next refresh is the first page again.
        tick(ExamsWidget.runnable);
        view = widgets.getViewFor(id);
        assertEquals(View.GONE, view.findViewById(R.id.empty).getVisibility());
        assertEquals("Exam 1", text(view, R.id.name));
        assertEquals(size, sentSize(widgets, id));

        // A lecture whose subject is gone shows under the lecture label.
        db.addLecture(lecture("Trip", todayAt(0, 55), todayAt(0, 58), "", 9));
        tick(ExamsWidget.runnable);
        tick(ExamsWidget.runnable);
        view = widgets.getViewFor(id);
        assertEquals("Trip", text(view, R.id.name));
        assertEquals(app.getString(R.string.lecture), text(view, R.id.subject));
        // With no subject row found, the label is drawn in black, not in a subject colour.
        assertEquals(Color.BLACK, ((TextView) view.findViewById(R.id.subject)).getCurrentTextColor());
        tickerStopsAndStartsAgain(widgets, id, ExamsWidget.class, R.layout.exams_widget);
    }

    @Test
    public void homeworkActivityStartsMyServiceWhichStaysStarted() throws Exception {
        startApp();
        // Starting the app starts MyService. The shadow only records the intent, so the test
        // builds the service from it.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(MyService.class.getName(), started.getComponent().getClassName());
        MyService service = Robolectric.buildService(MyService.class, started).create().get();
        // START_STICKY asks the system to recreate the service after it is killed; the service
        // also must not stop itself.
        assertEquals(Service.START_STICKY, service.onStartCommand(started, 0, 1));
        assertFalse(shadowOf(service).isStoppedBySelf());
    }
}
