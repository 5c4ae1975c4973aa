/*
 * Holds the fixed names and SQL text the database layer builds on: the database file name and
 * version, date patterns with ready-made English formatters, column and table names, padded SQL
 * keyword fragments, and one CREATE TABLE statement per table. Each keyword and type fragment
 * carries its own surrounding spaces, so callers can join pieces with plain concatenation and no
 * extra separators. Every CREATE statement uses IF NOT EXISTS, so running them again against an
 * existing database leaves tables that already exist as they are.
 */
package com.zaltetor.database;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class DbConstants {

    public static final String DATABASE_NAME = "zalteTor.sqlite3";
    /**
     * Schema version number; because the statements below skip tables that already exist, a column
     * added to one of them does not reach an existing table through them.
     */
    public static final int DATABASE_VERSION = 1;

    /**
     * Full timestamp with a 24-hour clock (HH); DATE_FORMAT2 keeps only the date, DATE_FORMAT3
     * puts the full weekday name (EEEE) before the date, and DATE_FORMAT4 is a 12-hour time (hh)
     * with an AM/PM marker (a).
     */
    public static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE_FORMAT2 = "yyyy-MM-dd";
    public static final String DATE_FORMAT3 = "EEEE yyyy-MM-dd";
    public static final String DATE_FORMAT4 = "hh:mm a";

    /**
     * Shared formatters fixed to English, so weekday names and the AM/PM marker come out in
     * English whatever the device language; ClassDetailsFragment builds its own formatters in the
     * app language instead.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT, Locale.forLanguageTag("en"));
    public static final SimpleDateFormat dateFormat2 = new SimpleDateFormat(DATE_FORMAT2, Locale.forLanguageTag("en"));
    public static final SimpleDateFormat dateFormat3 = new SimpleDateFormat(DATE_FORMAT3, Locale.forLanguageTag("en"));
    public static final SimpleDateFormat dateFormat4 = new SimpleDateFormat(DATE_FORMAT4, Locale.forLanguageTag("en"));

    /**
     * Several column names are reused across tables; e.g. name, start_date and end_date appear in
     * semester, holiday, exams and lecture.
     */
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_nickname = "nickname";
    public static final String COLUMN_teacher_id = "teacher_id";
    public static final String COLUMN_email = "email";
    public static final String COLUMN_type = "type";
    public static final String COLUMN_icon = "icon";
    public static final String COLUMN_lecture_id = "lecture_id";
    public static final String COLUMN_relation = "relation";
    public static final String COLUMN_mobile = "mobile";
    public static final String COLUMN_color = "color";
    public static final String COLUMN_avatar = "avatar";
    public static final String COLUMN_name = "name";
    public static final String COLUMN_subject = "subject";
    public static final String COLUMN_start_date = "start_date";
    public static final String COLUMN_end_date = "end_date";
    public static final String COLUMN_location = "location";
    public static final String COLUMN_itrate = "itrate";
    public static final String COLUMN_days = "days";
    public static final String COLUMN_notes = "notes";
    public static final String COLUMN_subject_id = "subject_id";
    public static final String COLUMN_date = "date";
    public static final String COLUMN_semester_id = "semester_id";
    public static final String COLUMN_desc = "desc";
    public static final String COLUMN_checked = "checked";
    public static final String COLUMN_importance = "importance";
    public static final String COLUMN_noti_status = "noti_status";
    public static final String COLUMN_noti_date = "noti_date";
    public static final String COLUMN_noti_time = "noti_time";
    public static final String COLUMN_key = "key";
    public static final String COLUMN_value = "value";
    public static final String COLUMN_start_time = "start_time";
    public static final String COLUMN_end_time = "end_time";

    /**
     * SELECT and UPDATE carry a trailing space, the others a space on each side, so UPDATE +
     * TABLE_teacher + SET yields "UPDATE teacher SET ".
     */
    public static final String SELECT = "SELECT ";
    public static final String UPDATE = "UPDATE ";

    public static final String AND = " AND ";
    public static final String OR = " OR ";
    public static final String LIKE = " LIKE ";

    public static final String COUNT_ROWS = "COUNT_ROWS";
    public static final String SELECT_ALL_FROM = "SELECT * FROM ";
    /**
     * COUNT(*) is aliased so callers read the count by the COUNT_ROWS column name; e.g.
     * SELECT_COUNT_FROM + TABLE_exams gives "SELECT COUNT(*) AS COUNT_ROWS FROM exams".
     */
    public static final String SELECT_COUNT_FROM = "SELECT COUNT(*) AS " + COUNT_ROWS + " FROM ";
    public static final String FROM = " FROM ";
    public static final String WHERE = " WHERE ";
    public static final String SET = " SET ";
    /**
     * Type fragments start with a space so they can follow a column name directly. SQLite has no
     * DATETIME storage class; columns declared that way get numeric affinity and keep whatever
     * text or number is written.
     */
    public static final String TEXT = " TEXT ";
    public static final String INTEGER = " INTEGER ";
    public static final String DATE = " DATETIME ";
    public static final String REAL = " REAL ";
    public static final String TEXT_NOT_NULL = " TEXT NOT NULL";
    public static final String INTEGER_NOT_NULL = " INTEGER NOT NULL";
    /**
     * AUTOINCREMENT makes SQLite give out ids larger than any used before in the table, so a
     * deleted row's id is not handed out again.
     */
    public static final String INTEGER_KEY = " INTEGER PRIMARY KEY AUTOINCREMENT";
    /**
     * Inserting a second row with the same text key violates the primary key constraint.
     */
    public static final String TEXT_KEY = " TEXT PRIMARY KEY";

    public static final String TABLE_semester = "semester";
    /**
     * Joined, this reads "create table IF NOT EXISTS semester ( id INTEGER PRIMARY KEY
     * AUTOINCREMENT, name TEXT , start_date DATETIME , end_date DATETIME  ) "; the trailing + ""
     * adds nothing.
     */
    public static final String CREATE_TABLE_semester =
            "create table IF NOT EXISTS " + TABLE_semester
                    + " ( " + COLUMN_ID + INTEGER_KEY
                    + ", " + COLUMN_name + TEXT
                    + ", " + COLUMN_start_date + DATE
                    + ", " + COLUMN_end_date + DATE + "" +
                    " ) ";

    public static final String TABLE_teacher = "teacher";
    public static final String CREATE_TABLE_teacher =
            "create table IF NOT EXISTS " + TABLE_teacher
                    + " ( " + COLUMN_ID + INTEGER_KEY
                    + ", " + COLUMN_name + TEXT
                    + ", " + COLUMN_nickname + TEXT
                    + ", " + COLUMN_subject + TEXT
                    + ", " + COLUMN_relation + TEXT
                    + ", " + COLUMN_email + TEXT
                    + ", " + COLUMN_mobile + TEXT
                    + ", " + COLUMN_avatar + TEXT + "" +
                    " ) ";

    public static final String TABLE_exams = "exams";
    /**
     * teacher_id and subject_id are plain INTEGER columns with no REFERENCES clause, so the
     * database does not tie them to rows in teacher or subject; lecture and homework use the same
     * pattern.
     */
    public static final String CREATE_TABLE_exams =
            "create table IF NOT EXISTS " + TABLE_exams
                    + " ( " + COLUMN_ID + INTEGER_KEY
                    + ", " + COLUMN_name + TEXT
                    + ", " + COLUMN_date + DATE
                    + ", " + COLUMN_start_date + DATE
                    + ", " + COLUMN_end_date + DATE
                    + ", " + COLUMN_location + TEXT
                    + ", " + COLUMN_teacher_id + INTEGER
                    + ", " + COLUMN_subject_id + INTEGER
                    + ", " + COLUMN_notes + TEXT + "" +
                    " ) ";

    public static final String TABLE_holiday = "holiday";
    public static final String CREATE_TABLE_holiday =
            "create table IF NOT EXISTS " + TABLE_holiday
                    + " ( " + COLUMN_ID + INTEGER_KEY
                    + ", " + COLUMN_name + TEXT
                    + ", " + COLUMN_start_date + DATE
                    + ", " + COLUMN_end_date + DATE + "" +
                    " ) ";

    public static final String TABLE_setting = "setting";
    /**
     * Keyed by name rather than an id, so the table holds at most one value per setting name.
     */
    public static final String CREATE_TABLE_setting =
            "create table IF NOT EXISTS " + TABLE_setting
                    + " ( " + COLUMN_name + TEXT_KEY
                    + ", " + COLUMN_value + TEXT + "" +
                    " ) ";

    public static final String TABLE_subject = "subject";
    public static final String CREATE_TABLE_subject =
            "create table IF NOT EXISTS " + TABLE_subject
                    + " ( " + COLUMN_ID + INTEGER_KEY
                    + ", " + COLUMN_name + TEXT
                    + ", " + COLUMN_color + TEXT
                    + ", " + COLUMN_semester_id + INTEGER + "" +
                    " ) ";

    public static final String TABLE_lecture = "lecture";
    /**
     * The widest table: it has its own lecture_id besides id, and keeps start_time and end_time as
     * DATETIME columns apart from start_date and end_date, while itrate and days are TEXT.
     */
    public static final String CREATE_TABLE_lecture =
            "create table IF NOT EXISTS " + TABLE_lecture
                    + " ( " + COLUMN_ID + INTEGER_KEY
                    + ", " + COLUMN_lecture_id + INTEGER
                    + ", " + COLUMN_icon + TEXT
                    + ", " + COLUMN_type + TEXT
                    + ", " + COLUMN_name + TEXT
                    + ", " + COLUMN_start_date + DATE
                    + ", " + COLUMN_end_date + DATE
                    + ", " + COLUMN_start_time + DATE
                    + ", " + COLUMN_end_time + DATE
                    + ", " + COLUMN_itrate + TEXT
                    + ", " + COLUMN_days + TEXT
                    + ", " + COLUMN_location + TEXT
                    + ", " + COLUMN_teacher_id + INTEGER
                    + ", " + COLUMN_subject_id + INTEGER
                    + ", " + COLUMN_date + DATE
                    + ", " + COLUMN_notes + TEXT + "" +
                    " ) ";

    public static final String TABLE_homework = "homework";
    /**
     * checked and noti_status are the only NOT NULL columns here, so an insert that leaves either
     * out fails.
     */
    public static final String CREATE_TABLE_homework =
            "create table IF NOT EXISTS " + TABLE_homework
                    + " ( " + COLUMN_ID + INTEGER_KEY
                    + ", " + COLUMN_name + TEXT
                    + ", " + COLUMN_desc + TEXT
                    + ", " + COLUMN_subject_id + INTEGER
                    + ", " + COLUMN_date + DATE
                    + ", " + COLUMN_importance + INTEGER
                    + ", " + COLUMN_checked + INTEGER_NOT_NULL
                    + ", " + COLUMN_noti_status + INTEGER_NOT_NULL
                    + ", " + COLUMN_noti_date + DATE
                    + ", " + COLUMN_noti_time + DATE + "" +
                    " ) ";

    public static final String TABLE_locations = "locations";
    /**
     * A single text key column: each location string is stored at most once and the row holds
     * nothing else.
     */
    public static final String CREATE_TABLE_locations =
            "create table IF NOT EXISTS " + TABLE_locations
                    + " ( " + COLUMN_key + TEXT_KEY + "" +
                    " ) ";

}
