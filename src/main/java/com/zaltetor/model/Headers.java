package com.zaltetor.model;

import java.util.List;

/**
 * A group header for the nested lists. Type 2 is a subject header coloured with color. Any of the
 * three lists may be null.
 */
public class Headers {
    private int type;
    private String name;
    private String color;
    private List<Homework> homework;
    private List<Exams> exams;
    private List<Lecture> lecture;

    public Headers(int type, String name, String color, List<Homework> homework, List<Exams> exams, List<Lecture> lecture) {
        this.type = type;
        this.name = name;
        this.color = color;
        this.homework = homework;
        this.exams = exams;
        this.lecture = lecture;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getColor() {
        return color;
    }

    public List<Homework> getHomework() {
        return homework;
    }

    public List<Exams> getExams() {
        return exams;
    }

    public List<Lecture> getLecture() {
        return lecture;
    }
}
