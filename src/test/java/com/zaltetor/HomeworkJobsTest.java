/*
 * Exercises the homework flows of HomeworkActivity under Robolectric: the create overlay, editing
 * and deleting from a row, checking off, regrouping, the Tasks tab's three pages and the display
 * settings. start() launches the app and seeds one semester and two subjects, Maths then Art;
 * going by the assertions they get subject ids 1 and 2. The tests click through the UI and check
 * both the DbHelper contents and the row texts on screen. row() finds a shown TextView by its text
 * and climbs to the RecyclerView child that holds it. textsOf() collects the texts of one view id
 * in layout order. recycle() rebinds a row's holder to another adapter position, to check that
 * each bind resets the views a previous item changed.
 */
package com.zaltetor;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.zaltetor.database.DbConstants;
import com.zaltetor.database.DbHelper;
import com.zaltetor.model.Exams;
import com.zaltetor.model.Homework;
import com.zaltetor.model.Lecture;
import com.zaltetor.model.Semester;
import com.zaltetor.model.Subjects;
import com.zaltetor.model.Teacher;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Homework: create, edit, delete, check off, the Homeworks tab and the Tasks tab's three pages. */
@Config(qualifiers = "h1500dp") // tall enough that every list row is laid out
public class HomeworkJobsTest extends AppTestBase {

    /**
     * All three are set by start(). root is the decor view, so clicks reach both the tab bar and
     * the overlays drawn over it.
     */
    private HomeworkActivity home;
    private View root;
    private DbHelper db;

    private void start() throws Exception {
        home = (HomeworkActivity) startApp();
        root = home.getWindow().getDecorView();
        db = DbHelper.getInstance(home);
        // The semester runs from now to 90 days ahead, so today and the near dates used below fall
        // inside it.
        db.addSemester(new Semester(0, 0, "Term 1", new Date(), daysFromNow(90)));
        db.addSubjects(new Subjects(0, "Maths", "#3E73D7", 1));
        db.addSubjects(new Subjects(0, "Art", "#DF4B49", 1));
    }

