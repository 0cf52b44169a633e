package com.inmobi.a;

/**
 * One promoted app.
 */
public class d_2 {
    /** The package. */
    public final String a;
    /** Its id on the carb server. */
    public final String b;

    public d_2(String a, String b) {
        this.a = a;
        this.b = b;
    }
}
