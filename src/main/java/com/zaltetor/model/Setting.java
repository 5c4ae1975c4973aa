package com.zaltetor.model;

/**
 * One row of the setting table: a key (the name column) and its value.
 */
public class Setting {
    private String key;
    private String value;

    public Setting(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
