// Small replacement for the multi-contact picker library (not served anywhere reachable): only the members the app
// calls. It opens Android's own contact picker and reads the picked contact back from the contacts provider.
package com.wafflecopter.multicontactpicker;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.List;

public class MultiContactPicker {

    // obtainResult gets only the Intent, so the Builder keeps the application context here.
    private static Context appContext;

    public static class Builder {

        private final Activity activity;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public void showPickerForResult(int requestCode) {
            appContext = activity.getApplicationContext();
            // Unlike the library, which shows its own list where several contacts can be ticked,
            // this opens the system contact picker, which returns a single contact's URI, so
            // obtainResult gives at most one result.
            Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public static ArrayList<ContactResult> obtainResult(Intent data) {
        ArrayList<ContactResult> results = new ArrayList<>();
        if (data == null || data.getData() == null || appContext == null) return results;
        ContentResolver resolver = appContext.getContentResolver();
        String[] projection = {ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME,
                ContactsContract.Contacts.PHOTO_URI};
        Cursor c = resolver.query(data.getData(), projection, null, null, null);
        if (c == null) return results;
        try {
            while (c.moveToNext()) {
                String id = c.getString(0);
                String photo = c.getString(2);
                List<String> emails = new ArrayList<>();
                List<RxContacts.PhoneNumber> phones = new ArrayList<>();
                try {
                    for (String e : column(resolver, ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                            ContactsContract.CommonDataKinds.Email.ADDRESS,
                            ContactsContract.CommonDataKinds.Email.CONTACT_ID, id)) {
                        emails.add(e);
                    }
                    for (String n : column(resolver, ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            ContactsContract.CommonDataKinds.Phone.NUMBER,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID, id)) {
                        phones.add(new RxContacts.PhoneNumber(n));
                    }
                } catch (SecurityException e) {
                    // Without READ_CONTACTS only the picked contact's own row is readable.
                }
                results.add(new ContactResult(c.getString(1), emails, phones, photo == null ? null : Uri.parse(photo)));
            }
        } finally {
            c.close();
        }
        return results;
    }

    private static List<String> column(ContentResolver resolver, Uri uri, String column, String idColumn, String id) {
        List<String> values = new ArrayList<>();
        Cursor c = resolver.query(uri, new String[]{column}, idColumn + " = ?", new String[]{id}, null);
        if (c == null) return values;
        try {
            while (c.moveToNext()) {
                if (c.getString(0) != null) values.add(c.getString(0));
            }
        } finally {
            c.close();
        }
        return values;
    }
}
