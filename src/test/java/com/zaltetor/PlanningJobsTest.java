/*
 * Drives the Planning tabs under Robolectric to check that semesters, subjects, holidays and
 * teachers can be added, listed, opened, edited and deleted through their forms, checking the list
 * texts and the stored rows. planning opens the app on a given Planning sub-tab, and top, row,
 * type and yes act on the newest fragment, list or dialog. Rows are written directly through db()
 * to set up state, while the screens under test make their own changes. The nested Contacts
 * provider answers the contact picker's queries for one contact, so a teacher can be imported with
 * name, email, phone and photo.
 */
package com.zaltetor;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.zaltetor.database.DbHelper;
import com.zaltetor.fragment.CoursesDetailsFragment;
import com.zaltetor.fragment.CreateTeacherFragment;
import com.zaltetor.model.Exams;
import com.zaltetor.model.Holiday;
import com.zaltetor.model.Homework;
import com.zaltetor.model.Lecture;
import com.zaltetor.model.Semester;
import com.zaltetor.model.Subjects;
import com.zaltetor.model.Teacher;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Calendar;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A tall screen, so that every row of the lists is laid out. */
@Config(qualifiers = "h2000dp")
public class PlanningJobsTest extends AppTestBase {

    /**
     * A semester goes through its full life cycle; then items placed ahead under one of its
     * subjects must lose their reminders when the semester is deleted.
     */
    @Test
    public void semesterIsAddedListedOpenedEditedAndDeleted() throws Exception {
        HomeworkActivity home = planning(R.id.layouttab_class);
        click(home.getWindow().getDecorView(), R.id.btn_add);
        View form = top(home);
        type(form, R.id.text_name_create_class, "Spring");
        click(form, R.id.layout_start_date_create_class);
        // Months passed to pickDate are zero-based, as in Calendar.
        pickDate(2019, 8, 8);
        click(form, R.id.layout_end_date_create_class);
        pickDate(2020, 0, 5);
        click(form, R.id.save);
        assertNull(home.getCurrentFragment_full());
        View list = home.findViewById(R.id.Recycler_class_pager);
        // A semester that has already ended is listed under the Previous label, followed by its
        // subject count.
        assertEquals("Previous\nSpring\n0 subjects\n", texts(list));

        // The card inside the row takes the click, not the row itself.
        row(list, "Spring").findViewById(R.id.card_class).performClick();
        idle();
        View details = top(home);
        assertEquals("Spring\n", texts(details.findViewById(R.id.semester_name)));
        // The duration is whole months counted from the start day, then the days left over: 3
        // months and 28 days for this span.
        assertEquals("3 month(s) 28 day(s) \n", texts(details.findViewById(R.id.duration)));
        click(details, R.id.btn_eidt_class_det);
        assertEquals("Edit\n", texts(top(home).findViewById(R.id.text_title_create_class)));
        type(top(home), R.id.text_name_create_class, "Spring 2020");
        click(top(home), R.id.layout_end_date_create_class);
        pickDate(2020, 0, 31);
        click(top(home), R.id.save);
        assertEquals("Spring 2020\n", texts(details.findViewById(R.id.semester_name)));
        // Moving the end 26 days later adds 26 to the 28 leftover days; one more whole month (31
        // days here) comes out of that, leaving 4 months and 23 days.
        assertEquals("4 month(s) 23 day(s) \n", texts(details.findViewById(R.id.duration)));
        assertEquals("Previous\nSpring 2020\n0 subjects\n", texts(list));

        // A subject's homework, exam and lecture ahead set reminders; deleting the semester cancels them.
        DbHelper db = DbHelper.getInstance(home);
        // Semester id 1 is the first row stored, the one just created through the form.
        db.addSubjects(new Subjects(-1, "Math", "#3E73D7", 1));
        // Each item lies two days ahead at midnight, so its reminder time is still in the future
        // and gets scheduled.
        db.addHomework(new Homework(-1, "Essay", "", 1, day(2), 0, 0, 1, day(2), day(2)));
        db.addExams(new Exams(-1, "Quiz", day(2), day(2), day(2), "", 1, 0, ""));
        db.addLecture(new Lecture(-1, -1, "ic_icon_1", "بدون تكرار", "Lab", day(2), day(2), day(2), day(2), "", "", "", 0, 1, day(2), ""));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) home.getSystemService(Context.ALARM_SERVICE));
        // One alarm for each of the homework, the exam and the lecture.
        assertEquals(3, alarms.getScheduledAlarms().size());
        click(details, R.id.btn_eidt_class_det);
        click(top(home), R.id.delete);
        // Confirming the delete removes the semester together with its exam, cancels all three
        // alarms and shows the empty-list view.
        yes();
        assertNull(home.getCurrentFragment_full());
        assertEquals(0, db().getAllSemester().size());
        assertEquals(0, db().getExams().size());
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertEquals(View.VISIBLE, ((View) list.getParent()).findViewById(R.id.empty).getVisibility());
    }

    /**
     * Semesters that ended, are running or are still ahead are grouped under their labels, and
     * tapping a label opens no page.
     */
    @Test
    public void semestersAreGroupedUnderLabelsThatDoNothingOnTap() throws Exception {
        db().addSemester(new Semester(-1, -1, "Old", day(-100), day(-40)));
        db().addSemester(new Semester(-1, -1, "Now", day(-30), day(30)));
        db().addSemester(new Semester(-1, -1, "Later", day(40), day(100)));
        HomeworkActivity home = planning(R.id.layouttab_class);
        RecyclerView list = (RecyclerView) home.findViewById(R.id.Recycler_class_pager);
        // Groups are listed as Current, then Next, then Previous, each followed by its semester
        // rows.
        assertEquals("Current\nNow\n0 subjects\nNext\nLater\n0 subjects\nPrevious\nOld\n0 subjects\n", texts(list));
        // row finds the label's own row, since each label text is unique in the list.
        for (String label : new String[]{"Current", "Next", "Previous"}) {
            row(list, label).performClick();
            idle();
            assertNull(home.getCurrentFragment_full());
        }
    }

    /**
     * A subject created from the semester details page is stored under that semester, appears in
     * both lists and opens a page with lecture and homework tabs.
     */
    @Test
    public void subjectIsAddedToItsSemesterAndOpensItsTwoPages() throws Exception {
        db().addSemester(new Semester(-1, -1, "Spring", day(-30), day(30)));
        HomeworkActivity home = planning(R.id.layouttab_class);
        View list = home.findViewById(R.id.Recycler_class_pager);
        row(list, "Spring").findViewById(R.id.card_class).performClick();
        idle();
        View details = top(home);
        click(details, R.id.btn_add_coruse_det);
        View form = top(home);
        // The fourth colour in the grid is taken; the assertion below pins the colour stored for
        // it.
        type(form, R.id.text_name_create_course, "Math");
        ((RecyclerView) form.findViewById(R.id.Recycler_colors_create_course)).getChildAt(3).performClick();
        idle();
        click(form, R.id.save);
        Subjects subject = db().getSubjects().get(0);
        // The subject links to semester id 1, the only semester stored.
        assertEquals("Math #57B001 1", subject.getName() + " " + subject.getColor() + " " + subject.getSemester_id());
        View courses = details.findViewById(R.id.Recycler_Details_Claass_planning);
        assertEquals("Math\n0 Homework\n", texts(courses));
        assertEquals("Current\nSpring\n1 subjects\n", texts(list));

        // Tapping the subject row opens CoursesDetailsFragment.
        row(courses, "Math").performClick();
        idle();
        assertTrue(home.getCurrentFragment_full() instanceof CoursesDetailsFragment);
        View page = top(home);
        assertEquals("Math\n", texts(page.findViewById(R.id.text_name_courses_details)));
        assertNotNull(page.findViewById(R.id.lecture_count));
        click(page, R.id.layouttab_homework_courses);
        // The homework tab moves the pager to page index 1 and shows that tab's shadow marker.
        assertEquals(1, ((ViewPager) page.findViewById(R.id.view_p_courses)).getCurrentItem());
        assertEquals(View.VISIBLE, page.findViewById(R.id.img_shadwo_homework_courses).getVisibility());
        assertNotNull(page.findViewById(R.id.count1));
    }

    /**
     * A holiday goes through add, list, edit and delete; the list shows its start date only.
     */
    @Test
    public void holidayIsAddedListedEditedAndDeleted() throws Exception {
        HomeworkActivity home = planning(R.id.layouttab_holidays);
        click(home.getWindow().getDecorView(), R.id.btn_add);
        View form = top(home);
        type(form, R.id.text_name_create_holiday, "Winter break");
        click(form, R.id.layout_start_date_holiday);
        pickDate(2030, 0, 5);
        click(form, R.id.layout_end_date_holiday);
        pickDate(2030, 0, 12);
        click(form, R.id.save);
        View list = home.findViewById(R.id.Recycler_hoildays_pager);
        assertEquals("Winter break\n5 January 2030\n", texts(list));
        Holiday holiday = db().getAllHoliday().get(0);
        // The stored end is midnight local time on the picked day, matching at.
        assertEquals(at(2030, 0, 12), holiday.getEnd());

        // Tapping a holiday row opens the same form in edit mode, with its title set to Edit.
        row(list, "Winter break").performClick();
        idle();
        assertEquals("Edit\n", texts(top(home).findViewById(R.id.text_title_create_holiday)));
        type(top(home), R.id.text_name_create_holiday, "Winter holidays");
        click(top(home), R.id.save);
        assertEquals("Winter holidays\n5 January 2030\n", texts(list));

        row(list, "Winter holidays").performClick();
        idle();
        click(top(home), R.id.delete);
        yes();
        assertEquals(0, db().getAllHoliday().size());
        assertEquals(View.VISIBLE, ((View) list.getParent()).findViewById(R.id.empty).getVisibility());
    }

    /**
     * A teacher goes through add, list, edit and delete; each row shows the name and subject.
     */
    @Test
    public void teacherIsAddedListedEditedAndDeleted() throws Exception {
        HomeworkActivity home = planning(R.id.layouttab_teachers);
        click(home.getWindow().getDecorView(), R.id.btn_add);
        View form = top(home);
        type(form, R.id.text_name_create_teacher, "Ms Lane");
        type(form, R.id.text_nickname_create_teacher, "Lane");
        type(form, R.id.text_subject_create_teacher, "Physics");
        type(form, R.id.text_relation_create_teacher, "Tutor");
        type(form, R.id.text_email_create_teacher, "lane@school.example");
        type(form, R.id.text_number_create_teacher, "0501234567");
        click(form, R.id.save);
        // All six form fields are stored as typed.
        Teacher t = db().getTeacher().get(0);
        assertEquals("Ms Lane Lane Physics Tutor lane@school.example 0501234567", t.getName() + " " + t.getNickname()
                + " " + t.getSubject() + " " + t.getRelation() + " " + t.getEmail() + " " + t.getMobile());
        View list = home.findViewById(R.id.Recycler_teachers_pager);
        // Each row shows the name and subject only.
        assertEquals("Ms Lane\nPhysics\n", texts(list));

        row(list, "Ms Lane").performClick();
        idle();
        assertEquals("lane@school.example\n", texts(top(home).findViewById(R.id.text_email_create_teacher)));
        type(top(home), R.id.text_subject_create_teacher, "Chemistry");
        click(top(home), R.id.save);
        assertEquals("Ms Lane\nChemistry\n", texts(list));
        // Saving an edit updates the row in place instead of adding a second teacher.
        assertEquals(1, db().getTeacher().size());

        row(list, "Ms Lane").performClick();
        idle();
        click(top(home), R.id.delete);
        yes();
        assertEquals(0, db().getTeacher().size());
        assertEquals(View.VISIBLE, ((View) list.getParent()).findViewById(R.id.empty).getVisibility());
    }

    /**
     * A teacher added from inside the exam form's teacher picker shows up in that picker and can
     * be chosen for the exam.
     */
    @Test
    public void teacherAddedFromTheTeacherPickerComesBackToTheExamForm() throws Exception {
        db().addSemester(new Semester(-1, -1, "Spring", day(-30), day(30)));
        db().addSubjects(new Subjects(-1, "Math", "#3E73D7", 1));
        HomeworkActivity home = (HomeworkActivity) startApp();
        click(home.getWindow().getDecorView(), R.id.layouttab_Create);
        click(home.getWindow().getDecorView(), R.id.btn_create_exam_main);
        row(top(home).findViewById(R.id.Recycler_select_course), "Math").performClick();
        idle();
        click(top(home), R.id.layout_select_teacher_exam);
        click(top(home), R.id.btn_add_teachers_select);
        type(top(home), R.id.text_name_create_teacher, "Mr Okafor");
        click(top(home), R.id.save);
        // fromSelect is false again once the new teacher is saved from the picker.
        assertFalse(CreateTeacherFragment.fromSelect);
        row(top(home).findViewById(R.id.Recycler_Select__teacher), "Mr Okafor").performClick();
        idle();
        // Choosing the teacher fills the exam form's teacher field with the name.
        assertEquals("Mr Okafor\n", texts(top(home).findViewById(R.id.text_end_date_class)));
    }

    /**
     * Importing a contact asks for READ_CONTACTS, opens the contacts picker and fills the form
     * from the picked contact, photo included.
     */
    @Test
    public void teacherIsImportedFromAPickedContact() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 40 by 40 PNG is served as the contact's photo stream, so the saved teacher gets an
        // avatar.
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(
                Uri.parse(Contacts.PHOTO), () -> new ByteArrayInputStream(png.toByteArray()));
        // Registers Contacts under the contacts authority, so queries for contact data reach it.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        HomeworkActivity home = planning(R.id.layouttab_teachers);
        click(home.getWindow().getDecorView(), R.id.btn_add);
        View form = top(home);

        // Without the permission, the tap requests READ_CONTACTS; the started activity checked
        // next carries request code 1.
        click(form, R.id.btn_import_contact);
        assertEquals(Manifest.permission.READ_CONTACTS, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(1, shadowOf(home).getNextStartedActivityForResult().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Once the permission is granted, the same tap starts ACTION_PICK on the contacts content
        // URI.
        click(form, R.id.btn_import_contact);
        ShadowActivity.IntentForResult picker = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(HomeworkActivity.CONTACT_PICKER_REQUEST, picker.requestCode);
        assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
        assertEquals(ContactsContract.Contacts.CONTENT_URI, picker.intent.getData());

        // Contact id 7 is the only id for which Contacts returns a row.
        Uri contact = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7");
        // Feeding the picker's result back triggers the queries that fill the name, email and
        // phone fields.
        shadowOf(home).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(contact));
        idle();
        assertEquals("Amal Haddad\n", texts(form.findViewById(R.id.text_name_create_teacher)));
        assertEquals("amal@school.example\n", texts(form.findViewById(R.id.text_email_create_teacher)));
        assertEquals("+1 555 0100\n", texts(form.findViewById(R.id.text_number_create_teacher)));
        click(form, R.id.save);
        Teacher t = db().getTeacher().get(0);
        assertEquals("Amal Haddad amal@school.example +1 555 0100", t.getName() + " " + t.getEmail() + " " + t.getMobile());
        // The avatar comes from the photo stream registered above.
        assertNotNull(t.getAvatar());
    }

    /** The contacts provider with one contact, id 7, as the picker's queries see it. */
    public static class Contacts extends ContentProvider {
        /**
         * Only this exact URI string has a registered photo stream.
         */
        static final String PHOTO = "content://com.android.contacts/contacts/7/photo";

        /**
         * Builds a cursor with the requested columns and fills one row from a fixed table keyed on
         * the URI path and the column name.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // An unknown path or column ends the loop early and returns this cursor with no rows.
            MatrixCursor cursor = new MatrixCursor(projection);
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                // For example, the path "/data/emails" with the column "data1" gives the email
                // value.
                switch (uri.getPath() + " " + projection[i]) {
                    case "/contacts/7 _id": row[i] = "7"; break;
                    case "/contacts/7 display_name": row[i] = "Amal Haddad"; break;
                    case "/contacts/7 photo_uri": row[i] = PHOTO; break;
                    case "/data/emails data1": row[i] = "amal@school.example"; break;
                    case "/data/phones data1": row[i] = "+1 555 0100"; break;
                    default: return cursor;
                }
            }
            // With no selection arguments the row is returned; otherwise it is returned only when
            // the first argument is "7", so queries for any other contact id get no rows.
            if (args == null || args[0].equals("7")) cursor.addRow(row);
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Returning true marks the provider as loaded; it holds no state to set up.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            // No MIME type is reported for any URI; only query is used here.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Starts the app, then opens the Planning tab and the given sub-tab, and returns the activity
     * for further clicks.
     */
    private HomeworkActivity planning(int page) throws Exception {
        HomeworkActivity home = (HomeworkActivity) startApp();
        click(home.getWindow().getDecorView(), R.id.layouttab_Planing);
        click(home.getWindow().getDecorView(), page);
        return home;
    }

    /**
     * Returns the database helper for the application context, the same one the app's screens use.
     */
    private static DbHelper db() {
        return DbHelper.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * Throws a NullPointerException when no full-screen fragment is open.
     */
    private static View top(HomeworkActivity home) {
        return home.getCurrentFragment_full().getView();
    }

    /**
     * Checks only direct children, which are the rows laid out on screen, and returns the first
     * one whose text contains the given text.
     */
    private static View row(View list, String text) {
        ViewGroup group = (ViewGroup) list;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (texts(group.getChildAt(i)).contains(text)) return group.getChildAt(i);
        }
        // Shows every text in the list, so a failure shows what was listed instead.
        throw new AssertionError("no row with " + text + " in\n" + texts(list));
    }

    /**
     * Sets the text without key events.
     */
    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /**
     * Confirms the newest dialog, which must be a support AlertDialog.
     */
    private static void yes() throws InterruptedException {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Gives midnight local time on the given day; the month is zero-based.
     */
    private static Date at(int year, int month, int day) {
        Calendar cal = Calendar.getInstance();
        // clear() zeroes the hour, minute, second and millisecond, so only the date fields set
        // next remain.
        cal.clear();
        cal.set(year, month, day);
        return cal.getTime();
    }

    /**
     * Today shifted by fromToday days, set to midnight local time.
     */
    private static Date day(int fromToday) {
        Calendar cal = Calendar.getInstance();
        // Adding to DAY_OF_YEAR carries into the year, so -100 or 100 days can cross a year
        // boundary.
        cal.add(Calendar.DAY_OF_YEAR, fromToday);
        return at(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
    }
}