    @Test
    public void newHomeworkThroughTheCreateOverlay() throws Exception {
        start();
        click(root, R.id.layouttab_Create);
        click(root, R.id.btn_create_homework_main);
        ((EditText) root.findViewById(R.id.text_name_creat_homework)).setText("Essay");
        ((EditText) root.findViewById(R.id.desc)).setText("Two pages");
        click(root, R.id.layout_select_courses);
        // Picking the Maths row stores subject id 1, and choosing High stores importance 1; both
        // are checked after saving.
        tap(row(root, "Maths"));
        click(root, R.id.layout_priortiy_create_homework);
        click(root, R.id.layout_high_type);
        click(root, R.id.layout_date_create_homework);
        // OK is pressed without moving the date, so the due date stays today.
        tap(((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        click(root, R.id.layout_notif_create_homework);
        click(root, R.id.layout_time_notif_homework);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Sets the reminder to 23:30. The assertion builds the expected text from today's
        // dateFormat2 text plus " 23:30" and compares it with the yyyy-MM-dd HH:mm text of the
        // saved reminder.
        time.updateTime(23, 30);
        tap(time.getButton(DialogInterface.BUTTON_POSITIVE));
        // btn_save_priority closes the reminder panel here as well. create then saves and clears
        // the full-screen fragment.
        click(root, R.id.btn_save_priority);
        click(root, R.id.create);

        assertNull(home.getCurrentFragment_full());
        List<Homework> saved = db.getHomework();
        assertEquals(1, saved.size());
        Homework h = saved.get(0);
        assertEquals("Essay|Two pages|1|1", h.getName() + "|" + h.getDesc() + "|" + h.getSubject_id() + "|" + h.getImportance());
        assertEquals(DbConstants.dateFormat2.format(new Date()) + " 23:30",
                new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(h.getNoti_time()));
        // The new homework is listed on the Tasks homework page and, after switching tabs, on the
        // Current tab's list.
        assertEquals("Essay\n", textsOf(root.findViewById(R.id.Recycler_homework_pager), R.id.text_name_list_homework_nowfinsh));
        click(root, R.id.layouttab_Current);
        assertEquals("Essay\n", textsOf(root.findViewById(R.id.Recycler_now_pager_works), R.id.text_name_list_homework_nowfinsh));
    }

    /** The form checks nothing: an empty one saves, and a new form does not keep an abandoned one's choices. */
    @Test
    public void emptyFormSavesANamelessHomeworkWithoutSubject() throws Exception {
        start();
        click(root, R.id.layouttab_Create);
        click(root, R.id.btn_create_homework_main);
        click(root, R.id.layout_select_courses);
        tap(row(root, "Maths"));
        click(root, R.id.layout_priortiy_create_homework);
        click(root, R.id.layout_high_type);
        // Closing after picking a subject and High saves nothing.
        click(root, R.id.btn_close_create_homework);
        assertTrue(db.getHomework().isEmpty());

        click(root, R.id.layouttab_Create);
        click(root, R.id.btn_create_homework_main);
        // A new form shows Normal again, so the abandoned choices were not kept.
        assertEquals(home.getString(R.string.Normal), ((TextView) root.findViewById(R.id.importance_text)).getText().toString());
        click(root, R.id.create);
        Homework h = db.getHomework().get(0);
        // The empty form saves an empty name, subject -1 and importance 3. Its row shows the
        // homework_without_name text as the name and the homework string in place of a subject
        // name.
        assertEquals("|-1|3", h.getName() + "|" + h.getSubject_id() + "|" + h.getImportance());
        View tasks = root.findViewById(R.id.Recycler_homework_pager);
        assertEquals(home.getString(R.string.homework_without_name) + "\n", textsOf(tasks, R.id.text_name_list_homework_nowfinsh));
        assertEquals(home.getString(R.string.homework) + "\n", textsOf(tasks, R.id.text_namesubject_list_homework_nowfinsh));
    }

    /** A reminder switched off sets no alarm; the next form has it on again, and it moves with the due date picked after it. */
    @Test
    public void reminderIsOnInANewFormAndMovesWithTheDueDate() throws Exception {
        start();
        AlarmManager alarms = (AlarmManager) home.getSystemService(Context.ALARM_SERVICE);
        click(root, R.id.layouttab_Create);
        click(root, R.id.btn_create_homework_main);
        click(root, R.id.layout_notif_create_homework);
        // Toggling notistatus turns the reminder off. Saving then stores status 0 and schedules no
        // alarm.
        click(root, R.id.notistatus);
        click(root, R.id.btn_save_priority);
        click(root, R.id.create);
        assertEquals(0, db.getHomework().get(0).getNoti_status());
        assertNull(shadowOf(alarms).peekNextScheduledAlarm());

        click(root, R.id.layouttab_Create);
        click(root, R.id.btn_create_homework_main);
        Date due = daysFromNow(3);
        Calendar c = Calendar.getInstance();
        c.setTime(due);
        click(root, R.id.layout_date_create_homework);
        // pickDate takes the zero-based month straight from Calendar. A due date of 5 March gives
        // (year, 2, 5).
        pickDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // Once a due date is picked, the reminder label starts with the on_deadline text.
        assertTrue(((TextView) root.findViewById(R.id.noti_str)).getText().toString().startsWith(home.getString(R.string.on_deadline)));
        click(root, R.id.create);
        // get(1) is the second homework in getHomework's order. Its reminder falls on the due day,
        // and the next alarm fires at the reminder time within 1000 ms.
        Homework h = db.getHomework().get(1);
        assertEquals(1, h.getNoti_status());
        assertEquals(DbConstants.dateFormat2.format(due), DbConstants.dateFormat2.format(h.getNoti_time()));
        assertEquals(h.getNoti_time().getTime(), shadowOf(alarms).peekNextScheduledAlarm().getTriggerAtMs(), 1000);
    }

    @Test
    public void editAndDeleteFromItsRow() throws Exception {
        start();
        // Tapping the row opens the form filled from the saved homework; subject id 1 shows as
        // Maths.
        db.addHomework(new Homework(0, "Essay", "Two pages", 1, new Date(), 3, 0, 1, new Date(), new Date()));
        click(root, R.id.layouttab_Current);
        tap(row(root, "Essay"));
        assertEquals("Essay", ((EditText) root.findViewById(R.id.text_name_creat_homework)).getText().toString());
        assertEquals("Maths", ((TextView) root.findViewById(R.id.text_start_date_class)).getText().toString());
        ((EditText) root.findViewById(R.id.text_name_creat_homework)).setText("Essay v2");
        // Saving a renamed form updates the same homework, so there is still one, with the new
        // name and subject 1 kept.
        click(root, R.id.create);
        assertEquals("Essay v2", db.getHomework().get(0).getName());
        assertEquals(1, db.getHomework().get(0).getSubject_id());

        tap(row(root, "Essay v2"));
        // Delete only asks. The homework stays until the positive button is pressed, then the form
        // closes and the Current pages show the empty_list text.
        click(root, R.id.delete);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertEquals(1, db.getHomework().size());
        tap(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(db.getHomework().isEmpty());
        assertNull(home.getCurrentFragment_full());
        assertTrue(texts(root.findViewById(R.id.view_p_works)).contains(home.getString(R.string.empty_list)));
    }

    @Test
    public void checkOffMovesToFinishedAndTheButtonsRegroup() throws Exception {
        start();
        // Essay is due today with importance 3 under Maths. Sketch is due in two days with
        // importance 1 under Art.
        db.addHomework(new Homework(0, "Essay", "", 1, new Date(), 3, 0, 1, new Date(), new Date()));
        db.addHomework(new Homework(0, "Sketch", "", 2, daysFromNow(2), 1, 0, 1, daysFromNow(2), daysFromNow(2)));
        click(root, R.id.layouttab_Current);
        View now = root.findViewById(R.id.Recycler_now_pager_works);
        String later = DbConstants.dateFormat3.format(daysFromNow(2));
        // The list is grouped by due date at first, headed Today and the dateFormat3 text for two
        // days on. The next two buttons regroup it by subject and then by importance, where
        // importance 1 comes first as High and 3 follows as Normal.
        assertEquals("Today\n" + later + "\n", textsOf(now, R.id.text_label_list_header_nowfinsh));
        click(root, R.id.btn_material_now_work);
        assertEquals("Maths\nArt\n", textsOf(now, R.id.text_label_list_header_nowfinsh));
        click(root, R.id.btn_most_now_work);
        assertEquals("High\nNormal\n", textsOf(now, R.id.text_label_list_header_nowfinsh));
        click(root, R.id.btn_datetake_now_works);
        // The date button restores date order, so the names read Essay then Sketch.
        assertEquals("Essay\nSketch\n", textsOf(now, R.id.text_name_list_homework_nowfinsh));

        // Checking Essay's box moves it from the Current list to the Finished one, and
        // getHomeworkByDateAndExpired then returns one homework.
        tap(row(root, "Essay").findViewById(R.id.checkBox_list_homework_nowfinsh));
        assertEquals("Sketch\n", textsOf(root.findViewById(R.id.Recycler_now_pager_works), R.id.text_name_list_homework_nowfinsh));
        assertEquals("Essay\n", textsOf(root.findViewById(R.id.Recycler_finsh_pager_works), R.id.text_name_list_homework_nowfinsh));
        assertEquals(1, db.getHomeworkByDateAndExpired().size());
    }

    @Test
    public void tasksTabShowsTodaysHomeworkLecturesAndExams() throws Exception {
        start();
        // With no data, each Tasks page shows its empty message. Each tab click shows its own
        // shadow indicator and hides the other one.
        String all = texts(root);
        assertTrue(all.contains(home.getString(R.string.no_homework_today)));
        click(root, R.id.layouttab_table);
        assertEquals(View.VISIBLE, root.findViewById(R.id.img_shadwo_table).getVisibility());
        assertTrue(texts(root).contains(home.getString(R.string.no_lectures_today)));
        click(root, R.id.layouttab_exam);
        assertEquals(View.VISIBLE, root.findViewById(R.id.img_shadwo_exam).getVisibility());
        assertEquals(View.INVISIBLE, root.findViewById(R.id.img_shadwo_table).getVisibility());
        assertTrue(texts(root).contains(home.getString(R.string.no_exams_today)));

        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        Calendar tomorrow = (Calendar) today.clone();
        tomorrow.add(Calendar.DATE, 1);
        // Today's and tomorrow's DAY_OF_WEEK numbers are joined as text, so 3 and 4 give "34" for
        // the weekly lecture.
        String days = "" + today.get(Calendar.DAY_OF_WEEK) + tomorrow.get(Calendar.DAY_OF_WEEK);
        db.addLecture(new Lecture(0, 0, "ic_1", "weekly", "Algebra", today.getTime(), daysFromNow(2), today.getTime(),
                tomorrow.getTime(), "", days, "Room 4", 0, 1, today.getTime(), ""));
        // Final and Essay are dated today, Quiz and Later tomorrow, so at first only the today
        // items may appear.
        db.addExams(new Exams(0, "Final", new Date(), today.getTime(), tomorrow.getTime(), "Hall", 1, 0, ""));
        db.addExams(new Exams(0, "Quiz", daysFromNow(1), daysFromNow(1), daysFromNow(1), "Hall", 1, 0, ""));
        db.addHomework(new Homework(0, "Essay", "", 1, new Date(), 3, 0, 1, new Date(), new Date()));
        db.addHomework(new Homework(0, "Later", "", 1, daysFromNow(1), 3, 0, 1, daysFromNow(1), daysFromNow(1)));

        click(root, R.id.layouttab_Tasks);
        assertEquals("Essay\n", textsOf(root.findViewById(R.id.Recycler_homework_pager), R.id.text_name_list_homework_nowfinsh));
        click(root, R.id.layouttab_table);
        assertEquals("Algebra\n", textsOf(root.findViewById(R.id.Recycler_table_pager), R.id.text_list_name_table_task));
        click(root, R.id.layouttab_exam);
        assertEquals("Final\n", textsOf(root.findViewById(R.id.Recycler_exam_pager), R.id.text_list_name_exam_task));
        assertFalse(texts(root).contains(home.getString(R.string.no_exams_today)));

        // Showing homework and exams "For 1 day" adds tomorrow's under that label.
        click(root, R.id.btn_setting);
        click(root, R.id.btn_setting_display);
        // Setting both the homework and the test display pickers to 1 adds tomorrow's items. Two
        // back presses leave the settings screens.
        for (int row : new int[]{R.id.btn_homework_display, R.id.btn_test_display}) {
            click(root, row);
            Dialog picker = ShadowDialog.getLatestDialog();
            ((NumberPicker) picker.findViewById(R.id.numberPicker1)).setValue(1);
            tap(picker.findViewById(R.id.button1));
        }
        home.onBackPressed();
        home.onBackPressed();
        click(root, R.id.layouttab_Tasks);
        // Tomorrow's homework now follows today's and sits under the for_day label.
        assertEquals("Essay\nLater\n", textsOf(root.findViewById(R.id.Recycler_homework_pager), R.id.text_name_list_homework_nowfinsh));
        assertTrue(texts(root.findViewById(R.id.Recycler_homework_pager)).contains(home.getString(R.string.for_day)));
        click(root, R.id.layouttab_exam);
        assertEquals("Final\nQuiz\n", textsOf(root.findViewById(R.id.Recycler_exam_pager), R.id.text_list_name_exam_task));
    }

    /** A row the list recycles for another item shows that item: icons, colour chip, days and check. */
    @Test
    public void recycledRowsShowTheirNewItem() throws Exception {
        start();
        Date now = new Date();
        db.addTeacher(new Teacher(0, "Mr Hill", "", "", "", "", "", null));
        db.addExams(new Exams(0, "Quiz", now, now, now, "", 1, 0, ""));
        db.addExams(new Exams(0, "Final", now, now, now, "Hall", 1, 1, ""));
        // The two lectures differ in their name and in the day text, "1" against "2".
        db.addLecture(new Lecture(0, 0, "ic_icon_1", "بدون تكرار", "Algebra", now, now, now, now, "", "1", "", 0, 1, now, ""));
        db.addLecture(new Lecture(0, 0, "ic_icon_1", "بدون تكرار", "Geometry", now, now, now, now, "", "2", "", 0, 1, now, ""));
        db.addHomework(new Homework(0, "Essay", "", 1, daysFromNow(3), 3, 0, 1, daysFromNow(3), daysFromNow(3)));

        click(root, R.id.layouttab_exam);
        View quiz = row(root, "Quiz");
        // Quiz's row hides imageView. Rebound to Final's position, it must show both imageView and
        // imageView2.
        assertEquals(View.GONE, quiz.findViewById(R.id.imageView).getVisibility());
        recycle(quiz, row(root, "Final"));
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.imageView).getVisibility());
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.imageView2).getVisibility());

        click(root, R.id.layouttab_Create);
        click(root, R.id.btn_create_homework_main);
        click(root, R.id.layout_select_courses);
        View picker = root.findViewById(R.id.Recycler_select_course);
        // Rebound to the Maths position, the without_subject row must show the colour chip.
        View none = row(picker, home.getString(R.string.without_subject));
        recycle(none, row(picker, "Maths"));
        assertEquals(View.VISIBLE, none.findViewById(R.id.card_color_select_course).getVisibility());
        click(root, R.id.btn_close_selct_course);
        click(root, R.id.btn_close_create_homework);

        click(root, R.id.layouttab_Planing);
        // Opens the semester card and then the Maths row, which brings up a full-screen page
        // listing its lectures.
        tap(row(root, "Term 1").findViewById(R.id.card_class));
        tap(row(home.getCurrentFragment_full().getView(), "Maths"));
        View page = home.getCurrentFragment_full().getView();
        View algebra = row(page, "Algebra");
        recycle(algebra, row(page, "Geometry"));
        // After Algebra's row is rebound to Geometry, d1 must carry the colortextnotactive text
        // colour and l1 must have no colour filter.
        assertEquals(home.getResources().getColor(R.color.colortextnotactive), ((TextView) algebra.findViewById(R.id.d1)).getCurrentTextColor());
        assertNull(((ImageView) algebra.findViewById(R.id.l1)).getColorFilter());

        click(page, R.id.layouttab_homework_courses);
        View essay = row(page, "Essay");
        // Checking Essay stores the check for subject 1. Rebinding the row to its own position
        // must keep the box checked.
        tap(essay.findViewById(R.id.checkBox_list_homework_nowfinsh));
        assertEquals(1, db.getHomeworkBySubjectIdAndCheck(1).size());
        recycle(essay, essay);
        assertTrue(((CheckBox) essay.findViewById(R.id.checkBox_list_homework_nowfinsh)).isChecked());
    }

