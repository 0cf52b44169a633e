/*
 * Persists carb values as longs in private SharedPreferences, looked up through SdkContext on
 * every call.
 */
package com.inmobi.a;

import android.content.Context;
import android.content.SharedPreferences;

import com.inmobi.commons.a.SdkContext;

/**
 * The carb worker's storage.
 */
public class CarbStorage {
    public final Store prefs = new Store();

    /** A key-value store on the app's SharedPreferences. */
    public static class Store {
        private SharedPreferences preferences() {
            // Needs SdkContext.set to have run first; before that, get() returns null.
            return SdkContext.get().getSharedPreferences("carb_store", Context.MODE_PRIVATE);
        }

        public long getLong(String key, long fallback) {
            return preferences().getLong(key, fallback);
        }

        public void putLong(String key, long value) {
            // apply() updates the in-memory value at once and writes to disk later, so a following
            // getLong already sees it.
            preferences().edit().putLong(key, value).apply();
        }
    }
}
