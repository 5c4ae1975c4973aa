package com.zaltetor.model;

/**
 * One row of the subject table. Read-only after construction because there are no setters.
 */
public class Subjects {
    private int id;
    private String name;
    private String color;
    private int semester_id;

    public Subjects(int id, String name, String color, int semester_id) {
        this.id = id;
        this.name = name;
        this.color = color;
        this.semester_id = semester_id;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getColor() {
        return color;
    }

    public int getSemester_id() {
        return semester_id;
    }
}
