package com.zaltetor.model;

import java.util.Date;

/**
 * One row of the holiday table. Read-only after construction because there are no setters.
 */
public class Holiday {
    private int id;
    private int type;
    private String name;
    private Date start, end;

    public Holiday(int id, int type, String name, Date start, Date end) {
        this.id = id;
        this.type = type;
        this.name = name;
        this.start = start;
        this.end = end;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Date getStart() {
        return start;
    }

    public Date getEnd() {
        return end;
    }
}
