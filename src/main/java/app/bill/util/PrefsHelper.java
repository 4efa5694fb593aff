/*
 * Reads string lists from the app's default SharedPreferences, where each list is stored as one
 * string and split apart on a fixed delimiter.
 */
package app.bill.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class PrefsHelper {
    public SharedPreferences prefs;

    public PrefsHelper(Context context) {
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    // Lists are stored as one string joined with a custom delimiter.
    public ArrayList<String> getListString(String key) {
        // A missing key gives "", which splits to an empty list; each call returns a new mutable
        // ArrayList.
        return new ArrayList<>(Arrays.asList(TextUtils.split(this.prefs.getString(key, ""), "\u201a\u2017\u201a")));
    }
}
