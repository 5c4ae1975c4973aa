/*
 * Carries either a full semester row or a label row, and the constructor used decides which fields
 * are filled.
 */
package com.zaltetor.model;

import java.util.Date;

/**
 * One row of the semester table, or a label row (type -1) that only carries classname.
 */
public class Semester {
    private int id;
    private int type;
    private String name;
    /**
     * classname is set only by the two-argument constructor; the five-argument one leaves it null.
     */
    private String classname;
    private Date start, end;

    public Semester(int id, int type, String name, Date start, Date end) {
        this.id = id;
        this.type = type;
        this.name = name;
        this.start = start;
        this.end = end;
    }

    /**
     * The other fields keep their Java defaults here: id is 0 and name, start and end are null.
     */
    public Semester(int type, String classname) {
        this.type = type;
        this.classname = classname;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getClassname() {
        return classname;
    }

    public Date getStart() {
        return start;
    }

    public Date getEnd() {
        return end;
    }
}
