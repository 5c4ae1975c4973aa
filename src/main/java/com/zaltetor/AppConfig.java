/*
 * Holds two compile-time boolean flags: DEBUG is on and DEBUG2 is off.
 */
package com.zaltetor;

public class AppConfig {
    public static final boolean DEBUG = true;
    public static final boolean DEBUG2 =  false;
}
