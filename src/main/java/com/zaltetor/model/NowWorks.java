/*
 * Holds a record of string fields and an int type, filled through setters or from a JSONObject.
 * The JSON constructor copies only id, name and avatar; email, mobile and contact_number need
 * their setters, and type can be set only by the int constructor.
 */
package com.zaltetor.model;

import org.json.JSONObject;

public class NowWorks {




    public  NowWorks() {

    }

    public  NowWorks(int type) {
        this.type = type;
    }
    public int getType(){
        return  type;
    }
    /**
     * Without a setter, this remains 0 for objects made by the no-argument or JSON constructor.
     */
    int type;
    String name;
    String email;
    String mobile;
    String contact_number;
    String id;
    String avatar;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }


    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getEmail() {
        return email;
    }
    public void setEmail(String email) {
        this.email = email;
    }
    public String getMobile() {
        return mobile;
    }
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
    public String getContact_number() {
        return contact_number;
    }
    public void setContact_number(String contact_number) {
        this.contact_number = contact_number;
    }
    public String getAvatar() {
        return avatar;
    }
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }


    public  NowWorks(JSONObject jsonProductDto)
    {
        // Exceptions of any kind are caught and dropped, so a null argument or a bad value yields
        // an object whose unread fields are null.
        try
        {
            // Missing keys and JSON nulls are skipped, leaving the field null.
            if (jsonProductDto.has("id") && !jsonProductDto.isNull("id"))
            {
                this.id = jsonProductDto.getString("id");

            }
            if (jsonProductDto.has("name") && !jsonProductDto.isNull("name"))
            {
                this.name = jsonProductDto.getString("name");
            }

            if (jsonProductDto.has("avatar") && !jsonProductDto.isNull("avatar"))
            {
                this.avatar = jsonProductDto.getString("avatar");
            }
        }
        catch (Exception ex)
        {

        }
    }
}
