// Small replacement for the multi-contact picker's RxContacts (library not served anywhere reachable): only the
// nested PhoneNumber type the app reads.
package com.wafflecopter.multicontactpicker;

public class RxContacts {

    public static class PhoneNumber {

        private final String number;

        PhoneNumber(String number) {
            this.number = number;
        }

        public String getNumber() {
            return number;
        }
    }
}
