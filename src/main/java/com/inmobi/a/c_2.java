package com.inmobi.a;

import java.util.ArrayList;
import java.util.List;

/**
 * The answer to the carb list request.
 */
public class c_2 {
    /** Whether the request failed. */
    public boolean a;
    /** The promoted apps. */
    public List<d_2> b_4 = new ArrayList<>();
    /** The request id that the post sends back. */
    public String c;
    /** How many entries were read. */
    public int d;
}
