/*
 * Carries one homework entry: ids, a name and description, a due date, an importance level, a
 * checked flag and notification status, date and time, all given to a single constructor.
 */
package com.zaltetor.model;

import java.util.Date;

/**
 * Read-only after construction, except for checked, which a list row's checkbox updates.
 */
public class Homework {
    public int getType() {
        return type;
    }

    public Date getDate() {
        return date;
    }

    public Date getNoti_date() {
        return noti_date;
    }

    public Date getNoti_time() {
        return noti_time;
    }

    public int getChecked() {
        return checked;
    }

    public void setChecked(int checked) {
        this.checked = checked;
    }

    public int getId() {
        return id;
    }

    public int getImportance() {
        return importance;
    }

    public String getName() {
        return name;
    }

    public int getNoti_status() {
        return noti_status;
    }


    public int getSubject_id() {
        return subject_id;
    }

    public String getDesc() {
        return desc;
    }
    /**
     * The constructor never assigns type, so it stays 0 unless code in this package sets it.
     */
    int type;
    int id;
    String name;
    int subject_id;
    String desc;
    Date date;
    int importance;
    int checked;
    int noti_status;
    Date noti_date;
    Date noti_time;

    /**
     * Parameter order differs from field order, with desc before subject_id; noti_date and
     * noti_time are both Date and several parameters are int, so a misordered call still compiles.
     */
    public Homework(int id,String name, String desc, int subject_id, Date date, int importance, int checked, int noti_status, Date  noti_date,Date  noti_time) {
        this.id = id;
        this.name= name;
        this.subject_id = subject_id;
        this.desc = desc;
        this.date =date;
        this.importance = importance;
        this.checked = checked;
        this.noti_status = noti_status;
        this.noti_date = noti_date;
        this.noti_time = noti_time;

    }
}
