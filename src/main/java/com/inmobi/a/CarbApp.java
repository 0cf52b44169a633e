/*
 * Holds one entry of the list answer: the package that is checked for installation and the id sent
 * back when that package is not installed.
 */
package com.inmobi.a;

/**
 * One promoted app.
 */
public class CarbApp {
    /** The package. */
    public final String packageName;
    /** Its id on the carb server. */
    public final String id;

    public CarbApp(String packageName, String id) {
        this.packageName = packageName;
        this.id = id;
    }
}
