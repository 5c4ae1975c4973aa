/*
 * Holds one exam as plain values: a name, three Date values, a location, notes and the ids of its
 * subject and teacher, with no links to those objects.
 */
package com.zaltetor.model;

import java.util.Date;

/**
 * One row of the exams table. Read-only after construction because there are no setters.
 */
public class Exams {
    private int id;
    private String name;
    /**
     * date, start and end are separate Date objects; nothing here ties start and end to date or
     * checks their order.
     */
    private Date date, start, end;
    private String location;
    /**
     * subject_id and teatcher_id are stored exactly as given, with no check that a matching row
     * exists.
     */
    private int subject_id;
    private int teatcher_id;
    private String notes;

    public Exams(int id, String name, Date date, Date start, Date end, String location, int subject_id, int teatcher_id, String notes) {
        this.id = id;
        this.name = name;
        this.date = date;
        this.start = start;
        this.end = end;
        this.location = location;
        this.subject_id = subject_id;
        this.teatcher_id = teatcher_id;
        this.notes = notes;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Date getDate() {
        return date;
    }

    public Date getStart() {
        return start;
    }

    public Date getEnd() {
        return end;
    }

    public String getLocation() {
        return location;
    }

    public int getSubject_id() {
        return subject_id;
    }

    public int getTeatcher_id() {
        return teatcher_id;
    }

    public String getNotes() {
        return notes;
    }
}
