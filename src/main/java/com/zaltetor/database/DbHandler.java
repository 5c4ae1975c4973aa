/*
 * Declares the database operations the app works through, grouped by table: teachers, exams,
 * homework, semesters, subjects, holidays, lectures, settings and locations. Rows are addressed by
 * int id, except locations, which go by their string key to match that table's text primary key;
 * settings have only add and read. Update methods take the id of the row to change together with
 * the new values. The last group offers semester lookups split into previous, current and next.
 */
package com.zaltetor.database;

import android.database.sqlite.SQLiteDatabase;

import com.zaltetor.model.Exams;
import com.zaltetor.model.Headers;
import com.zaltetor.model.Holiday;
import com.zaltetor.model.Homework;
import com.zaltetor.model.Lecture;
import com.zaltetor.model.Semester;
import com.zaltetor.model.Setting;
import com.zaltetor.model.Subjects;
import com.zaltetor.model.Teacher;

import java.util.List;

public interface DbHandler {

    /// Teacher
    abstract void addTeacher(Teacher teacher);

    abstract void updateTeacher(int id, Teacher teacher);

    abstract void deleteTeacher(int id);

    abstract List<Teacher> getTeacher();

    /// Exam
    abstract void addExams(Exams exams);

    abstract void deleteExams(int id);

    abstract List<Exams> getExams();

    /// Homework
    abstract void addHomework(Homework homework);

    abstract void deleteHomework(int id);

    abstract List<Homework> getHomework();

    /**
     * Returns Headers items rather than Homework, unlike getHomework.
     */
    abstract List<Headers> getHomeworkByDate();

    /// Semester
    abstract void addSemester(Semester semester);

    abstract void updateSemester(int id, Semester semester);

    abstract void deleteSemester(int id);

    abstract List<Semester> getAllSemester();

    /// Subjects
    abstract Subjects getSubjectsById(int id);

    abstract void addSubjects(Subjects subjects);

    abstract void deleteSubjects(int id);

    abstract List<Subjects> getSubjects();

    abstract List<Subjects> getSubjectsBySemesterId(int semester_id);

    /// Holiday
    abstract void addHoliday(Holiday holiday);

    abstract void updateHoliday(int id, Holiday holiday);

    abstract void deleteHoliday(int id);

    abstract List<Holiday> getAllHoliday();

    /// Lecture
    abstract long addLecture(Lecture lecture);

    abstract void deleteLecture(int id);

    abstract List<Lecture> getLecture();

    /// Setting
    abstract List<Setting> getSetting();

    abstract void addSetting(Setting setting);

    /// Locations
    abstract void addLocations(String key);

    abstract List<String> getLocations();

    abstract void deleteLocations(String key);

    /// Other
    abstract void onDestroy(SQLiteDatabase db);

    abstract List<Semester> getPrivSemester();

    abstract List<Semester> getCurrentSemester();

    abstract List<Semester> getnexSemester();

}