    /** Binds the row's holder to the other row's item, as the list does when a scroll recycles the row. */
    @SuppressWarnings("unchecked")
    private static void recycle(View row, View to) {
        // row must be a direct child of the RecyclerView, which row() ensures. bindViewHolder runs
        // the adapter's onBindViewHolder, as a scroll would.
        RecyclerView list = (RecyclerView) row.getParent();
        ((RecyclerView.Adapter) list.getAdapter()).bindViewHolder(list.getChildViewHolder(row), list.getChildAdapterPosition(to));
    }

    private static Date daysFromNow(int days) {
        // Keeps the current time of day and moves the date by whole days.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, days);
        return c.getTime();
    }

    private static void tap(View view) throws InterruptedException {
        // idle() lets the click's follow-up work on the main looper finish before the next step
        // reads the views.
        view.performClick();
        idle();
    }

    /** The list row (a RecyclerView child) that shows the text. */
    private static View row(View root, String text) {
        // If no shown view has the text, find() returns null and the climb throws; the climb also
        // fails if no ancestor sits directly in a RecyclerView.
        View v = find(root, text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    private static View find(View v, String text) {
        // isShown() needs this view and every ancestor to be visible, so texts on hidden pages and
        // overlays are skipped.
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The texts of the visible views with this id under the view, one per line. */
    private static String textsOf(View v, int id) {
        // Views that are not VISIBLE add nothing, and neither do their subtrees. A view with a
        // matching id ends the descent there and must be a TextView.
        if (v.getVisibility() != View.VISIBLE) return "";
        if (v.getId() == id) return ((TextView) v).getText() + "\n";
        StringBuilder out = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.append(textsOf(((ViewGroup) v).getChildAt(i), id));
        }
        return out.toString();
    }
}
