/*
 * Reads one string from the private session preferences, or null when that key was never stored.
 */
package com.fenvora.finnsys.common;

import android.content.Context;

public class SessionUtil {

    // Values of the logged-in session, kept in the session preferences
    public static String getValueForKey(Context context, String key) {
        return context.getSharedPreferences(Config.SESSION_PREFERENCE_NAME, Context.MODE_PRIVATE).getString(key, null);
    }
}
