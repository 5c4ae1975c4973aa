/*
 * Stores one lecture's schedule: ids, display strings, location, notes, and five Date fields for a
 * date, a date range and a time range. Everything is set once by the constructor with no setters,
 * and getters return the stored references, including the mutable Date objects.
 */
package com.zaltetor.model;

import java.util.Date;

public class Lecture {
    private   int id;
private  int lecture_id;
    private  String icon;
    private String  type;
    private String  name;
    private  int subject_id;
    private int teacher_id;
    private  String location;
    private  String notes,itrate,days;
    /**
     * Each Date is kept exactly as the caller passed it; none is derived from another here.
     */
    private  Date date,start_date,end_date,start_time,end_time;

    public int getSubject_id() {
        return subject_id;
    }

    public int getId() {
        return id;
    }

    public Date getDate() {
        return date;
    }

    public String getName() {
        return name;
    }

    public Date getEnd_date() {
        return end_date;
    }

    public Date getEnd_time() {
        return end_time;
    }

    public Date getStart_date() {
        return start_date;
    }

    public Date getStart_time() {
        return start_time;
    }

    public int getLecture_id() {
        return lecture_id;
    }

    public int getTeacher_id() {
        return teacher_id;
    }

    public String getDays() {
        return days;
    }

    public String getIcon() {
        return icon;
    }

    public String getItrate() {
        return itrate;
    }

    public String getLocation() {
        return location;
    }

    public String getNotes() {
        return notes;
    }

    public String getType() {
        return type;
    }

    /**
     * Argument order does not match field order: dates and times come before itrate, days and
     * location, and teacher_id precedes subject_id; both are int, so swapping them compiles
     * without error.
     */
    public Lecture(int id, int lecture_id, String icon, String type, String name,Date start_date,Date end_date,Date start_time,Date end_time, String itrate, String days,  String location,int teacher_id, int subject_id,  Date date, String notes) {
        this.id = id;
        this.lecture_id = lecture_id;
        this.icon = icon;
        this.type = type;
        this.name = name;
        this.subject_id = subject_id;
        this.teacher_id = teacher_id;
        this.location = location;
        this.notes = notes;
        this.date = date;
        this.start_date = start_date;
        this.end_date = end_date;
        this.start_time = start_time;
        this.end_time = end_time;
        this.itrate  = itrate;
        this.days = days;



    }

}
