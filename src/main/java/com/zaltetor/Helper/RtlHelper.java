package com.zaltetor.Helper;

import android.content.Context;

/**
 * Reads the device language.
 */
public class RtlHelper {

    /**
     * Returns the bare language code of the context's configuration, e.g. "ar" or "en".
     */
    public static String getLocale(Context context) {
        return context.getResources().getConfiguration().locale.getLanguage();
    }
}
