// Small replacement for the multi-contact picker's result (library not served anywhere reachable): one picked
// contact with the getters the app calls.
package com.wafflecopter.multicontactpicker;

import android.net.Uri;

import java.util.List;

public class ContactResult {

    private final String displayName;
    private final List<String> emails;
    private final List<RxContacts.PhoneNumber> phoneNumbers;
    private final Uri photo;

    ContactResult(String displayName, List<String> emails, List<RxContacts.PhoneNumber> phoneNumbers, Uri photo) {
        this.displayName = displayName;
        this.emails = emails;
        this.phoneNumbers = phoneNumbers;
        this.photo = photo;
    }

    public String getDisplayName() {
        return displayName;
    }

    public List<String> getEmails() {
        return emails;
    }

    public List<RxContacts.PhoneNumber> getPhoneNumbers() {
        return phoneNumbers;
    }

    public Uri getPhoto() {
        return photo;
    }
}
