/*
 * Drives the Calendar tab of HomeworkActivity end to end under Robolectric. Each test starts the
 * app through the base class and writes semesters, subjects, lectures, homework and holidays
 * straight into the DbHelper singleton before openCalendar shows the tab. It then checks the
 * day-cell colours, the two pager lists under the month grid and the class-details page that a
 * lecture row opens. day() gives dates relative to the current month. tap() and colour() look up
 * grid cells by their text, and the first clickable TextView with that text in depth-first order
 * is the one used.
 */
package com.zaltetor;

import android.app.AlarmManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltetor.database.DbHelper;
import com.zaltetor.fragment.ClassDetailsFragment;
import com.zaltetor.model.Holiday;
import com.zaltetor.model.Homework;
import com.zaltetor.model.Lecture;
import com.zaltetor.model.Semester;
import com.zaltetor.model.Subjects;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Calendar tab on a phone-sized screen (the month grid leaves the lists room there). */
@Config(qualifiers = "w360dp-h640dp")
public class CalendarJobsTest extends AppTestBase {

    /**
     * Assigned by each test from startApp(); openCalendar() and the assertions read it, so it must
     * be set before they run.
     */
    private HomeworkActivity home;
    private DbHelper db;

    @Test
    public void calendarTabMarksDaysAndShowsTheTappedDaysLecturesAndHomework() throws Exception {
        home = (HomeworkActivity) startApp();
        db = DbHelper.getInstance(home);
        // A run of four days of this month that does not hold today (today is drawn as selected).
        int d = Calendar.getInstance().get(Calendar.DAY_OF_MONTH) <= 14 ? 16 : 2;
        // The semester runs from the 1st of this month to the 28th two months on, so every date
        // used in this test falls inside it.
        db.addSemester(new Semester(0, 0, "Term", day(0, 1), day(2, 28)));
        db.addSubjects(new Subjects(0, "Maths", "#3F51B5", 1));
        // The lecture and the homework sit on day d, and the holiday covers d+2 and d+3, which
        // leaves d+1 plain. With d = 16 the days are 16..19, and with d = 2 they are 2..5, so all
        // of them exist in any month.
        db.addLecture(lecture("Algebra", day(0, d)));
        db.addHomework(new Homework(0, "Exercises", "page 12", 1, day(0, d), 1, 0, 0, day(0, d), day(0, d)));
        db.addHoliday(new Holiday(0, 0, "Break", day(0, d + 2), day(0, d + 3)));

        View root = openCalendar();
        // Three kinds of cell must give three distinct colours, and both holiday days must share
        // one. The checks compare colours with each other, so they hold whatever the actual colour
        // values are.
        int lectureDay = colour(root, d), plain = colour(root, d + 1), holiday = colour(root, d + 2);
        assertEquals(holiday, colour(root, d + 3));
        assertNotEquals(lectureDay, plain);
        assertNotEquals(holiday, plain);
        assertNotEquals(lectureDay, holiday);

        // Selecting day d fills the lectures page. Name and room come out as "Algebra\nRoom 4"
        // because texts() writes one line per visible TextView.
        tap(root, "" + d);
        assertTrue(texts(page(root, R.id.Recycler_table_calender_pager)).contains("Algebra\nRoom 4"));
        // Choosing the homework tab must move the pager to page 1 and show that tab's shadow
        // indicator.
        click(root, R.id.layouttab_homework_calender);
        assertEquals(1, ((ViewPager) root.findViewById(R.id.view_p_calender)).getCurrentItem());
        assertEquals(View.VISIBLE, root.findViewById(R.id.img_shadwo_homework_calender).getVisibility());
        assertTrue(texts(page(root, R.id.Recycler_homework_calender_pager)).contains("Exercises\npage 12"));

        click(root, R.id.layouttab_table_calender);
        assertEquals(0, ((ViewPager) root.findViewById(R.id.view_p_calender)).getCurrentItem());
        ((RecyclerView) page(root, R.id.Recycler_table_calender_pager)).getChildAt(0).performClick();
        // Clicking the first lecture row replaces the full-screen fragment with
        // ClassDetailsFragment for that lecture.
        idle();
        assertTrue(home.getCurrentFragment_full() instanceof ClassDetailsFragment);
        assertTrue(texts(home.getCurrentFragment_full().getView()).contains("Algebra"));

        // Back on the tab, today is selected again and the pages list today's, not day d's.
        home.onBackPressed();
        // Leaving for Tasks and opening Calendar again builds the tab afresh. Day d is never today
        // (16..19 against a day of 14 or less, 2..5 against 15 or more), so Algebra must be
        // missing from today's list.
        click(home.getWindow().getDecorView(), R.id.layouttab_Tasks);
        root = openCalendar();
        assertFalse(texts(page(root, R.id.Recycler_table_calender_pager)).contains("Algebra"));
    }

