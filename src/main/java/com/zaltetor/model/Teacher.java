/*
 * Holds one teacher's id, six text fields and an avatar byte array, each set once in the
 * constructor and read through a getter.
 */
package com.zaltetor.model;

/**
 * One row of the teacher table. Read-only after construction because there are no setters.
 */
public class Teacher {
    private int id;
    private String name, nickname, subject, relation, email, mobile;
    /**
     * The array is kept as passed in and getAvatar returns that same array, so a change made
     * through either reference shows in both.
     */
    private byte[] avatar;

    public Teacher(int id, String name, String nickname, String subject, String relation, String email, String mobile, byte[] avatar) {
        this.id = id;
        this.name = name;
        this.nickname = nickname;
        this.subject = subject;
        this.relation = relation;
        this.email = email;
        this.mobile = mobile;
        this.avatar = avatar;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSubject() {
        return subject;
    }

    public String getRelation() {
        return relation;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public byte[] getAvatar() {
        return avatar;
    }
}
