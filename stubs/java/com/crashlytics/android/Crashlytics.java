// Stand-in for the Crashlytics kit (the library is not served anywhere reachable): only the constructor the app calls;
// no crash reports are sent.
package com.crashlytics.android;

public class Crashlytics {

    public Crashlytics() {
    }
}
