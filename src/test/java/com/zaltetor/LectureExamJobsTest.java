/*
 * Drives the app's create, detail and timetable screens under Robolectric to check lectures and
 * exams from creation through edit, delete and conversion, asserting on both the views and the
 * rows stored through DbHelper. Most tests follow one order: startWithSubject sets up the activity
 * and the database, openCreate picks the subject "Math", a form is filled with type, pickTime and
 * click, and then the database and the Tasks pages are read back. The fields home and db are set
 * only by startWithSubject, so it must run before any other helper. Reminders are checked through
 * the shadow AlarmManager's scheduled alarms.
 */
package com.zaltetor;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltetor.database.DbConstants;
import com.zaltetor.database.DbHelper;
import com.zaltetor.fragment.ClassDetailsFragment;
import com.zaltetor.model.Lecture;
import com.zaltetor.model.Exams;
import com.zaltetor.model.Semester;
import com.zaltetor.model.Subjects;
import com.zaltetor.model.Teacher;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LectureExamJobsTest extends AppTestBase {
    /**
     * Weekday buttons from Sunday to Saturday, indexed by Calendar.DAY_OF_WEEK minus one; for
     * example, Monday is 2, which gives index 1 and btn_mo_day.
     */
    private static final int[] DAYS = {R.id.btn_su_day, R.id.btn_mo_day, R.id.btn_tu_day, R.id.btn_we_day,
            R.id.btn_th_day, R.id.btn_fr_day, R.id.btn_sa_day};
    /**
     * Null until startWithSubject runs; every helper that reads the topmost page goes through it.
     */
    private HomeworkActivity home;
    /**
     * The helper for the same database the app writes to, so stored rows can be checked directly
     * after a form is saved.
     */
    private DbHelper db;

    /** Starts the app with one semester around today holding the subject "Math". */
    private void startWithSubject() throws Exception {
        home = (HomeworkActivity) startApp();
        db = DbHelper.getInstance(home);
        // day is a long, so 30 * day is computed in long arithmetic: 2,592,000,000 ms, which would
        // overflow an int.
        long day = 24L * 3600 * 1000, now = System.currentTimeMillis();
        db.addSemester(new Semester(0, 0, "Term", new Date(now - 30 * day), new Date(now + 30 * day)));
        db.addSubjects(new Subjects(0, "Math", "#3F51B5", db.getAllSemester().get(0).getId()));
    }

    /**
     * Throws a NullPointerException when no full-screen fragment is open, so call it only while a
     * page is showing.
     */
    private View top() {
        return home.getCurrentFragment_full().getView();
    }

    /** Taps the row (or view) that shows the given text in the topmost page. */
    private void tap(String text) throws InterruptedException {
        tap(top(), text);
    }

    private void tap(View root, String text) throws InterruptedException {
        // Matches the text exactly on the first TextView found depth-first, then climbs to the
        // nearest ancestor with a click listener, because list rows take clicks on a container and
        // not on the label, so the text must sit inside some clickable ancestor.
        View view = find(root, text);
        assertNotNull("no " + text, view);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        idle();
    }

    /**
     * Depth-first search that returns the first TextView whose whole text equals the given text; a
     * TextView that only contains it does not match, and null means no match anywhere below the
     * given view.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Sets the text directly with no key events, so only listeners that react to text changes see
     * the edit.
     */
    private void type(int id, String text) {
        ((EditText) top().findViewById(id)).setText(text);
    }

    /**
     * Opens the time picker row and confirms the newest dialog, which must be the TimePickerDialog
     * this click opened.
     */
    private void pickTime(int row, int hour, int minute) throws InterruptedException {
        click(top(), row);
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(hour, minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Picking "Math" needs the subject added by startWithSubject; without it, tap fails on its
     * assertion.
     */
    private void openCreate(int button) throws InterruptedException {
        click(home.getWindow().getDecorView(), R.id.layouttab_Create);
        click(home.getWindow().getDecorView(), button);
        tap("Math");
    }

    /** Answers the open "are you sure" dialog. */
    private void answer(int button) throws InterruptedException {
        // Confirmation dialogs are support-library AlertDialogs, unlike the framework ones that
        // chooseItem handles.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((android.support.v7.app.AlertDialog) dialog).getButton(button).performClick();
        idle();
    }

    /**
     * Clicks a list item on the newest dialog, which must be a framework AlertDialog with items,
     * such as the type and repeat choosers.
     */
    private void chooseItem(int index) throws InterruptedException {
        shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(index);
        idle();
    }

    /**
     * Returns the Tasks pager view, so callers can read the texts of the sub-tab that was just
     * opened.
     */
    private View tasksPage(int tab) throws InterruptedException {
        click(home.getWindow().getDecorView(), R.id.layouttab_Tasks);
        click(home.getWindow().getDecorView(), tab);
        return home.findViewById(R.id.view_p_tasks);
    }

    /** A weekly lecture on today's weekday with the stored teacher "Mr Hill", through the form. */
    private void newLecture(String name) throws InterruptedException {
        // No times are picked here, so the lecture keeps the form's starting times, and the test
        // below checks these defaults.
        openCreate(R.id.btn_create_class_main);
        type(R.id.text_name_creat_class, name);
        type(R.id.text_name_creat_class3, "Lab");
        // Selects today's weekday, which lets the weekly lecture show up in getLectureByDate for
        // today.
        click(top(), DAYS[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1]);
        click(top(), R.id.layout_select_teacher);
        tap("Mr Hill");
        click(top(), R.id.save);
    }

    private void newExam(String name) throws InterruptedException {
        openCreate(R.id.btn_create_exam_main);
        type(R.id.text_name_creat_class, name);
        type(R.id.text_name_creat_class3, "Hall");
        type(R.id.notes, "Bring a pen");
        pickTime(R.id.layout_start_time_newexam, 13, 0);
        pickTime(R.id.layout_end_time_newexam, 15, 0);
        click(top(), R.id.layout_select_teacher_exam);
        tap("Mr Hill");
        click(top(), R.id.save);
    }

    /**
     * The shadow's scheduled alarms list, whose size the tests compare before and after creating
     * or deleting items.
     */
    private List<?> alarms() {
        return shadowOf((AlarmManager) home.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    }

    private void addTeacher() {
        // An id of 0 lets the database assign one; the last test expects this first teacher to be
        // stored with id 1.
        db.addTeacher(new Teacher(0, "Mr Hill", "", "Physics", "", "", "", null));
    }

    /**
     * Packs the local time into an HHMM number, for example 10:30 becomes 10 * 100 + 30 = 1030.
     */
    private static int hourOf(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c.get(Calendar.HOUR_OF_DAY) * 100 + c.get(Calendar.MINUTE);
    }

    /**
     * Builds a weekly lecture through every control on the form, including a teacher created from
     * inside the teacher picker, and checks the stored row and the timetable page.
     */
    @Test
    public void newRepeatedLectureWithNewTeacherAndIconShowsOnTodaysLectures() throws Exception {
        startWithSubject();
        openCreate(R.id.btn_create_class_main);
        type(R.id.text_name_creat_class, "Algebra");
        type(R.id.text_name_creat_class3, "Room 5");
        // Item 0 of the type chooser is the repeated type, which enables the repeat interval row
        // used next.
        click(top(), R.id.type);
        chooseItem(0);
        click(top(), R.id.itrate_every);
        chooseItem(0);
        // Item 0 of the interval chooser must show the every-week label.
        assertEquals(home.getString(R.string.every_week), ((TextView) top().findViewById(R.id.iterate)).getText().toString());
        click(top(), DAYS[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1]);
        pickTime(R.id.layout_start_time_newclass, 9, 0);
        pickTime(R.id.layout_end_time_newclass, 10, 30);
        click(top(), R.id.layout_select_teacher);
        click(top(), R.id.btn_add_teachers_select);
        type(R.id.text_name_create_teacher, "Ms Lee");
        click(top(), R.id.save);
        tap("Ms Lee");
        // After the new teacher is saved and tapped in the picker, the form's teacher field shows
        // that teacher's name.
        assertEquals("Ms Lee", ((TextView) top().findViewById(R.id.text_end_date_class)).getText().toString());
        // The icon grid opens, and the third child is taken; the assertions below show that child
        // maps to ic_icon_3.
        click(top(), R.id.btn_select_icon_class);
        ((ViewGroup) top().findViewById(R.id.Recycler_select_icon_class)).getChildAt(2).performClick();
        idle();
        click(top(), R.id.save);

        // Only one lecture falls on today, even though the weekly lecture is stored as several
        // rows.
        List<Lecture> today = db.getLectureByDate(new Date());
        assertEquals(1, today.size());
        Lecture lecture = today.get(0);
        assertEquals("Algebra", lecture.getName());
        assertEquals("Room 5", lecture.getLocation());
        assertEquals("Ms Lee", db.getTeacherById(lecture.getTeacher_id()).getName());
        assertEquals("ic_icon_3", lecture.getIcon());
        assertEquals(900, hourOf(lecture.getStart_time()));
        assertEquals(1030, hourOf(lecture.getEnd_time()));
        // A weekly lecture is stored as more than four occurrences sharing one lecture id, so the
        // repeat was expanded over the semester.
        assertTrue(db.getLectureByLectureId(lecture.getLecture_id()).size() > 4);

        // The timetable tab must list the new lecture with its teacher and location.
        click(home.getWindow().getDecorView(), R.id.layouttab_Tasks);
        click(home.getWindow().getDecorView(), R.id.layouttab_table);
        String shown = texts(home.findViewById(R.id.view_p_tasks));
        assertTrue(shown, shown.contains("Algebra") && shown.contains("Ms Lee") && shown.contains("Room 5"));
    }

    /**
     * Covers the lecture details page from viewing through editing and deleting to conversion into
     * an exam, then checks that deleting from the edit form also cancels the lecture's reminder.
     */
    @Test
    public void lectureDetailsShowEditCancelAndConvertToExamWithItsTeacher() throws Exception {
        startWithSubject();
        addTeacher();
        newLecture("Physics");
        newLecture("Chemistry");
        // Index 0 is the lecture saved first, so this relies on getLectureByDate returning rows in
        // the order they were saved.
        Lecture physics = db.getLectureByDate(new Date()).get(0);
        // Saved without a pick, the start is the one the form showed: now.
        assertEquals(System.currentTimeMillis(), physics.getStart_time().getTime(), 120000);
        // An icon picked on a form left unsaved.
        openCreate(R.id.btn_create_class_main);
        click(top(), R.id.btn_select_icon_class);
        ((ViewGroup) top().findViewById(R.id.Recycler_select_icon_class)).getChildAt(Integer.parseInt(physics.getIcon().substring(8)) % 20).performClick();
        idle();
        click(top(), R.id.btn_close_create_class);

        // Tapping the lecture's name in the timetable opens its details page.
        tap(tasksPage(R.id.layouttab_table), "Physics");
        String shown = texts(top());
        // The details page must show the name, subject, teacher, location and repeat label, and
        // the time range uses dateFormat4 for both ends.
        for (String part : new String[]{"Physics", "Math", "Mr Hill", "Lab", home.getString(R.string.every_week)})
            assertTrue(shown, shown.contains(part));
        assertTrue(shown, shown.contains(DbConstants.dateFormat4.format(physics.getStart_time()) + " - "
                + DbConstants.dateFormat4.format(physics.getEnd_time())));

        click(top(), R.id.btn_edit_details);
        // The edit form's image must come from the lecture's stored icon and not from the icon
        // picked on the form closed without saving.
        assertEquals(ClassDetailsFragment.getImageId(home, physics.getIcon()), shadowOf(((ImageView) top().findViewById(R.id.img)).getDrawable()).getCreatedFromResId());
        type(R.id.text_name_creat_class3, "Lab 2");
        click(top(), R.id.save);
        assertEquals("Lab 2", ((TextView) top().findViewById(R.id.location)).getText().toString());
        // Saving the edited location leaves the stored icon unchanged.
        assertEquals(physics.getIcon(), db.getLectureByDate(new Date()).get(0).getIcon());

        tap(tasksPage(R.id.layouttab_table), "Physics");
        assertTrue(texts(top()).contains("Lab 2"));
        click(top(), R.id.delete);
        // The negative answer cancels the delete, so both of today's lectures remain.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, db.getLectureByDate(new Date()).size());
        click(top(), R.id.delete);
        answer(DialogInterface.BUTTON_POSITIVE);
        List<Lecture> today = db.getLectureByDate(new Date());
        assertEquals(1, today.size());
        assertEquals("Chemistry", today.get(0).getName());

        tap(tasksPage(R.id.layouttab_table), "Chemistry");
        // Converting, once confirmed, removes the lecture and makes an exam that keeps its name,
        // teacher and subject.
        click(top(), R.id.convert);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, db.getLectureByDate(new Date()).size());
        Exams exam = db.getExams().get(0);
        assertEquals("Chemistry", exam.getName());
        assertEquals("Mr Hill", db.getTeacherById(exam.getTeatcher_id()).getName());
        assertEquals("Math", db.getSubjectsById(exam.getSubject_id()).getName());
        assertTrue(texts(tasksPage(R.id.layouttab_exam)).contains("Chemistry"));

        // The edit form's delete removes every occurrence with its reminder.
        int before = alarms().size();
        // Saving a lecture schedules at least one new alarm, so the count is above the baseline
        // taken just before.
        newLecture("Biology");
        assertTrue(alarms().size() > before);
        tap(tasksPage(R.id.layouttab_table), "Biology");
        click(top(), R.id.btn_edit_details);
        // On the edit form, delete asks for no confirmation; it removes today's occurrence and
        // brings the alarm count back to the baseline.
        click(top(), R.id.delete);
        assertEquals(0, db.getLectureByDate(new Date()).size());
        assertEquals(before, alarms().size());
    }

    /**
     * Saves an exam from 13:00 to 15:00 through the form and checks the stored fields and the
     * exams tab.
     */
    @Test
    public void newExamShowsOnTodaysExams() throws Exception {
        startWithSubject();
        addTeacher();
        newExam("Final");
        Exams exam = db.getExams().get(0);
        assertEquals("Final", exam.getName());
        assertEquals("Hall", exam.getLocation());
        assertEquals("Bring a pen", exam.getNotes());
        assertEquals("Mr Hill", db.getTeacherById(exam.getTeatcher_id()).getName());
        assertEquals(1300, hourOf(exam.getStart()));
        assertEquals(1500, hourOf(exam.getEnd()));
        String shown = texts(tasksPage(R.id.layouttab_exam));
        assertTrue(shown, shown.contains("Final") && shown.contains("Mr Hill") && shown.contains("Hall"));
    }

    /**
     * An exam dated two days ahead must schedule its next alarm on that day at its start time.
     */
    @Test
    public void anExamOnAnotherDayRemindsOnItsDateAtItsStart() throws Exception {
        startWithSubject();
        openCreate(R.id.btn_create_exam_main);
        type(R.id.text_name_creat_class, "Oral");
        pickTime(R.id.layout_start_time_newexam, 13, 0);
        // The Calendar keeps the current seconds and milliseconds; only the hour and minute are
        // set later, hence the 60,000 ms tolerance.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, 2);
        click(top(), R.id.layout_start_date_newexam);
        pickDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        click(top(), R.id.save);
        day.set(Calendar.HOUR_OF_DAY, 13);
        day.set(Calendar.MINUTE, 0);
        // Reads the earliest scheduled alarm, which must be this exam's, since nothing else was
        // created.
        long at = shadowOf((AlarmManager) home.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm().getTriggerAtMs();
        assertEquals(day.getTimeInMillis(), at, 60000);
    }

    /**
     * Opens the saved exam's details, edits its name, location and date, and then deletes it.
     */
    @Test
    public void examDetailsShowEditAndDelete() throws Exception {
        startWithSubject();
        addTeacher();
        newExam("Final");
        tap(tasksPage(R.id.layouttab_exam), "Final");
        String shown = texts(top());
        // Times are shown in 12-hour form, so the exam from 13:00 to 15:00 reads 01:00 PM - 03:00
        // PM.
        for (String part : new String[]{"Final", "Hall", "Mr Hill", "Bring a pen", "01:00 PM - 03:00 PM"})
            assertTrue(shown, shown.contains(part));

        click(top(), R.id.edit);
        // The edit form starts with the exam's stored teacher in the teacher field.
        assertEquals("Mr Hill", ((TextView) top().findViewById(R.id.text_end_date_class)).getText().toString());
        type(R.id.text_name_creat_class, "Final 2");
        type(R.id.text_name_creat_class3, "Gym");
        Calendar later = Calendar.getInstance();
        // Moving the date 40 days ahead changes the day shown on the details page.
        later.add(Calendar.DATE, 40);
        click(top(), R.id.layout_start_date_newexam);
        pickDate(later.get(Calendar.YEAR), later.get(Calendar.MONTH), later.get(Calendar.DAY_OF_MONTH));
        click(top(), R.id.save);
        shown = texts(top());
        assertTrue(shown, shown.contains("Final 2") && shown.contains("Gym"));
        // The day field is padded to two digits, for example day 7 shows as "07".
        assertEquals(String.format("%02d", later.get(Calendar.DAY_OF_MONTH)), ((TextView) top().findViewById(R.id.day)).getText().toString());
        assertEquals("Gym", db.getExams().get(0).getLocation());

        click(top(), R.id.delete);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, db.getExams().size());
        // Once the delete is confirmed, the details page closes and no full-screen fragment is
        // left.
        assertEquals(null, home.getCurrentFragment_full());
    }

    /**
     * Checks that each form starts with no teacher and with the default times, even after earlier
     * forms had a teacher picked.
     */
    @Test
    public void aNewFormStartsWithoutTheTeacherPickedOnTheLastOne() throws Exception {
        startWithSubject();
        addTeacher();
        newExam("Final");
        openCreate(R.id.btn_create_exam_main);
        type(R.id.text_name_creat_class, "Quiz");
        click(top(), R.id.save);
        newLecture("Physics");
        openCreate(R.id.btn_create_class_main);
        type(R.id.text_name_creat_class, "Art");
        // Only the weekday is set; Art gets no teacher and no picked times.
        click(top(), DAYS[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1]);
        // Choosing the repeated type, even twice, keeps the times shown: now until two hours later.
        for (int i = 0; i < 2; i++) {
            click(top(), R.id.type);
            chooseItem(0);
        }
        click(top(), R.id.save);
        // Items saved without a teacher store -1; those with the stored teacher store its id, 1.
        for (Exams exam : db.getExams())
            assertEquals(exam.getName(), exam.getName().equals("Quiz") ? -1 : 1, exam.getTeatcher_id());
        for (Lecture lecture : db.getLectureByDate(new Date())) {
            assertEquals(lecture.getName(), lecture.getName().equals("Art") ? -1 : 1, lecture.getTeacher_id());
            // Every lecture today lasts two hours, which confirms the form's default span stays in
            // place after the type is chosen twice.
            assertEquals(2 * 3600000L, lecture.getEnd_time().getTime() - lecture.getStart_time().getTime(), 60000);
        }
    }
}
