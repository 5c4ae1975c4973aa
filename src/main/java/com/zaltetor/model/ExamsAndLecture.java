/*
 * One calendar entry that is either an exam or a lecture, told apart by isExam, with subject,
 * teacher and lecture ids, a name, a location and start and end Dates.
 */
package com.zaltetor.model;

import java.util.Date;

public class ExamsAndLecture {
    public int getId() {
        return id;
    }

    public int getSubject_id() {
        return subject_id;
    }

    public int getTeacher_id() {
        return teacher_id;
    }

    public int getLecture_id() {
        return lecture_id;
    }

    public String getName() {
        return name;
    }

    public String getLocation() {
        return location;
    }

    public Date getStart_time() {
        return start_time;
    }

    public Date getEnd_time() {
        return end_time;
    }

    private int id;

    private int subject_id;
   private int teacher_id;
   private int lecture_id;
   private String  name;
    private  String location;
    public boolean isExam() {
        return isExam;
    }

    /**
     * Package-private, unlike the other fields, so code in this package can change it after
     * construction.
     */
    boolean isExam;
    private Date start_time;
    private Date end_time;

    public ExamsAndLecture(int id,  int subject_id, int teacher_id,
                           int lecture_id, String name, String location, Date start_time,Date end_time,boolean isExam) {
        this.id = id;
        this.subject_id = subject_id;
        this.teacher_id = teacher_id;
        this.lecture_id = lecture_id;
        this.name = name;
        this.location = location;
        this.start_time = start_time;
        this.end_time = end_time;
        this.isExam = isExam;

    }


    /**
     * Leaves ids at 0, name, location and Dates null, and isExam false; only isExam can be changed
     * afterwards.
     */
    public ExamsAndLecture() {

    }


}