    @Test
    public void nextMonthShowsAHolidayRunningOverTheMonthEndAndItsOwnDays() throws Exception {
        home = (HomeworkActivity) startApp();
        db = DbHelper.getInstance(home);
        // The holiday runs from this month's last day (getActualMaximum gives 30 for April, for
        // example) to the 2nd of next month. Next month therefore shows days 1 and 2 as holiday
        // and day 3 as plain.
        Calendar end = Calendar.getInstance();
        db.addHoliday(new Holiday(0, 0, "Break", day(0, end.getActualMaximum(Calendar.DAY_OF_MONTH)), day(1, 2)));
        db.addLecture(lecture("Physics", day(1, 5)));

        View root = openCalendar();
        // The ">" month button is found the same way as a day cell, because it is also a clickable
        // TextView.
        tap(root, ">");
        assertEquals(colour(root, 1), colour(root, 2));
        assertNotEquals(colour(root, 1), colour(root, 3));
        // Day 5 holds the lecture, so its colour must differ from plain day 3.
        assertNotEquals(colour(root, 5), colour(root, 3));

        tap(root, "5");
        assertTrue(texts(page(root, R.id.Recycler_table_calender_pager)).contains("Physics"));
        // Day 6 has nothing, so each page must show its empty view, a sibling of the list with the
        // id empty.
        tap(root, "6");
        View lectures = page(root, R.id.Recycler_table_calender_pager);
        assertFalse(texts(lectures).contains("Physics"));
        assertEquals(View.VISIBLE, ((View) lectures.getParent()).findViewById(R.id.empty).getVisibility());
        View homework = page(root, R.id.Recycler_homework_calender_pager);
        assertEquals(View.VISIBLE, ((View) homework.getParent()).findViewById(R.id.empty).getVisibility());

        // Cancelling the lecture from its page cancels its reminder.
        ShadowAlarmManager alarms = shadowOf((AlarmManager) home.getSystemService(Context.ALARM_SERVICE));
        // Adding the lecture set exactly one alarm. Deleting the lecture from its details page
        // must leave none.
        assertEquals(1, alarms.getScheduledAlarms().size());
        tap(root, "5");
        ((RecyclerView) page(root, R.id.Recycler_table_calender_pager)).getChildAt(0).performClick();
        idle();
        // Delete only opens an AlertDialog; its positive button is what removes the lecture.
        click(home.getCurrentFragment_full().getView(), R.id.delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, db.getLectureByDate(day(1, 5)).size());
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    /**
     * Clicks the Calendar tab in the activity's decor view and returns the view of the current
     * task fragment. A root fetched earlier goes stale once the tab is left.
     */
    private View openCalendar() throws Exception {
        click(home.getWindow().getDecorView(), R.id.layouttab_Calender);
        return home.getCurrentFragment_task().getView();
    }

    /**
     * Gives the time set to 09:00:00 on dayOfMonth of the month monthsAhead from now. Calendar is
     * lenient, so a day past the month's end rolls into the next month: day(0, 32) in a 31-day
     * month is the 1st of the next.
     */
    private static Date day(int monthsAhead, int dayOfMonth) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, monthsAhead);
        c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        c.set(Calendar.HOUR_OF_DAY, 9);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        return c.getTime();
    }

    /**
     * Every date argument is the given day. "Room 4" is the room text that the lecture row shows
     * under the name.
     */
    private static Lecture lecture(String name, Date date) {
        return new Lecture(0, 0, "ic_check", "بدون تكرار", name, date, date, date, date, "", "", "Room 4", 0, 1, date, "");
    }

    /** The pager page holding this list, as laid out now. */
    private static View page(View root, int list) {
        // The search runs inside the pager, so it finds the list on whichever page is laid out at
        // that moment. Fetch it again after each tap.
        return root.findViewById(R.id.view_p_calender).findViewById(list);
    }

    private static void tap(View root, String text) throws InterruptedException {
        // Only the calendar view is searched. A text that no clickable cell shows makes find()
        // return null, and performClick then throws.
        find(root.findViewById(R.id.collapsibleCalendarView_table), text).performClick();
        idle();
    }

    /** Background colour of the day cell with this number in the shown month. */
    private static int colour(View root, int dayOfMonth) {
        View cell = find(root.findViewById(R.id.collapsibleCalendarView_table), "" + dayOfMonth);
        // The cell's background must be a GradientDrawable; the default colour of its colour state
        // list is the value compared.
        return ((GradientDrawable) cell.getBackground()).getColor().getDefaultColor();
    }

    /** The clickable text view (day cell or month button) showing this text. */
    private static View find(View view, String text) {
        // The clickable check skips labels such as weekday headers that could show the same text.
        // The first match in depth-first order wins.
        if (view instanceof TextView && view.isClickable() && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
