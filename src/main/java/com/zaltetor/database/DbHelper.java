/*
 * Stores a student planner's holidays, teachers, semesters, subjects, homework, exams, lectures
 * and settings in SQLite, and maps rows to model objects by column position. getInstance shares
 * one helper and replaces the static appContext on every call; alarms, string resources and widget
 * refreshes use that context, so getInstance must run first. Homework, exam and lecture writes can
 * schedule an AlarmManager broadcast to NotificationPublisher keyed by row id, and deletes cancel
 * it. Deleting a semester or subject cascades by hand to its homework, lectures and exams. Dates
 * are stored as text through DbConstants formats, and rows whose dates fail to parse are skipped
 * on read.
 */
package com.zaltetor.database;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteBlobTooBigException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.SystemClock;
import android.util.Log;

import com.zaltetor.ExamsWidget;
import com.zaltetor.Helper.NotificationPublisher;
import com.zaltetor.NewAppWidget;
import com.zaltetor.NewAppWidgetConfigureActivity;
import com.zaltetor.R;
import com.zaltetor.model.Exams;
import com.zaltetor.model.ExamsAndLecture;
import com.zaltetor.model.Headers;
import com.zaltetor.model.Holiday;
import com.zaltetor.model.Homework;
import com.zaltetor.model.Lecture;
import com.zaltetor.model.Semester;
import com.zaltetor.model.Setting;
import com.zaltetor.model.Subjects;
import com.zaltetor.model.Teacher;
import com.orhanobut.hawk.Hawk;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DbHelper extends SQLiteOpenHelper implements DbHandler {
    public static final String TAG = "DATABASE";
    /**
     * Created lazily by getInstance. Code that calls the public constructor directly gets a
     * separate helper, which shares the static appContext but not this instance.
     */
    static DbHelper singleton;
    /**
     * Static and overwritten by each getInstance call, so it holds the context of the most recent
     * caller. It stays null until getInstance has run once, and every method that schedules
     * alarms, reads resources or refreshes widgets dereferences it.
     */
    static Context appContext;

    //GET INSTANCE
    public static synchronized DbHelper getInstance(Context context) {
        // synchronized makes the null check and the construction one step, so two threads can't
        // build two helpers. The context from the first call is the one SQLiteOpenHelper keeps for
        // opening the file; later contexts only replace appContext.
        if (singleton == null) {
            singleton = new DbHelper(context);
        }
        appContext = context;
        return singleton;
    }

    /**
     * Builds the broadcast that NotificationPublisher receives, with type, id, title and content
     * as extras, and arms it only if dateNoti is still ahead. id must be a decimal integer string
     * because it is parsed into the request code. Example for id "7": homework gets request code
     * -7, lecture 10007, and exam or any other type 7. A failed insert returns -1, and that value
     * would become the id.
     */
    private void scheduleNotification(String msg, String title, Date dateNoti, String type, String id) {
        Intent notificationIntent = new Intent(appContext, NotificationPublisher.class);
        notificationIntent.putExtra("type", type);
        notificationIntent.putExtra("id", id);
        notificationIntent.putExtra("title", title);
        notificationIntent.putExtra("content", msg);
        // request codes are offset per type so homework, lecture and exam alarms don't collide
        PendingIntent pendingIntent;
        if (type.equalsIgnoreCase("homework")) {
            pendingIntent = PendingIntent.getBroadcast(appContext, -Integer.parseInt(id), notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        } else if (type.equalsIgnoreCase("lecture")) {
            pendingIntent = PendingIntent.getBroadcast(appContext, Integer.parseInt(id) + 10000, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntent = PendingIntent.getBroadcast(appContext, Integer.parseInt(id), notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }


        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dateNoti);
        // A reminder time already in the past schedules nothing. Update paths cancel the old alarm
        // before calling here, so moving a reminder into the past leaves the row with no reminder.
        if (calendar.after(Calendar.getInstance())) {
            long futureInMillis = calendar.getTimeInMillis();
            SystemClock.elapsedRealtime();
            AlarmManager alarmManager = (AlarmManager) appContext.getSystemService(Context.ALARM_SERVICE);
            // RTC_WAKEUP takes wall-clock milliseconds, which is what Calendar.getTimeInMillis
            // returns, and it wakes the device. Setting an alarm whose PendingIntent matches an
            // existing one replaces it. From API 19 on, set is inexact, and the system may deliver
            // the alarm somewhat later.
            alarmManager.set(AlarmManager.RTC_WAKEUP, futureInMillis, pendingIntent);
        }
    }

    /**
     * Rebuilds a PendingIntent with the same component and request code as scheduleNotification.
     * Extras take no part in PendingIntent matching, so this bare intent identifies the armed
     * alarm. type must be spelled as it was when scheduling; "exam" and any unknown type both fall
     * to the plain-id branch.
     */
    private void deleteNotification(String type, int id) {
        Intent notificationIntent = new Intent(appContext, NotificationPublisher.class);
        PendingIntent pendingIntent;
        if (type.equalsIgnoreCase("homework"))
            pendingIntent = PendingIntent.getBroadcast(appContext, -id, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        else if (type.equalsIgnoreCase("lecture"))
            pendingIntent = PendingIntent.getBroadcast(appContext, id + 10000, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        else
            pendingIntent = PendingIntent.getBroadcast(appContext, id, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager alarmManager = (AlarmManager) appContext.getSystemService(Context.ALARM_SERVICE);
        // Cancelling an id that never had an alarm finds nothing to remove and has no effect.
        alarmManager.cancel(pendingIntent);
    }

    /**
     * Cancels the reminder of each row of the table that belongs to the subject; called before
     * those rows are deleted, while their ids can still be read.
     */
    private void deleteNotificationsBySubjectId(String table, String type, int subjectId) {
        // table is concatenated into the SQL, so only the fixed table names passed from this class
        // belong here. The type is a separate argument because the exams table is cancelled with
        // type "exam", the same spelling addExams schedules with.
        Cursor cursor = getWritableDatabase().rawQuery("SELECT id FROM " + table + " WHERE subject_id = ?", new String[]{String.valueOf(subjectId)});
        while (cursor.moveToNext()) deleteNotification(type, cursor.getInt(0));
        cursor.close();
    }

    /**
     * Assembles a notification with the given title and text, the default notification sound, and
     * the launcher icons as the small and large icon. It needs appContext to be set.
     */
    private Notification getNotification(String content, String title) {
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Bitmap icon = BitmapFactory.decodeResource(appContext.getResources(),
                R.mipmap.ic_launcher_round);
        Notification.Builder builder = new Notification.Builder(appContext);

        builder.setContentTitle(title);
        builder.setContentText(content);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setSound(defaultSoundUri);
        builder.setLargeIcon(icon);
        Notification notification = builder.build();
        return notification;
    }


    //Constructor
    public DbHelper(Context context) {
        // Raising DATABASE_VERSION runs onUpgrade, which drops every table.
        super(context, DbConstants.DATABASE_NAME, null, DbConstants.DATABASE_VERSION);
    }


    /**
     * Runs when the database file is first created, and again from onUpgrade and onDestroy2 after
     * the tables are dropped. Readers fetch columns by index from SELECT *, so the column order in
     * each CREATE statement is part of the contract. Adding a column anywhere but at the end
     * shifts the cursor.getX indexes of every column after it.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        String Query = "";
        // The statements run in order inside one try. A failure stops the remaining tables, is
        // only printed, and SQLiteOpenHelper still treats creation as finished.
        try {
            // HOLIDAY
            Query = "create table IF NOT EXISTS holiday ( id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT , start_date DATETIME , end_date DATETIME  ) ";
            db.execSQL(Query);

            // TEACHER
            Query = "create table IF NOT EXISTS teacher ( id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT , nickname TEXT , subject TEXT , relation TEXT , email TEXT , mobile TEXT , avatar TEXT  ) ";
            db.execSQL(Query);
            Log.d(TAG, "Table [" + Query + "] was successfully created");

            // SEMESTER
            Query = "create table IF NOT EXISTS semester ( id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT , start_date DATETIME , end_date DATETIME  ) ";
            db.execSQL(Query);
            Log.d(TAG, "Table [" + Query + "] was successfully created");
            // SUBJECT
            Query = "create table IF NOT EXISTS subject ( id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT , color TEXT , semester_id INTEGER  ) ";
            db.execSQL(Query);
            Log.d(TAG, "Table [" + Query + "] was successfully created");

            // HOMEWORK
            Query = "create table IF NOT EXISTS homework ( id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT , desc TEXT , subject_id INTEGER , date DATETIME , importance INTEGER , checked INTEGER NOT NULL, noti_status INTEGER NOT NULL, noti_date DATETIME , noti_time DATETIME  ) ";
            // checked and noti_status are NOT NULL, so every insert must supply them, as
            // addHomework does. The homework readers filter on checked being 0 or 1.
            db.execSQL(Query);
            Log.d(TAG, "Table [" + Query + "] was successfully created");

            // EXAM
            Query = "create table IF NOT EXISTS exams ( id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT , date DATETIME , start_date DATETIME , end_date DATETIME , location TEXT , teacher_id INTEGER , subject_id INTEGER , notes TEXT  ) ";
            db.execSQL(Query);
            Log.d(TAG, "Table [" + Query + "] was successfully created");


            // LOCATIONS
            Query = "create table IF NOT EXISTS locations ( key TEXT PRIMARY KEY ) ";
            db.execSQL(Query);
            Log.d(TAG, "Table [" + Query + "] was successfully created");

            // LECTURE
            Query = "create table IF NOT EXISTS lecture ( id INTEGER PRIMARY KEY AUTOINCREMENT, lecture_id INTEGER , icon TEXT , type TEXT , name TEXT , start_date DATETIME , end_date DATETIME , start_time DATETIME , end_time DATETIME , itrate TEXT , days TEXT , location TEXT , teacher_id INTEGER , subject_id INTEGER , date DATETIME , notes TEXT  ) ";
            // Holds one row per lecture occurrence: lecture_id groups the occurrences created by
            // one addLecture call, and date holds the day of the occurrence. Column 15, notes, is
            // not written by addLecture, and the readers pass an empty string in its place.
            db.execSQL(Query);
            Log.d(TAG, "Table [" + Query + "] was successfully created");

            // SETTING
            Query = "create table IF NOT EXISTS setting ( name TEXT PRIMARY KEY, value TEXT  ) ";
            // name is the primary key, so the seed insert below succeeds only on an empty table.
            // If the rows already exist, the constraint fails, the catch prints the error, and the
            // stored values are kept.
            db.execSQL(Query);
            // default setting values
            db.execSQL("INSERT INTO setting (name , value) VALUES ('lecture_notification','1'),('exam_notification','1'),('homework_notification','1'),('lecture_notification_value','٥ دقائق'),('exam_notification_value','٥ دقائق'),('homework_notification_value','اليوم نفسه'),('display_due_homework','1'),('display_homework','واجبات اليوم فقط'),('display_exam','إمتحانات اليوم فقط'),('lecture_duration','ساعة'),('homework_deadline','اليوم نفسه')");
            // The seeded display_homework and display_exam values are identical to the first
            // entries of the options arrays in getTodayHomework and getExamsByDate. By default,
            // then, only today's items show, with no look-ahead section.
            Log.d(TAG, "Table [" + Query + "] was successfully created");


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The framework calls onUpgrade only when the stored version is lower, so this condition
        // holds whenever the method runs. Every table is dropped and rebuilt, which discards all
        // user rows and resets the settings to their seeded values.
        if (oldVersion < newVersion) {
            onDestroy(db);
            onCreate(db);
        }
    }


    /**
     * Drops all nine tables on the given database without recreating them, so any caller other
     * than onUpgrade must follow with onCreate. The schema declares no foreign keys, so the order
     * of the drops doesn't matter.
     */
    @Override
    public void onDestroy(SQLiteDatabase db) {
        try {
            //DELETE HOLIDAY
            db.execSQL("DROP TABLE IF EXISTS holiday");
            Log.d(TAG, "Table [holiday] was successfully destroyed");

            //DELETE TEACHER
            db.execSQL("DROP TABLE IF EXISTS teacher");
            Log.d(TAG, "Table [teacher] was successfully destroyed");

            //DELETE SEMESTER
            db.execSQL("DROP TABLE IF EXISTS semester");
            Log.d(TAG, "Table [semester] was successfully destroyed");

            //DELETE SUBJECT
            db.execSQL("DROP TABLE IF EXISTS subject");
            Log.d(TAG, "Table [subject] was successfully destroyed");

            //DELETE HOMEWORK
            db.execSQL("DROP TABLE IF EXISTS homework");
            Log.d(TAG, "Table [homework] was successfully destroyed");

            //DELETE EXAM
            db.execSQL("DROP TABLE IF EXISTS exams");
            Log.d(TAG, "Table [exams] was successfully destroyed");

            //DELETE LOCATION
            db.execSQL("DROP TABLE IF EXISTS locations");
            Log.d(TAG, "Table [locations] was successfully destroyed");

            //DELETE LECTURE
            db.execSQL("DROP TABLE IF EXISTS lecture");
            Log.d(TAG, "Table [lecture] was successfully destroyed");

            // DELETE USER SETTING
            db.execSQL("DROP TABLE IF EXISTS setting");
            Log.d(TAG, "Table [setting] was successfully destroyed");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Resets the app's data: drops the same nine tables on the writable database, then calls
     * onCreate, so the settings return to their seeded values. An exception partway through is
     * printed, and onCreate is then skipped.
     */
    public void onDestroy2() {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            //DELETE HOLIDAY
            db.execSQL("DROP TABLE IF EXISTS holiday");
            Log.d(TAG, "Table [holiday] was successfully destroyed");

            //DELETE TEACHER
            db.execSQL("DROP TABLE IF EXISTS teacher");
            Log.d(TAG, "Table [teacher] was successfully destroyed");

            //DELETE SEMESTER
            db.execSQL("DROP TABLE IF EXISTS semester");
            Log.d(TAG, "Table [semester] was successfully destroyed");

            //DELETE SUBJECT
            db.execSQL("DROP TABLE IF EXISTS subject");
            Log.d(TAG, "Table [subject] was successfully destroyed");

            //DELETE HOMEWORK
            db.execSQL("DROP TABLE IF EXISTS homework");
            Log.d(TAG, "Table [homework] was successfully destroyed");

            //DELETE EXAM
            db.execSQL("DROP TABLE IF EXISTS exams");
            Log.d(TAG, "Table [exams] was successfully destroyed");

            //DELETE LOCATION
            db.execSQL("DROP TABLE IF EXISTS locations");
            Log.d(TAG, "Table [locations] was successfully destroyed");

            //DELETE LECTURE
            db.execSQL("DROP TABLE IF EXISTS lecture");
            Log.d(TAG, "Table [lecture] was successfully destroyed");

            // DELETE USER SETTING
            db.execSQL("DROP TABLE IF EXISTS setting");
            Log.d(TAG, "Table [setting] was successfully destroyed");

            //Create tables again
            onCreate(db);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //----------------HOLIDAY QUERIES-----------------
    @Override
    public void addHoliday(Holiday holiday) {
        // The model's own id is ignored, because SQLite assigns a new AUTOINCREMENT id. The
        // insert's return value is discarded, so the log shows the caller's id, not the stored
        // one. Both dates must be set, since they are formatted without a null check.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("name", holiday.getName());
        values.put("start_date", DbConstants.dateFormat.format(holiday.getStart()));
        values.put("end_date", DbConstants.dateFormat.format(holiday.getEnd()));
        //insert holiday
        db.insert("holiday", null, values);
        Log.d(TAG, "Holiday " + holiday.getId() + " added");
    }

    @Override
    public void updateHoliday(int id, Holiday holiday) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("name", holiday.getName());
        values.put("start_date", DbConstants.dateFormat.format(holiday.getStart()));
        values.put("end_date", DbConstants.dateFormat.format(holiday.getEnd()));
        // id is matched with LIKE against its text form. A number holds no wildcard characters, so
        // this acts as equality: "12" matches only row 12. An id with no row updates nothing.
        db.update("holiday", values, "id LIKE ?", new String[]{id + ""});
        Log.d(TAG, "Holiday " + id + " Updated");
    }


    @Override
    public List<Holiday> getAllHoliday() {
        List<Holiday> holidayArrayList = new ArrayList<>();
        String selectQuery = "SELECT * FROM holiday;";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // An empty table makes moveToFirst false and returns an empty list. Column 0 fills both of
        // the first two constructor arguments. A row whose dates fail to parse is printed and
        // skipped, and the loop carries on.
        if (cursor.moveToFirst()) {
            do {
                try {
                    Holiday holiday = new Holiday(cursor.getInt(0),
                            cursor.getInt(0),
                            cursor.getString(1),
                            DbConstants.dateFormat.parse(cursor.getString(2)),
                            DbConstants.dateFormat.parse(cursor.getString(3)));

                    holidayArrayList.add(holiday);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Log.d("Holiday  id", "" + cursor.getString(0));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return holidayArrayList;
    }

    @Override
    public void deleteHoliday(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Deletes by primary key with a bound argument; an unknown id removes nothing.
        db.delete("holiday", "id = ?", new String[]{String.valueOf(id)});
    }


    //----------------TEACHER QUERIES-----------------
    @Override
    public void addTeacher(Teacher teacher) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("name", teacher.getName());
        values.put("nickname", teacher.getNickname());
        values.put("subject", teacher.getSubject());
        values.put("relation", teacher.getRelation());
        values.put("email", teacher.getEmail());
        values.put("mobile", teacher.getMobile());
        // Writes all seven descriptive columns from the model and leaves id to AUTOINCREMENT.
        values.put("avatar", teacher.getAvatar());
        //insert teacher
        db.insert("teacher", null, values);
        Log.d(TAG, "teacher " + teacher.getId() + " added");
    }

    @Override
    public void updateTeacher(int id, Teacher teacher) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("name", teacher.getName());
        values.put("nickname", teacher.getNickname());
        values.put("subject", teacher.getSubject());
        values.put("relation", teacher.getRelation());
        values.put("email", teacher.getEmail());
        values.put("mobile", teacher.getMobile());
        values.put("avatar", teacher.getAvatar());
        db.update("teacher", values, "id LIKE ?", new String[]{id + ""});
        Log.d(TAG, "updateTeacher " + id + " Updated");
    }


    @Override
    public List<Teacher> getTeacher() {
        List<Teacher> teacherArrayList = new ArrayList<>();
        String selectQuery = "SELECT * FROM teacher;";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // SQLiteBlobTooBigException is thrown when a row, for instance one with a large avatar,
        // doesn't fit the cursor window. The catch ends the whole loop, so the list holds only the
        // teachers read before the oversized row, and the rows after it are dropped as well.
        try {
            if (cursor.moveToFirst()) {
                do {
                        // Columns map in table order, with column 7 read as a blob.
                        Teacher teacher = new Teacher(cursor.getInt(0),
                                cursor.getString(1),
                                cursor.getString(2),
                                cursor.getString(3),
                                cursor.getString(4),
                                cursor.getString(5),
                                cursor.getString(6),
                                cursor.getBlob(7));
                        teacherArrayList.add(teacher);

                    Log.d("Teacher  id", "" + cursor.getString(0));
                } while (cursor.moveToNext());
            }
        }catch (SQLiteBlobTooBigException toBigException){}
        cursor.close();
        return teacherArrayList;
    }


    public Teacher getTeacherById(int id) {

        // id is an int, so concatenating it into the SQL can only produce a number. Returns null
        // when no row has this id or when the row is too big for the cursor window.
        String selectQuery = "SELECT * FROM teacher WHERE id = " + id + ";";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        try {
            if (cursor.moveToFirst()) {
                Teacher teacher = new Teacher(cursor.getInt(0),
                        cursor.getString(1),
                        cursor.getString(2),
                        cursor.getString(3),
                        cursor.getString(4),
                        cursor.getString(5),
                        cursor.getString(6),
                        cursor.getBlob(7));
                cursor.close();
                return teacher;
            }
        } catch (SQLiteBlobTooBigException toBigException) {

        }
        cursor.close();
        return null;
    }

    @Override
    public void deleteTeacher(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Removes only the teacher row; exams and lectures keep their teacher_id values.
        db.delete("teacher", "id = ?", new String[]{String.valueOf(id)});
    }

    //----------------END TEACHER QUERIES-----------------
    //-------------SEMESTER QUERIES-------------
    @Override
    public void addSemester(Semester semester) {
        // Has the same shape as addHoliday: a name and two formatted dates, with id left to
        // AUTOINCREMENT.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("name", semester.getName());
        values.put("start_date", DbConstants.dateFormat.format(semester.getStart()));
        values.put("end_date", DbConstants.dateFormat.format(semester.getEnd()));
        //insert semester
        db.insert("semester", null, values);
        Log.d(TAG, "Semester " + semester.getId() + " added");
    }

    @Override
    public List<Semester> getAllSemester() {
        List<Semester> semesterArrayList = new ArrayList<>();
        String selectQuery = "SELECT * FROM semester;";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                try {
                    Semester semester = new Semester(cursor.getInt(0),
                            cursor.getInt(0),
                            cursor.getString(1),
                            DbConstants.dateFormat.parse(cursor.getString(2)),
                            DbConstants.dateFormat.parse(cursor.getString(3)));

                    semesterArrayList.add(semester);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Log.d("Semester  id", "" + cursor.getString(0));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return semesterArrayList;
    }

    /**
     * Returns null when no row matches or the row doesn't parse; id is the primary key, so there
     * is at most one candidate.
     */
    public Semester getSemesterById(int id) {
        String selectQuery = "SELECT * FROM semester WHERE id = " + id + ";";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // return the first row that parses
        if (cursor.moveToFirst()) {
            do {
                try {
                    Semester semester = new Semester(cursor.getInt(0),
                            cursor.getInt(0),
                            cursor.getString(1),
                            DbConstants.dateFormat.parse(cursor.getString(2)),
                            DbConstants.dateFormat.parse(cursor.getString(3)));
                    cursor.close();
                    return semester;

                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Log.d("Semester  id", "" + cursor.getString(0));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return null;
    }

    @Override
    public List<Semester> getCurrentSemester() {
        List<Semester> semesterArrayList = new ArrayList<>();
        // date() without 'localtime' gives today in UTC as YYYY-MM-DD, unlike the homework and
        // lecture queries, so near midnight it can name a different day from the device's. The
        // comparison is between text values, so it follows the string order of whatever
        // DbConstants.dateFormat writes.
        String selectQuery = "SELECT * FROM semester WHERE  start_date <= date() AND end_date >= date()";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                try {
                    Semester semester = new Semester(cursor.getInt(0),
                            cursor.getInt(0),
                            cursor.getString(1),
                            DbConstants.dateFormat.parse(cursor.getString(2)),
                            DbConstants.dateFormat.parse(cursor.getString(3)));

                    semesterArrayList.add(semester);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Log.d("Semester  id", "" + cursor.getString(0));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return semesterArrayList;
    }

    @Override
    public List<Semester> getPrivSemester() {
        List<Semester> semesterArrayList = new ArrayList<>();
        // Uses the same text comparison against date() as getCurrentSemester, here requiring both
        // start and end to compare below it.
        String selectQuery = "SELECT * FROM semester WHERE  start_date < date() AND end_date < date()";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                try {
                    Semester semester = new Semester(cursor.getInt(0),
                            cursor.getInt(0),
                            cursor.getString(1),
                            DbConstants.dateFormat.parse(cursor.getString(2)),
                            DbConstants.dateFormat.parse(cursor.getString(3)));

                    semesterArrayList.add(semester);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Log.d("Semester  id", "" + cursor.getString(0));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return semesterArrayList;
    }

    @Override
    public List<Semester> getnexSemester() {
        List<Semester> semesterArrayList = new ArrayList<>();
        // Uses the same text comparison against date(), here requiring both start and end to
        // compare above it.
        String selectQuery = "SELECT * FROM semester WHERE  start_date > date() AND end_date > date()";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                try {
                    Semester semester = new Semester(cursor.getInt(0),
                            cursor.getInt(0),
                            cursor.getString(1),
                            DbConstants.dateFormat.parse(cursor.getString(2)),
                            DbConstants.dateFormat.parse(cursor.getString(3)));

                    semesterArrayList.add(semester);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Log.d("Semester  id", "" + cursor.getString(0));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return semesterArrayList;
    }

    @Override
    public void updateSemester(int id, Semester semester) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("name", semester.getName());
        values.put("start_date", DbConstants.dateFormat.format(semester.getStart()));
        values.put("end_date", DbConstants.dateFormat.format(semester.getEnd()));
        db.update("semester", values, "id LIKE ?", new String[]{id + ""});
        Log.d(TAG, "Semester " + id + " Updated");
    }

    @Override
    public void deleteSemester(int id) {
        // Children go first. deleteSubjectsForSemester looks up this semester's subjects, cancels
        // and removes their homework, lectures and exams, then deletes the subjects; only after
        // that is the semester row removed.
        deleteSubjectsForSemester(id);

        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("semester", "id = ?", new String[]{String.valueOf(id)});
    }


//-------------END SEMESTER QUERIES-------------
    //-------------SUBJECT QUERIES-------------


    @Override
    public void addSubjects(Subjects subjects) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        // semester_id is stored as given. The schema declares no foreign keys, so nothing checks
        // that the semester exists.
        values.put("name", subjects.getName());
        values.put("color", subjects.getColor());
        values.put("semester_id", subjects.getSemester_id());
        //insert Subjects
        db.insert("subject", null, values);
        Log.d(TAG, "Semester " + subjects.getId() + " added");
    }

    public void updateSubjects(int id, Subjects subjects) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("name", subjects.getName());
        values.put("color", subjects.getColor());
        values.put("semester_id", subjects.getSemester_id());
        // Like the other updates, matches the id through LIKE on its text, which acts as equality
        // for a plain number.
        db.update("subject", values, "id LIKE ?", new String[]{id + ""});
        Log.d(TAG, "subject " + id + " Updated");
    }

    @Override
    public List<Subjects> getSubjects() {
        List<Subjects> subjectsArrayList = new ArrayList<>();
        String selectQuery = "SELECT * FROM subject;";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                // Columns map in table order: id, name, color, semester_id.
                Subjects subjects = new Subjects(cursor.getInt(0),
                        cursor.getString(1),
                        cursor.getString(2),
                        cursor.getInt(3));

                subjectsArrayList.add(subjects);
                Log.d("Semester  id", "" + cursor.getString(0));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return subjectsArrayList;
    }

    @Override
    public Subjects getSubjectsById(int id) {
        String selectQuery = "SELECT * FROM subject WHERE id = " + id + ";";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // Returns null for a missing id, which addExams checks before reading the subject's name.
        if (cursor.moveToFirst()) {
            Subjects subjects = new Subjects(cursor.getInt(0),
                    cursor.getString(1),
                    cursor.getString(2),
                    cursor.getInt(3));
            cursor.close();
            return subjects;
        }
        cursor.close();
        return null;
    }

    @Override
    public List<Subjects> getSubjectsBySemesterId(int semester_id) {
        List<Subjects> subjectsList = new ArrayList<>();
        String selectQuery = "SELECT * FROM subject WHERE semester_id = " + semester_id + ";";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Subjects subjects = new Subjects(cursor.getInt(0),
                        cursor.getString(1),
                        cursor.getString(2),
                        cursor.getInt(3));
                subjectsList.add(subjects);
                Log.d("Semester  id", "" + cursor.getString(0));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return subjectsList;
    }

    @Override
    public void deleteSubjects(int id) {
        // Order matters here: the three child deletes read the subject's homework, lecture and
        // exam ids to cancel their alarms, so they must run before the subject row goes. Each
        // child delete selects by subject_id on its own table, so their order among themselves
        // doesn't matter.
        deleteHomeworkForSubject(id);
        deleteLectureBySubjectId(id);
        deleteExamsBySubjectId(id);
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("subject", "id = ?", new String[]{String.valueOf(id)});
    }

    public void deleteSubjectsForSemester(int semester_id) {
        // Cascades for each subject of the semester, then removes all of them with one delete on
        // semester_id. With no subjects, the loop does nothing and the delete matches no rows.
        // Each subject triggers one homework widget refresh and one exams widget refresh, so three
        // subjects refresh each widget three times.
        List<Subjects> subjects1 = getSubjectsBySemesterId(semester_id);
        for (int j = 0; j < subjects1.size(); j++) {
            deleteHomeworkForSubject(subjects1.get(j).getId());
            deleteLectureBySubjectId(subjects1.get(j).getId());
            deleteExamsBySubjectId(subjects1.get(j).getId());
        }
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("subject", "semester_id = ?", new String[]{String.valueOf(semester_id)});

    }

    //-------------end SUBJECT QUERIES-------------
    //-------------------HOMEWORK QUERIES-------------------


    @Override
    public void addHomework(Homework homework) {
        // noti_date and noti_time go through the same dateFormat as date, so all three must be
        // set. checked and noti_status feed the NOT NULL columns.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("name", homework.getName());
        values.put("desc", homework.getDesc());
        values.put("subject_id", homework.getSubject_id());
        values.put("date", DbConstants.dateFormat.format(homework.getDate()));
        values.put("importance", homework.getImportance());
        values.put("checked", homework.getChecked());
        values.put("noti_status", homework.getNoti_status());
        values.put("noti_date", DbConstants.dateFormat.format(homework.getNoti_date()));
        values.put("noti_time", DbConstants.dateFormat.format(homework.getNoti_time()));
        //insert Homework
        long row = db.insert("homework", null, values);
        //schedule notification
        this.getSubjectsById(homework.getSubject_id());

        // The homework reminder, when on, fires at noti_time, using -row as the request code.
        if (homework.getNoti_status() == 1)
            scheduleNotification("لديك اليوم تسليم واجب " + homework.getName(), "تسليم واجب", homework.getNoti_time(), "homework", row + "");
        Log.d(TAG, "Homework " + homework.getId() + " added");
        // Only the first NewAppWidget instance is redrawn. When no widget is placed, the id array
        // is empty and nothing happens. The same refresh follows updateHomework,
        // updateHomeworkStatus, deleteHomework and deleteHomeworkForSubject.
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(appContext);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(appContext, NewAppWidget.class));
        if (appWidgetIds.length > 0) {
            NewAppWidget.updateAppWidget(appContext, appWidgetManager, appWidgetIds[0]);
        }


    }

    /**
     * Updates the row, cancels the alarm under request code -id, and reschedules it only when
     * noti_status is 1. Because the cancel comes first, switching the reminder off leaves no alarm
     * behind. Here the id is the existing row id, so the new alarm uses the same request code as
     * the old one.
     */
    public void updateHomework(int id, Homework homework) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("name", homework.getName());
        values.put("desc", homework.getDesc());
        values.put("subject_id", homework.getSubject_id());
        values.put("date", DbConstants.dateFormat.format(homework.getDate()));
        values.put("importance", homework.getImportance());
        values.put("checked", homework.getChecked());
        values.put("noti_status", homework.getNoti_status());
        values.put("noti_date", DbConstants.dateFormat.format(homework.getNoti_date()));
        values.put("noti_time", DbConstants.dateFormat.format(homework.getNoti_time()));
        //update
        db.update("homework", values, "id LIKE ?", new String[]{id + ""});
        this.getSubjectsById(homework.getSubject_id());
        //delete old notification
        deleteNotification("homework", id);
        //add new notification
        if (homework.getNoti_status() == 1)
            scheduleNotification("لديك اليوم تسليم واجب " + homework.getName(), "تسليم واجب", homework.getNoti_time(), "homework", id + "");


        Log.d(TAG, "Homework " + homework.getId() + " added");
        Intent intent1 = new Intent(appContext, NewAppWidgetConfigureActivity.class);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(appContext);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(appContext, NewAppWidget.class));
        if (appWidgetIds.length > 0) {
            NewAppWidget.updateAppWidget(appContext, appWidgetManager, appWidgetIds[0]);
        }
    }

    /**
     * Returns unchecked homework only (checked = 0), in table order. Columns map in order: id,
     * name, desc, subject_id, date, importance, checked, noti_status, noti_date, noti_time.
     */
    @Override
    public List<Homework> getHomework() {
        List<Homework> homeworkList = new ArrayList<>();
        String selectQuery = "SELECT * FROM homework WHERE checked = 0;";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                try {
                    Homework homework = new Homework(cursor.getInt(0),
                            cursor.getString(1),
                            cursor.getString(2),
                            cursor.getInt(3),
                            DbConstants.dateFormat.parse(cursor.getString(4)),
                            cursor.getInt(5),
                            cursor.getInt(6),
                            cursor.getInt(7),
                            DbConstants.dateFormat.parse(cursor.getString(8)),
                            DbConstants.dateFormat.parse(cursor.getString(9)));
                    homeworkList.add(homework);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Log.d("Homework  id", "" + cursor.getString(0));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return homeworkList;
    }

    /**
     * Selects the numDays days after today, up to and including today + numDays, in local time.
     * Example: numDays = 1 gives tomorrow, numDays = 3 tomorrow and the two days after.
     */
    public List<Homework> getNextHomework(int numDays) {
        // numDays is concatenated into the SQLite modifier, so 3 gives '+3 day'. Zero or a
        // negative count gives an empty window. date(date) returns NULL for text that SQLite can't
        // read as a date, and such rows never match.
        List<Homework> homeworkList = new ArrayList<>();
        String selectQuery = "SELECT * FROM homework WHERE checked = 0 AND date(date) > DATE('now','localtime') AND date(date) <= DATE('now','localtime','+" + numDays + " day') ;";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                try {
                    Homework homework = new Homework(cursor.getInt(0),
                            cursor.getString(1),
                            cursor.getString(2),
                            cursor.getInt(3),
                            DbConstants.dateFormat.parse(cursor.getString(4)),
                            cursor.getInt(5),
                            cursor.getInt(6),
                            cursor.getInt(7),
                            DbConstants.dateFormat.parse(cursor.getString(8)),
                            DbConstants.dateFormat.parse(cursor.getString(9)));
                    homeworkList.add(homework);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Log.d("Homework  id", "" + cursor.getString(0));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return homeworkList;
    }


    /**
     * Builds the homework screen's sections in this order: overdue groups from
     * getDueHomeworkByDate when display_due_homework is "1", a today section, then one look-ahead
     * section. options holds the stored values of the display_homework setting, and optionsStrings
     * holds the resource labels at the same positions. Both setting rows must exist, because
     * getSettingByKey returns null for a missing key and getValue is called on the result
     * directly.
     */
    public List<Headers> getTodayHomework() {
        String[] options = {"واجبات اليوم فقط", "ليوم", "ليومين", "لثلاث أيام", "لأربعة أيام", "لخمسة أيام", "لستة أيام", "لاسبوع"};
        String[] optionsStrings = {appContext.getResources().getString(R.string.just_today_homework),
                appContext.getResources().getString(R.string.for_day), appContext.getResources().getString(R.string.for_tow_day),
                appContext.getResources().getString(R.string.for_three_day), appContext.getResources().getString(R.string.for_four_day),
                appContext.getResources().getString(R.string.for_five_day), appContext.getResources().getString(R.string.for_six_day), appContext.getResources().getString(R.string.for_week)};

        List<Headers> headers0 = new ArrayList<>();
        List<Headers> headers = new ArrayList<>();
        List<Homework> homeworkList = new ArrayList<>();
        List<Homework> dueHomeworkList = new ArrayList<>();
        if (getSettingByKey("display_due_homework").getValue().equalsIgnoreCase("1")) {
            //show due homework
            headers0 = getDueHomeworkByDate();
        }
        if (headers0.size() != 0)
            headers.addAll(headers0);

        // Selects unchecked homework whose date is today in local time.
        String selectQuery = "SELECT * FROM homework WHERE checked = 0 AND date(date) = DATE('now','localtime') ;";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                try {
                    Homework homework = new Homework(cursor.getInt(0),
                            cursor.getString(1),
                            cursor.getString(2),
                            cursor.getInt(3),
                            DbConstants.dateFormat.parse(cursor.getString(4)),
                            cursor.getInt(5),
                            cursor.getInt(6),
                            cursor.getInt(7),
                            DbConstants.dateFormat.parse(cursor.getString(8)),
                            DbConstants.dateFormat.parse(cursor.getString(9)));
                    homeworkList.add(homework);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Log.d("Homework  id", "" + cursor.getString(0));
            } while (cursor.moveToNext());
        }
        if (homeworkList.size() != 0)
            headers.add(new Headers(1, appContext.getResources().getString(R.string.today), "", homeworkList, new ArrayList<Exams>(), new ArrayList<Lecture>()));

        //show other homeworks
        String value = getSettingByKey("display_homework").getValue();
        // The setting's position in options becomes the day count. Position 0 skips the
        // look-ahead, position 3 calls getNextHomework(3), and the last of the eight gives 7. A
        // stored value missing from the array yields -1, which asks for an empty window, so
        // optionsStrings[-1] is never reached.
        int indexOfValue = Arrays.asList(options).indexOf(value);
        if (indexOfValue != 0) {
            //check Display Homework setting option
            List<Homework> homeworks = getNextHomework(indexOfValue);
            if (homeworks.size() != 0)
                headers.add(new Headers(1, optionsStrings[indexOfValue], "", homeworks, new ArrayList<Exams>(), new ArrayList<Lecture>()));
        }

        cursor.close();
        return headers;
    }


    /**
     * Runs the same due, today and look-ahead queries as getTodayHomework, but returns only the
     * list of today's unchecked homework.
     */
    public List<Homework> getTodayHomework2() {
        String[] options = {"واجبات اليوم فقط", "ليوم", "ليومين", "لثلاث أيام", "لأربعة أيام", "لخمسة أيام", "لستة أيام", "لاسبوع"};
        String[] optionsStrings = {appContext.getResources().getString(R.string.just_today_homework),
                appContext.getResources().getString(R.string.for_day), appContext.getResources().getString(R.string.for_tow_day),
                appContext.getResources().getString(R.string.for_three_day), appContext.getResources().getString(R.string.for_four_day),
                appContext.getResources().getString(R.string.for_five_day), appContext.getResources().getString(R.string.for_six_day), appContext.getResources().getString(R.string.for_week)};

        List<Headers> headers0 = new ArrayList<>();
        List<Headers> headers = new ArrayList<>();
        List<Homework> homeworkList = new ArrayList<>();
        List<Homework> dueHomeworkList = new ArrayList<>();
        if (getSettingByKey("display_due_homework").getValue().equalsIgnoreCase("1")) {
            //show due homework
            headers0 = getDueHomeworkByDate();
        }
        if (headers0.size() != 0)
            headers.addAll(headers0);

        String selectQuery = "SELECT * FROM homework WHERE checked = 0 AND date(date) = DATE('now','localtime') ;";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                try {
                    Homework homework = new Homework(cursor.getInt(0),
                            cursor.getString(1),
                            cursor.getString(2),
                            cursor.getInt(3),
                            DbConstants.dateFormat.parse(cursor.getString(4)),
                            cursor.getInt(5),
                            cursor.getInt(6),
                            cursor.getInt(7),
                            DbConstants.dateFormat.parse(cursor.getString(8)),
                            DbConstants.dateFormat.parse(cursor.getString(9)));
                    homeworkList.add(homework);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } while (cursor.moveToNext());
        }
        if (homeworkList.size() != 0)
            headers.add(new Headers(1, appContext.getResources().getString(R.string.today), "", homeworkList, new ArrayList<Exams>(), new ArrayList<Lecture>()));

        //show other homeworks
        String value = getSettingByKey("display_homework").getValue();
        int indexOfValue = Arrays.asList(options).indexOf(value);
        if (indexOfValue != 0) {
            //check Display Homework setting option
            List<Homework> homeworks = getNextHomework(indexOfValue);
            if (homeworks.size() != 0)
                headers.add(new Headers(1, optionsStrings[indexOfValue], "", homeworks, new ArrayList<Exams>(), new ArrayList<Lecture>()));
        }

        cursor.close();
        return homeworkList;
    }


    /**
     * Returns unchecked homework for one subject; the int id is concatenated directly into the
     * query.
     */
    public List<Homework> getHomeworkBySubjectId(int subject_id) {
        List<Homework> homeworkList = new ArrayList<>();
        String selectQuery = "SELECT * FROM homework WHERE checked = 0 AND subject_id = " + subject_id + ";";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                try {
                    Homework homework = new Homework(cursor.getInt(0),
                            cursor.getString(1),
                            cursor.getString(2),
                            cursor.getInt(3),
                            DbConstants.dateFormat.parse(cursor.getString(4)),
                            cursor.getInt(5),
                            cursor.getInt(6),
                            cursor.getInt(7),
                            DbConstants.dateFormat.parse(cursor.getString(8)),
                            DbConstants.dateFormat.parse(cursor.getString(9)));
                    homeworkList.add(homework);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        return homeworkList;
    }

    /**
     * Returns checked homework (checked = 1) for one subject.
     */
    public List<Homework> getHomeworkBySubjectIdAndCheck(int subject_id) {
        List<Homework> homeworkList = new ArrayList<>();
        String selectQuery = "SELECT * FROM homework WHERE checked = 1 AND subject_id = " + subject_id + ";";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                try {
                    Homework homework = new Homework(cursor.getInt(0),
                            cursor.getString(1),
                            cursor.getString(2),
                            cursor.getInt(3),
                            DbConstants.dateFormat.parse(cursor.getString(4)),
                            cursor.getInt(5),
                            cursor.getInt(6),
                            cursor.getInt(7),
                            DbConstants.dateFormat.parse(cursor.getString(8)),
                            DbConstants.dateFormat.parse(cursor.getString(9)));
                    homeworkList.add(homework);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        return homeworkList;
    }
    /**
     * Selects checked homework (checked = 1) for one subject.
     */
    public List<Homework> getHomeworkBySubjectIdAndExpired(int subject_id) {
        List<Homework> homeworkList = new ArrayList<>();
        String selectQuery = "SELECT * FROM homework WHERE checked = 1 AND subject_id = " + subject_id + ";";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                try {
                    Homework homework = new Homework(cursor.getInt(0),
                            cursor.getString(1),
                            cursor.getString(2),
                            cursor.getInt(3),
                            DbConstants.dateFormat.parse(cursor.getString(4)),
                            cursor.getInt(5),
                            cursor.getInt(6),
                            cursor.getInt(7),
                            DbConstants.dateFormat.parse(cursor.getString(8)),
                            DbConstants.dateFormat.parse(cursor.getString(9)));
                    homeworkList.add(homework);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        return homeworkList;
    }

    /**
     * Returns unchecked homework with exactly the given importance value.
     */
    public List<Homework> getHomeworkByImportance(int importance) {
        List<Homework> homeworkList = new ArrayList<>();
        String selectQuery = "SELECT * FROM homework WHERE checked = 0 AND importance = " + importance + ";";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                try {
                    Homework homework = new Homework(cursor.getInt(0),
                            cursor.getString(1),
                            cursor.getString(2),
                            cursor.getInt(3),
                            DbConstants.dateFormat.parse(cursor.getString(4)),
                            cursor.getInt(5),
                            cursor.getInt(6),
                            cursor.getInt(7),
                            DbConstants.dateFormat.parse(cursor.getString(8)),
                            DbConstants.dateFormat.parse(cursor.getString(9)));
                    homeworkList.add(homework);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        return homeworkList;
    }


    public List<Homework> getHomeworkByDate(Date date) {
        List<Homework> homeworkList = new ArrayList<>();
        // Includes both checked and unchecked rows. The 'localtime' modifier treats the formatted
        // argument as UTC and shifts it into local time. The day compared with date(date)
        // therefore depends on what dateFormat2 writes and on the device's UTC offset.
        String selectQuery = "SELECT * FROM homework WHERE date(date) = DATE('" + DbConstants.dateFormat2.format(date) + "','localtime') ;";
        Log.d("selectQuery  id", "" + selectQuery);

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                try {
                    Homework homework = new Homework(cursor.getInt(0),
                            cursor.getString(1),
                            cursor.getString(2),
                            cursor.getInt(3),
                            DbConstants.dateFormat.parse(cursor.getString(4)),
                            cursor.getInt(5),
                            cursor.getInt(6),
                            cursor.getInt(7),
                            DbConstants.dateFormat.parse(cursor.getString(8)),
                            DbConstants.dateFormat.parse(cursor.getString(9)));
                    homeworkList.add(homework);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Log.d("Homework  id", "" + cursor.getString(0));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return homeworkList;
    }


    /**
     * Groups unchecked homework into one header per calendar day, in ascending order of the stored
     * date text. Days are compared as yyyyMMdd in the device's time zone, and a day equal to today
     * is labelled R.string.today instead of the dateFormat3 text. The exam and lecture slots of
     * each header are null here, unlike the empty lists that getTodayHomework passes.
     */
    @Override
    public List<Headers> getHomeworkByDate() {
        Headers headers = null;
        List<Headers> headersList = new ArrayList<>();
        List<Homework> homeworkList = new ArrayList<>();
        // Starting at the epoch makes the first row open a new group, unless its own day is the
        // epoch's day.
        Date tempDate = new Date(0);
        // unchecked homework grouped by day
        String selectQuery = "SELECT * FROM homework WHERE checked = 0 ORDER BY date ASC ;";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            int i = 0;
            do {
                try {
                    Homework homework = new Homework(cursor.getInt(0),
                            cursor.getString(1),
                            cursor.getString(2),
                            cursor.getInt(3),
                            DbConstants.dateFormat.parse(cursor.getString(4)),
                            cursor.getInt(5),
                            cursor.getInt(6),
                            cursor.getInt(7),
                            DbConstants.dateFormat.parse(cursor.getString(8)),
                            DbConstants.dateFormat.parse(cursor.getString(9)));
                    SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
                    Date end_date = DbConstants.dateFormat.parse(cursor.getString(4));
                    // The stored date is parsed a second time for the label; dateFormat3 supplies
                    // the header text unless the day is today.
                    String date = DbConstants.dateFormat3.format(end_date);
                    if (df.format(Calendar.getInstance().getTime()).equals(df.format(end_date))) {
                        date = appContext.getResources().getString(R.string.today);
                    }

                    // When a row falls on the same day as the previous one, the homework joins the
                    // current list, and a fresh header replaces the last one: index i - 1 is
                    // removed and the new header is added. Example with A and B on one day and C
                    // on the next: A sets i = 1 and gives [H1]; B removes index 0 and re-adds a
                    // header holding A and B; C sets i = 2 and adds a second header.
                    if (df.format(tempDate).equals(df.format(end_date))) {
                        homeworkList.add(homework);
                        headers = new Headers(1, date, "", homeworkList, null, null);
                        headersList.remove(i == 0 ? 0 : i - 1);
                    } else {
                        // A new day increments i, the count of groups so far, which keeps i - 1
                        // pointing at the last header in headersList.
                        i++;
                        homeworkList = new ArrayList<>();
                        homeworkList.add(homework);
                        tempDate = homework.getDate();
                        headers = new Headers(1, date, "", homeworkList, null, null);
                    }
                    headersList.add(headers);

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        return headersList;
    }

    /**
     * Uses the same grouping as getHomeworkByDate, limited to unchecked homework dated before
     * today in local time. Each label is R.string.due followed by the formatted date.
     */
    public List<Headers> getDueHomeworkByDate() {
        Headers headers = null;
        List<Headers> headersList = new ArrayList<>();
        List<Homework> homeworkList = new ArrayList<>();
        Date tempDate = new Date(0);
        // unchecked homework due before today, grouped by day
        String selectQuery = "SELECT * FROM homework WHERE checked = 0 AND date(date) < DATE('now','localtime') ORDER BY date ASC ;";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            int i = 0;
            do {
                try {
                    Homework homework = new Homework(cursor.getInt(0),
                            cursor.getString(1),
                            cursor.getString(2),
                            cursor.getInt(3),
                            DbConstants.dateFormat.parse(cursor.getString(4)),
                            cursor.getInt(5),
                            cursor.getInt(6),
                            cursor.getInt(7),
                            DbConstants.dateFormat.parse(cursor.getString(8)),
                            DbConstants.dateFormat.parse(cursor.getString(9)));
                    SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
                    Date end_date = DbConstants.dateFormat.parse(cursor.getString(4));
                    String date = appContext.getResources().getString(R.string.due) + " " + DbConstants.dateFormat3.format(end_date);
                    if (df.format(Calendar.getInstance().getTime()).equals(df.format(end_date))) {
                        date = appContext.getResources().getString(R.string.today);
                    }

                    if (df.format(tempDate).equals(df.format(end_date))) {
                        homeworkList.add(homework);
                        headers = new Headers(1, date, "", homeworkList, null, null);
                        headersList.remove(i == 0 ? 0 : i - 1);
                    } else {
                        i++;
                        homeworkList = new ArrayList<>();
                        homeworkList.add(homework);
                        tempDate = homework.getDate();
                        headers = new Headers(1, date, "", homeworkList, null, null);
                    }
                    headersList.add(headers);

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        return headersList;
    }


    /**
     * Uses the same grouping over checked homework (checked = 1), past and future alike.
     */
    public List<Headers> getHomeworkByDateAndExpired() {
        Headers headers = null;
        List<Headers> headersList = new ArrayList<>();
        List<Homework> homeworkList = new ArrayList<>();
        Date tempDate = new Date(0);
        // checked homework grouped by day
        String selectQuery = "SELECT * FROM homework WHERE checked = 1 ORDER BY date ASC ;";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            int i = 0;
            do {
                try {
                    Homework homework = new Homework(cursor.getInt(0),
                            cursor.getString(1),
                            cursor.getString(2),
                            cursor.getInt(3),
                            DbConstants.dateFormat.parse(cursor.getString(4)),
                            cursor.getInt(5),
                            cursor.getInt(6),
                            cursor.getInt(7),
                            DbConstants.dateFormat.parse(cursor.getString(8)),
                            DbConstants.dateFormat.parse(cursor.getString(9)));
                    SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
                    Date end_date = DbConstants.dateFormat.parse(cursor.getString(4));
                    String date = DbConstants.dateFormat3.format(end_date);
                    if (df.format(Calendar.getInstance().getTime()).equals(df.format(end_date))) {
                        date = appContext.getResources().getString(R.string.today);
                    }

                    if (df.format(tempDate).equals(df.format(end_date))) {
                        homeworkList.add(homework);
                        headers = new Headers(1, date, "", homeworkList, null, null);
                        headersList.remove(i == 0 ? 0 : i - 1);
                    } else {
                        i++;
                        homeworkList = new ArrayList<>();
                        homeworkList.add(homework);
                        tempDate = homework.getDate();
                        headers = new Headers(1, date, "", homeworkList, null, null);
                    }
                    headersList.add(headers);

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        return headersList;
    }


    /**
     * Changes only the checked flag. Setting it to 1 moves the row out of the unchecked queries
     * and into the checked ones.
     */
    public void updateHomeworkStatus(int id, int status) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("checked", status);
        db.update("homework", values, "id LIKE ?", new String[]{id + ""});


        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(appContext);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(appContext, NewAppWidget.class));
        if (appWidgetIds.length > 0) {
            NewAppWidget.updateAppWidget(appContext, appWidgetManager, appWidgetIds[0]);
        }
    }

    @Override
    public void deleteHomework(int id) {
        // The alarm is cancelled by id. The id is already known, so the order relative to the
        // delete doesn't matter here.
        deleteNotification("homework", id);
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("homework", "id = ?", new String[]{String.valueOf(id)});


        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(appContext);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(appContext, NewAppWidget.class));
        if (appWidgetIds.length > 0) {
            NewAppWidget.updateAppWidget(appContext, appWidgetManager, appWidgetIds[0]);
        }
    }

    /**
     * The shared helper reads this subject's homework ids and cancels each alarm before the rows
     * are removed by subject_id; the homework widget is refreshed afterwards.
     */
    public void deleteHomeworkForSubject(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        deleteNotificationsBySubjectId("homework", "homework", id);
        db.delete("homework", "subject_id = ?", new String[]{String.valueOf(id)});


        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(appContext);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(appContext, NewAppWidget.class));
        if (appWidgetIds.length > 0) {
            NewAppWidget.updateAppWidget(appContext, appWidgetManager, appWidgetIds[0]);
        }
    }

    //---------------END HOMEWORK QUERIES---------------
    //----------------EXAM QUERIES----------------


    @Override
    public void addExams(Exams exams) {
        // Every exam gets a reminder; there is no on/off flag like homework's noti_status. The
        // readers pass column 7, subject_id, before column 6, teacher_id, into the Exams
        // constructor, which is also the order convertLectureToExam uses.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("name", exams.getName());
        values.put("date", DbConstants.dateFormat.format(exams.getDate()));
        values.put("start_date", DbConstants.dateFormat.format(exams.getStart()));
        values.put("end_date", DbConstants.dateFormat.format(exams.getEnd()));
        values.put("location", exams.getLocation());
        values.put("teacher_id", exams.getTeatcher_id());
        values.put("subject_id", exams.getSubject_id());
        values.put("notes", exams.getNotes());
        //insert Exam
        long row = db.insert("exams", null, values);

        //Schedualing notification
        Subjects subject = this.getSubjectsById(exams.getSubject_id());
        String subjectName = "";
        if (subject != null)
            subjectName = subject.getName();
        // The exam reminder fires on the exam's date at its start time, keyed by the new row id.
        scheduleNotification("لديك امتحان " + exams.getName(), "امتحان", onDayOf(exams.getDate(), exams.getStart()), "exam", row + "");

    }

    /**
     * Updates the row, cancels the alarm under request code id, and schedules a fresh one from the
     * new date and start. If that time has already passed, the exam is left without a reminder.
     */
    public void updateExam(int id, Exams exams) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("name", exams.getName());
        values.put("date", DbConstants.dateFormat.format(exams.getDate()));
        values.put("start_date", DbConstants.dateFormat.format(exams.getStart()));
        values.put("end_date", DbConstants.dateFormat.format(exams.getEnd()));
        values.put("location", exams.getLocation());
        values.put("subject_id", exams.getSubject_id());
        values.put("teacher_id", exams.getTeatcher_id());
        values.put("notes", exams.getNotes());
        //update Exam
        db.update("exams", values, "id LIKE ?", new String[]{id + ""});

        //delete old notification
        deleteNotification("exam", id);


        //add new notification
        scheduleNotification("لديك امتحان " + exams.getName(), "امتحان", onDayOf(exams.getDate(), exams.getStart()), "exam", id + "");
    }

    // The time of day of time, on the day of day: the exam form picks an exam's date and its start apart.
    private static Date onDayOf(Date day, Date time) {
        // Example: day is a Wednesday at 00:00 and time is 09:30 on another date. at keeps 09:30,
        // with its seconds and milliseconds, and takes Wednesday's year, month and day, giving
        // Wednesday 09:30.
        Calendar on = Calendar.getInstance();
        on.setTime(day);
        Calendar at = Calendar.getInstance();
        at.setTime(time);
        at.set(on.get(Calendar.YEAR), on.get(Calendar.MONTH), on.get(Calendar.DAY_OF_MONTH));
        return at.getTime();
    }

    /**
     * Returns a header for today's exams, then one look-ahead header chosen by the display_exam
     * setting, in the same way getTodayHomework uses display_homework. The query limits exams to
     * one local day, so the grouping normally yields a single group. The today header leaves the
     * homework and lecture slots null, while the look-ahead header gets empty lists.
     */
    public List<Headers> getExamsByDate() {
        Headers headers = null;
        List<Headers> headersList = new ArrayList<>();
        List<Exams> examsArrayList = new ArrayList<>();
        String[] options = {"إمتحانات اليوم فقط", "ليوم", "ليومين", "لثلاث أيام", "لأربعة أيام", "لخمسة أيام", "لستة أيام", "لاسبوع"};
        Date tempDate = new Date(0);
        String selectQuery = "SELECT * FROM exams WHERE  date(date) = DATE('now','localtime') ORDER BY date ASC ;";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            int i = 0;
            do {
                try {
                    Exams exams = new Exams(cursor.getInt(0),
                            cursor.getString(1),
                            DbConstants.dateFormat.parse(cursor.getString(2)),
                            DbConstants.dateFormat.parse(cursor.getString(3)),
                            DbConstants.dateFormat.parse(cursor.getString(4)),
                            cursor.getString(5),
                            cursor.getInt(7),
                            cursor.getInt(6),
                            cursor.getString(8));

                    SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
                    Date examDate = DbConstants.dateFormat.parse(cursor.getString(2));
                    String date = DbConstants.dateFormat3.format(examDate);
                    if (df.format(Calendar.getInstance().getTime()).equals(df.format(examDate))) {
                        date = appContext.getResources().getString(R.string.today);
                    }

                    if (df.format(tempDate).equals(df.format(examDate))) {
                        examsArrayList.add(exams);
                        headers = new Headers(1, date, "", null, examsArrayList, null);
                        headersList.remove(i == 0 ? 0 : i - 1);
                    } else {
                        i++;
                        examsArrayList = new ArrayList<>();
                        examsArrayList.add(exams);
                        tempDate = exams.getDate();
                        headers = new Headers(1, date, "", null, examsArrayList, null);

                    }
                    headersList.add(headers);

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } while (cursor.moveToNext());
        }


        //SETTING
        String[] optionsStrings = {appContext.getResources().getString(R.string.just_today_exam),
                appContext.getResources().getString(R.string.for_day), appContext.getResources().getString(R.string.for_tow_day),
                appContext.getResources().getString(R.string.for_three_day), appContext.getResources().getString(R.string.for_four_day),
                appContext.getResources().getString(R.string.for_five_day), appContext.getResources().getString(R.string.for_six_day), appContext.getResources().getString(R.string.for_week)};
        String value = getSettingByKey("display_exam").getValue();
        // A value missing from options gives -1, so getNextExams(-1) returns nothing and no
        // look-ahead header is added.
        int indexOfValue = Arrays.asList(options).indexOf(value);
        if (indexOfValue != 0) {
            //check Display Exam setting option
            List<Exams> exams = getNextExams(indexOfValue);
            if (exams.size() != 0)
                headersList.add(new Headers(1, optionsStrings[indexOfValue], "", new ArrayList<Homework>(), exams, new ArrayList<Lecture>()));
        }


        cursor.close();
        return headersList;
    }

    /**
     * Merges today's exams and today's lecture occurrences, by local date, into one
     * ExamsAndLecture list. Exams come first in date order, then lectures in table order, with no
     * sort by time. The last argument is true for exams and false for lectures. Exams contribute
     * their start and end, lectures their start_time and end_time.
     */
    public List<ExamsAndLecture> getScedualByDate2() {
        List<ExamsAndLecture> examsAndLectures = new ArrayList<>();
        List<Exams> examsArrayList = new ArrayList<>();
        Date tempDate = new Date(0);
        String selectQuery = "SELECT * FROM exams WHERE  date(date) = DATE('now','localtime') ORDER BY date ASC ;";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                try {
                    // Appending "" turns a null name into the text "null" instead of passing null
                    // on.
                    Exams exams = new Exams(cursor.getInt(0),
                            cursor.getString(1) + "",
                            DbConstants.dateFormat.parse(cursor.getString(2)),
                            DbConstants.dateFormat.parse(cursor.getString(3)),
                            DbConstants.dateFormat.parse(cursor.getString(4)),
                            cursor.getString(5),
                            cursor.getInt(7),
                            cursor.getInt(6),
                            cursor.getString(8));


                    // The fourth argument is -1 for both exams and lectures.
                    ExamsAndLecture examsAndLecture = new ExamsAndLecture(exams.getId(), exams.getSubject_id(), exams.getTeatcher_id(), -1,
                            exams.getName(),
                            exams.getLocation(),
                            exams.getStart(),
                            exams.getEnd(), true);
                    examsAndLectures.add(examsAndLecture);

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } while (cursor.moveToNext());
        }

        // getReadableDatabase returns the connection the helper already has open, and both cursors
        // are closed together at the end.
        String selectQuery2 = "SELECT * FROM lecture WHERE date(date) = DATE('now','localtime')  ;";
        SQLiteDatabase db2 = this.getReadableDatabase();
        Cursor cursor2 = db2.rawQuery(selectQuery2, null);
        if (cursor2.moveToFirst()) {
            do {
                try {
                    Lecture lecture = new Lecture(cursor2.getInt(0),
                            cursor2.getInt(1),
                            cursor2.getString(2),
                            cursor2.getString(3),
                            cursor2.getString(4),
                            DbConstants.dateFormat.parse(cursor2.getString(5)),
                            DbConstants.dateFormat.parse(cursor2.getString(6)),
                            DbConstants.dateFormat.parse(cursor2.getString(7)),
                            DbConstants.dateFormat.parse(cursor2.getString(8)),
                            cursor2.getString(9),
                            cursor2.getString(10),
                            cursor2.getString(11),
                            cursor2.getInt(12),
                            cursor2.getInt(13),
                            DbConstants.dateFormat.parse(cursor2.getString(14)),
                            "");


                    ExamsAndLecture examsAndLecture = new ExamsAndLecture(lecture.getId(), lecture.getSubject_id(), lecture.getTeacher_id(), -1,
                            lecture.getName(),
                            lecture.getLocation(),
                            lecture.getStart_time(),
                            lecture.getEnd_time(), false);
                    examsAndLectures.add(examsAndLecture);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Log.d("Homework  id", "" + cursor2.getString(0));
            } while (cursor2.moveToNext());
        }


        cursor.close();
        cursor2.close();
        return examsAndLectures;
    }

    /**
     * Returns all exams in table order, skipping rows that don't parse.
     */
    @Override
    public List<Exams> getExams() {
        List<Exams> examsArrayList = new ArrayList<>();
        String selectQuery = "SELECT * FROM exams";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                try {
                    Exams exams = new Exams(cursor.getInt(0),
                            cursor.getString(1),
                            DbConstants.dateFormat.parse(cursor.getString(2)),
                            DbConstants.dateFormat.parse(cursor.getString(3)),
                            DbConstants.dateFormat.parse(cursor.getString(4)),
                            cursor.getString(5),
                            cursor.getInt(7),
                            cursor.getInt(6),
                            cursor.getString(8));

                    examsArrayList.add(exams);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        return examsArrayList;
    }

    /**
     * Same window as getNextHomework: after today, up to and including today + days, local time.
     */
    public List<Exams> getNextExams(int days) {
        // days is concatenated as in getNextHomework; -1, which comes from an unknown setting
        // value, produces an empty window.
        List<Exams> examsArrayList = new ArrayList<>();
        String selectQuery = "SELECT * FROM exams WHERE  date(date) > DATE('now','localtime') AND date(date) <= DATE('now','localtime','+" + days + " day') ;";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                try {
                    Exams exams = new Exams(cursor.getInt(0),
                            cursor.getString(1),
                            DbConstants.dateFormat.parse(cursor.getString(2)),
                            DbConstants.dateFormat.parse(cursor.getString(3)),
                            DbConstants.dateFormat.parse(cursor.getString(4)),
                            cursor.getString(5),
                            cursor.getInt(7),
                            cursor.getInt(6),
                            cursor.getString(8));
                    examsArrayList.add(exams);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        return examsArrayList;
    }


    /**
     * Returns all exams for one subject, with no date filter.
     */
    public List<Exams> getExamsBySubjectId(int subject_id) {
        List<Exams> examsList = new ArrayList<>();
        String selectQuery = "SELECT * FROM exams WHERE subject_id = " + subject_id;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                try {
                    Exams exams = new Exams(cursor.getInt(0),
                            cursor.getString(1),
                            DbConstants.dateFormat.parse(cursor.getString(2)),
                            DbConstants.dateFormat.parse(cursor.getString(3)),
                            DbConstants.dateFormat.parse(cursor.getString(4)),
                            cursor.getString(5),
                            cursor.getInt(7),
                            cursor.getInt(6),
                            cursor.getString(8));

                    examsList.add(exams);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            } while (cursor.moveToNext());
        }
        cursor.close();
        return examsList;
    }

    /**
     * Returns the exam with this row id, or null when the row is missing or its dates don't parse.
     */
    public Exams getExamsById(int exam_id) {
        String selectQuery = "SELECT * FROM exams WHERE id = " + exam_id;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // return the first row that parses
        if (cursor.moveToFirst()) {
            do {
                try {
                    Exams exams = new Exams(cursor.getInt(0),
                            cursor.getString(1),
                            DbConstants.dateFormat.parse(cursor.getString(2)),
                            DbConstants.dateFormat.parse(cursor.getString(3)),
                            DbConstants.dateFormat.parse(cursor.getString(4)),
                            cursor.getString(5),
                            cursor.getInt(7),
                            cursor.getInt(6),
                            cursor.getString(8));
                    cursor.close();
                    return exams;
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Log.d("getExamsById", "" + cursor.getString(0));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return null;
    }

    @Override
    public void deleteExams(int id) {
        // Type "exam" falls to the plain-id branch, which matches the request code addExams used.
        deleteNotification("exam", id);
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("exams", "id = ?", new String[]{String.valueOf(id)});
    }

    /**
     * Passes the table name "exams" together with the type "exam", so the cancelled request codes
     * match the scheduled ones.
     */
    public void deleteExamsBySubjectId(int subjectId) {
        SQLiteDatabase db = this.getWritableDatabase();
        deleteNotificationsBySubjectId("exams", "exam", subjectId);
        db.delete("exams", "subject_id = ?", new String[]{String.valueOf(subjectId)});
    }

    //--------END OF EXAMS----------//

    //---------SETTING---------//
    @Override
    public void addSetting(Setting setting) {

    }

    @Override
    public List<Setting> getSetting() {
        return null;
    }

    /**
     * Matches the name with LIKE. LIKE compares the whole string, case-insensitively for ASCII,
     * and treats _ as any single character. Example: key lecture_notification does not match
     * lecture_notification_value, because without % the lengths must agree. An unknown key updates
     * nothing, and no row is inserted.
     */
    public void updateSetting(Setting setting) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("name", setting.getKey());
        values.put("value", setting.getValue());
        db.update("setting", values, "name LIKE ?", new String[]{setting.getKey()});
        Log.d(TAG, "Setting " + setting.getKey() + " Updated");
    }

    /**
     * Returns the first row whose name matches the key under the same LIKE rules, with column 0 as
     * the key and column 1 as the value, or null if there is none. Callers that chain getValue
     * rely on the rows seeded by onCreate.
     */
    public Setting getSettingByKey(String Key) {
        String selectQuery = "SELECT * FROM setting WHERE name LIKE ?";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(Key)});
        if (cursor.moveToFirst()) {
            Setting setting = new Setting(cursor.getString(0), cursor.getString(1));
            cursor.close();
            return setting;
        }
        cursor.close();
        return null;
    }

//--------------END SETTING-----------------//


    //----------LOCATIONS-------------//
    @Override
    public void addLocations(String Location) {

    }

    @Override
    public void deleteLocations(String value) {

    }

    @Override
    public List<String> getLocations() {
        return null;
    }
    //----------END OF LOCATION-----------//
//----------------------LECTURE---------------------

    @Override
    public long addLecture(Lecture lecture) {
        //get Last lecture id
        int lecture_id = Integer.parseInt(Hawk.get("lecture_id").toString());
        // The group id read from Hawk's "lecture_id" key, which must already exist, is advanced
        // and stored back before any row is inserted. Each call therefore uses up a new id, even
        // when no occurrence gets written. The method returns this group id, not a row id.
        lecture_id = lecture_id + 1;
        Hawk.put("lecture_id", lecture_id);

        long row = 0;
        // A type equal to this literal writes a single row, whose date comes from
        // lecture.getDate() and whose reminder comes from start_date. Any other type expands into
        // one row per matching weekday between start_date and end_date.
        if (lecture.getType().equalsIgnoreCase("بدون تكرار")) {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();

            values.put("lecture_id", lecture_id);
            values.put("icon", lecture.getIcon());
            values.put("type", lecture.getType());
            values.put("name", lecture.getName());
            values.put("start_date", DbConstants.dateFormat.format(lecture.getStart_date()));
            values.put("end_date", DbConstants.dateFormat.format(lecture.getEnd_date()));
            values.put("start_time", DbConstants.dateFormat.format(lecture.getStart_time()));
            values.put("end_time", DbConstants.dateFormat.format(lecture.getEnd_time()));
            values.put("itrate", lecture.getItrate());
            values.put("days", lecture.getDays());
            values.put("location", lecture.getLocation());
            values.put("teacher_id", lecture.getTeacher_id());
            values.put("subject_id", lecture.getSubject_id());
            values.put("date", DbConstants.dateFormat.format(lecture.getDate()));
            //insert lecture
            row = db.insert("lecture", null, values);
            Log.d(TAG, "Exam " + lecture.getId() + " added");

            //schedule notification 5 minutes before the start time
            Calendar calendar_date = Calendar.getInstance();
            calendar_date.setTime(lecture.getStart_date());
            Calendar calendar_date2 = Calendar.getInstance();
            calendar_date2.setTime(lecture.getStart_time());

            // calendar1 starts from now, so its seconds and milliseconds are the current ones.
            // Subtracting from MINUTE relies on Calendar's lenient rollover: a start of 09:03 sets
            // minute -2, which normalises to 08:58.
            Calendar calendar1 = Calendar.getInstance();
            calendar1.set(Calendar.YEAR, calendar_date.get(Calendar.YEAR));
            calendar1.set(Calendar.MONTH, calendar_date.get(Calendar.MONTH));
            calendar1.set(Calendar.DAY_OF_MONTH, calendar_date.get(Calendar.DAY_OF_MONTH));
            calendar1.set(Calendar.HOUR_OF_DAY, calendar_date2.get(Calendar.HOUR_OF_DAY));
            calendar1.set(Calendar.MINUTE, calendar_date2.get(Calendar.MINUTE) - 5);

            // row is the new occurrence's row id, which keys its reminder.
            scheduleNotification(appContext.getString(R.string.you_have_n) + " " + lecture.getName() + appContext.getString(R.string.at) + DbConstants.dateFormat4.format(lecture.getStart_time()), appContext.getString(R.string.lecture), calendar1.getTime(), "lecture", row + "");
        } else {
            // days holds one Calendar.DAY_OF_WEEK digit per selected day
            int[] daysd = new int[lecture.getDays().length()];
            // Each character is parsed as one digit, with Calendar.SUNDAY being 1. Example: days
            // "246" gives {2, 4, 6}, which is Monday, Wednesday and Friday. An empty string yields
            // no days, so no rows are written. A non-digit character throws NumberFormatException.
            for (int i = 0; i < lecture.getDays().length(); i++) {
                daysd[i] = Integer.parseInt(lecture.getDays().charAt(i) + "");
            }


            // loop over every day between start and end date
            Date startDate = lecture.getStart_date();
            Date lastDate = lecture.getEnd_date();
            Date dateCurr = startDate;
            // Date.before is strict, so the end date's own instant is excluded. Example: a start
            // of Sunday 00:00 and an end of the next Sunday 00:00 visit Sunday through Saturday,
            // and the second Sunday gets no row. If end is not after start, nothing is inserted.
            while (dateCurr.before(lastDate)) {
                Calendar c = Calendar.getInstance();
                c.setTime(dateCurr);
                for (int i : daysd) {
                    // Each matching day gets its own row, with this date and the shared
                    // lecture_id, and its own reminder keyed by the new row id. A digit repeated
                    // in days inserts the occurrence twice.
                    if (i == c.get(Calendar.DAY_OF_WEEK)) {
                        SQLiteDatabase db = this.getWritableDatabase();
                        ContentValues values = new ContentValues();
                        values.put("lecture_id", lecture_id);
                        values.put("icon", lecture.getIcon());
                        values.put("type", lecture.getType());
                        values.put("name", lecture.getName());
                        values.put("start_date", DbConstants.dateFormat.format(lecture.getStart_date()));
                        values.put("end_date", DbConstants.dateFormat.format(lecture.getEnd_date()));
                        values.put("start_time", DbConstants.dateFormat.format(lecture.getStart_time()));
                        values.put("end_time", DbConstants.dateFormat.format(lecture.getEnd_time()));
                        values.put("itrate", lecture.getItrate());
                        values.put("days", lecture.getDays());
                        values.put("location", lecture.getLocation());
                        values.put("teacher_id", lecture.getTeacher_id());
                        values.put("subject_id", lecture.getSubject_id());
                        values.put("date", DbConstants.dateFormat.format(dateCurr));
                        //insert lecture
                        long row1 = db.insert("lecture", null, values);
                        Calendar calendar3 = Calendar.getInstance();

                        Calendar calendar_date3 = Calendar.getInstance();
                        calendar_date3.setTime(lecture.getStart_time());

                        calendar3.set(Calendar.YEAR, c.get(Calendar.YEAR));
                        calendar3.set(Calendar.MONTH, c.get(Calendar.MONTH));
                        calendar3.set(Calendar.DAY_OF_MONTH, c.get(Calendar.DAY_OF_MONTH));
                        calendar3.set(Calendar.HOUR_OF_DAY, calendar_date3.get(Calendar.HOUR_OF_DAY));
                        calendar3.set(Calendar.MINUTE, calendar_date3.get(Calendar.MINUTE) - 5);

                        // The reminder falls on the occurrence's day at start_time minus five
                        // minutes, with the same minute rollover as in the single case.
                        scheduleNotification(appContext.getString(R.string.you_have_n) + " " + lecture.getName() + appContext.getString(R.string.at) + DbConstants.dateFormat4.format(lecture.getStart_time()), appContext.getString(R.string.lecture), calendar3.getTime(), "lecture", row1 + "");
                        Log.d(TAG, "Exam " + row1 + " added");
                    }
                }
                //check week num: skip weeks at the end of each week depending on the repeat option
                if (c.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
                    String[] repeate = new String[]{"كل اسبوع ", "اسبوع بعد الاخر", "كل ثلاث اسابيع ", "كل اربع اسابيع"};
                    if (repeate[1].equals(lecture.getItrate())) {
                        //add week
                        c.add(Calendar.WEEK_OF_MONTH, 1);
                    }
                    if (repeate[2].equals(lecture.getItrate())) {
                        //add week
                        c.add(Calendar.WEEK_OF_MONTH, 2);
                    }
                    if (repeate[3].equals(lecture.getItrate())) {
                        //add week
                        c.add(Calendar.WEEK_OF_MONTH, 3);
                    }
                }

                // Adding to DAY_OF_WEEK advances the date by one day, rolling over the month and
                // year as needed.
                c.add(Calendar.DAY_OF_WEEK, 1); // Add 1 day to date
                dateCurr = c.getTime();  // Set the date from the calendar class
            }
        }


        // Lecture changes refresh only the first ExamsWidget instance, not NewAppWidget.
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(appContext);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(appContext, ExamsWidget.class));
        if (appWidgetIds.length > 0) {
            ExamsWidget.updateAppWidget(appContext, appWidgetManager, appWidgetIds[0]);
        }
        // Callers receive the group id and use it for later updates and deletes of the whole
        // series.
        return lecture_id;
    }

    /**
     * Returns every occurrence row. Column 15, notes, is not read, and an empty string fills that
     * argument.
     */
    @Override
    public List<Lecture> getLecture() {
        List<Lecture> lectureList = new ArrayList<>();
        String selectQuery = "SELECT * FROM lecture";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                try {
                    Lecture lecture = new Lecture(cursor.getInt(0),
                            cursor.getInt(1),
                            cursor.getString(2),
                            cursor.getString(3),
                            cursor.getString(4),
                            DbConstants.dateFormat.parse(cursor.getString(5)),
                            DbConstants.dateFormat.parse(cursor.getString(6)),
                            DbConstants.dateFormat.parse(cursor.getString(7)),
                            DbConstants.dateFormat.parse(cursor.getString(8)),
                            cursor.getString(9),
                            cursor.getString(10),
                            cursor.getString(11),
                            cursor.getInt(12),
                            cursor.getInt(13),
                            DbConstants.dateFormat.parse(cursor.getString(14)),
                            "");

                    lectureList.add(lecture);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Log.d("Homework  id", "" + cursor.getString(0));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return lectureList;
    }

    /**
     * GROUP BY lecture_id returns one row per lecture group for the subject. The non-grouped
     * columns come from an arbitrary row of the group, so the id and date belong to one of its
     * occurrences, not necessarily the first.
     */
    public List<Lecture> getLectureBySubjectId(int id) {
        List<Lecture> lectureList = new ArrayList<>();
        String selectQuery = "SELECT * FROM lecture WHERE subject_id = " + id + " GROUP BY lecture_id";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                try {
                    Lecture lecture = new Lecture(cursor.getInt(0),
                            cursor.getInt(1),
                            cursor.getString(2),
                            cursor.getString(3),
                            cursor.getString(4),
                            DbConstants.dateFormat.parse(cursor.getString(5)),
                            DbConstants.dateFormat.parse(cursor.getString(6)),
                            DbConstants.dateFormat.parse(cursor.getString(7)),
                            DbConstants.dateFormat.parse(cursor.getString(8)),
                            cursor.getString(9),
                            cursor.getString(10),
                            cursor.getString(11),
                            cursor.getInt(12),
                            cursor.getInt(13),
                            DbConstants.dateFormat.parse(cursor.getString(14)),
                            "");

                    lectureList.add(lecture);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Log.d("Homework  id", "" + cursor.getString(0));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return lectureList;
    }

    /**
     * Filters on lecture_id, the group column, not the row id. Returns the first occurrence of
     * that group that parses, or null.
     */
    public Lecture getLectureById(int id) {
        String selectQuery = "SELECT * FROM lecture WHERE lecture_id = " + id;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                try {
                    Lecture lecture = new Lecture(cursor.getInt(0),
                            cursor.getInt(1),
                            cursor.getString(2),
                            cursor.getString(3),
                            cursor.getString(4),
                            DbConstants.dateFormat.parse(cursor.getString(5)),
                            DbConstants.dateFormat.parse(cursor.getString(6)),
                            DbConstants.dateFormat.parse(cursor.getString(7)),
                            DbConstants.dateFormat.parse(cursor.getString(8)),
                            cursor.getString(9),
                            cursor.getString(10),
                            cursor.getString(11),
                            cursor.getInt(12),
                            cursor.getInt(13),
                            DbConstants.dateFormat.parse(cursor.getString(14)),
                            "");
                    cursor.close();
                    return lecture;
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Log.d("Homework  id", "" + cursor.getString(0));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return null;
    }

    /**
     * Looks up a single occurrence by its row id, or returns null.
     */
    public Lecture getLectureById2(int id) {
        String selectQuery = "SELECT * FROM lecture WHERE id = " + id;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                try {
                    Lecture lecture = new Lecture(cursor.getInt(0),
                            cursor.getInt(1),
                            cursor.getString(2),
                            cursor.getString(3),
                            cursor.getString(4),
                            DbConstants.dateFormat.parse(cursor.getString(5)),
                            DbConstants.dateFormat.parse(cursor.getString(6)),
                            DbConstants.dateFormat.parse(cursor.getString(7)),
                            DbConstants.dateFormat.parse(cursor.getString(8)),
                            cursor.getString(9),
                            cursor.getString(10),
                            cursor.getString(11),
                            cursor.getInt(12),
                            cursor.getInt(13),
                            DbConstants.dateFormat.parse(cursor.getString(14)),
                            "");
                    cursor.close();
                    return lecture;
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Log.d("Lecture  id", "" + cursor.getString(0));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return null;
    }

    /**
     * Applies the same 'localtime' shift to the formatted argument as getHomeworkByDate(Date).
     */
    public List<Lecture> getLectureByDate(Date date) {
        List<Lecture> lectureList = new ArrayList<>();
        String selectQuery = "SELECT * FROM lecture WHERE date(date) = DATE('" + DbConstants.dateFormat2.format(date) + "','localtime') ;";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                try {
                    Lecture lecture = new Lecture(cursor.getInt(0),
                            cursor.getInt(1),
                            cursor.getString(2),
                            cursor.getString(3),
                            cursor.getString(4),
                            DbConstants.dateFormat.parse(cursor.getString(5)),
                            DbConstants.dateFormat.parse(cursor.getString(6)),
                            DbConstants.dateFormat.parse(cursor.getString(7)),
                            DbConstants.dateFormat.parse(cursor.getString(8)),
                            cursor.getString(9),
                            cursor.getString(10),
                            cursor.getString(11),
                            cursor.getInt(12),
                            cursor.getInt(13),
                            DbConstants.dateFormat.parse(cursor.getString(14)),
                            "");

                    lectureList.add(lecture);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Log.d("Homework  id", "" + cursor.getString(0));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return lectureList;
    }

    public List<Lecture> getLectureByDate(Date start, Date end) {


        // Month and year are both taken from start after the 'localtime' shift, so near a month
        // boundary the shift can move them into the neighbouring month. strftime returns NULL for
        // stored text SQLite can't read, and those rows never match.
        List<Lecture> lectureList = new ArrayList<>();
        // lectures in the same month and year as start
        String selectQuery = "SELECT * FROM lecture WHERE strftime('%m', date) = strftime('%m', DATE('" + DbConstants.dateFormat2.format(start) + "','localtime')) AND strftime('%Y', date) = strftime('%Y',DATE('" + DbConstants.dateFormat2.format(start) + "','localtime')) ";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                try {
                    Lecture lecture = new Lecture(cursor.getInt(0), cursor.getInt(1), cursor.getString(2), cursor.getString(3), cursor.getString(4),
                            DbConstants.dateFormat.parse(cursor.getString(5)),
                            DbConstants.dateFormat.parse(cursor.getString(6)),
                            DbConstants.dateFormat.parse(cursor.getString(7)),
                            DbConstants.dateFormat.parse(cursor.getString(8)),
                            cursor.getString(9),
                            cursor.getString(10),
                            cursor.getString(11),
                            cursor.getInt(12),
                            cursor.getInt(13),
                            DbConstants.dateFormat.parse(cursor.getString(14)),
                            "");


                    lectureList.add(lecture);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } while (cursor.moveToNext());

        }
        cursor.close();

        return lectureList;
    }

    /**
     * Returns all occurrences that share the group id; deleteLectureByLectureIDs uses it to find
     * the rows whose reminders it cancels.
     */
    public List<Lecture> getLectureByLectureId(int lecture_id) {
        List<Lecture> lectureList = new ArrayList<>();
        String selectQuery = "SELECT * FROM lecture WHERE lecture_id = " + lecture_id;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                try {
                    Lecture lecture = new Lecture(cursor.getInt(0),
                            cursor.getInt(1),
                            cursor.getString(2),
                            cursor.getString(3),
                            cursor.getString(4),
                            DbConstants.dateFormat.parse(cursor.getString(5)),
                            DbConstants.dateFormat.parse(cursor.getString(6)),
                            DbConstants.dateFormat.parse(cursor.getString(7)),
                            DbConstants.dateFormat.parse(cursor.getString(8)),
                            cursor.getString(9),
                            cursor.getString(10),
                            cursor.getString(11),
                            cursor.getInt(12),
                            cursor.getInt(13),
                            DbConstants.dateFormat.parse(cursor.getString(14)),
                            "");

                    lectureList.add(lecture);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        return lectureList;
    }


    /**
     * Deletes the whole group, with every occurrence's reminder, and re-adds the lecture. The
     * re-add takes a fresh lecture_id from the counter, so callers must use the returned value
     * from now on.
     */
    public long updateLecture(int lecture_id, Lecture lecture) {
        deleteLectureByLectureIDs(lecture_id);
        //Add new
        return addLecture(lecture);
    }

    /**
     * Removes one occurrence and its reminder, leaving the other rows of its group in place. The
     * id is known up front, so cancelling after the delete still finds the alarm.
     */
    @Override
    public void deleteLecture(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("lecture", "id = ?", new String[]{String.valueOf(id)});
        deleteNotification("lecture", id);
    }

    /**
     * Turns one occurrence into an exam. Its lecture reminder is cancelled, then addExams stores
     * an exam on the lecture's date with its start and end times and schedules an exam reminder
     * keyed by the new exam row id. Finally the occurrence row is deleted. Example: occurrence 12
     * cancels request code 10012, and the new exam gets whatever id SQLite assigns.
     */
    public void convertLectureToExam(int id, Lecture lecture) {
        deleteNotification("lecture", id);
        addExams(new Exams(-1,
                lecture.getName(),
                lecture.getDate(),
                lecture.getStart_time(),
                lecture.getEnd_time(),
                lecture.getLocation(),
                lecture.getSubject_id(),
                lecture.getTeacher_id(),
                lecture.getNotes()));

        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("lecture", "id = ?", new String[]{String.valueOf(id)});
    }

    /**
     * Removes all occurrences for the subject, with each one's reminder, after refreshing the
     * widget.
     */
    public void deleteLectureBySubjectId(int id) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(appContext);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(appContext, ExamsWidget.class));
        if (appWidgetIds.length > 0) {
            ExamsWidget.updateAppWidget(appContext, appWidgetManager, appWidgetIds[0]);
        }

        SQLiteDatabase db = this.getWritableDatabase();
        deleteNotificationsBySubjectId("lecture", "lecture", id);
        db.delete("lecture", "subject_id = ?", new String[]{String.valueOf(id)});

    }

    /**
     * Removes every occurrence sharing this group id, cancelling each one's reminder first, while
     * the rows still exist to read their ids.
     */
    public void deleteLectureByLectureIDs(int id) {
        List<Lecture> lectureList = getLectureByLectureId(id);
        for (int i = 0; i < lectureList.size(); i++) {
            deleteNotification("lecture", lectureList.get(i).getId());
        }
        SQLiteDatabase db = this.getWritableDatabase();
        // Rows are removed after their alarms are cancelled; with no matching rows, both steps do
        // nothing.
        db.delete("lecture", "lecture_id = ?", new String[]{String.valueOf(id)});

    }
    //----------------END OF LECTURE----------------
}
