package com.inmobi.a;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The carb worker's storage.
 */
public class a_2 {
    public final Store a = new Store();

    /** A key-value store on the app's SharedPreferences. */
    public static class Store {
        private SharedPreferences preferences() {
            return com.inmobi.commons.a.a.b().getSharedPreferences("carb_store", Context.MODE_PRIVATE);
        }

        public long b(String key, long fallback) {
            return preferences().getLong(key, fallback);
        }

        public void a(String key, long value) {
            preferences().edit().putLong(key, value).apply();
        }
    }
}
