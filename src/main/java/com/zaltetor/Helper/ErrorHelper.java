package com.zaltetor.Helper;

/**
 * Carries the message of a server reply whose status is not successful.
 */
public class ErrorHelper {
    private String message;

    public ErrorHelper(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
