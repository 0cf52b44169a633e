package com.inmobi.a;

import java.util.ArrayList;
import java.util.List;

/**
 * The answer to the carb list request.
 */
public class CarbResponse {
    /** Whether the request failed. */
    public boolean failed;
    /** The promoted apps. */
    public List<CarbApp> apps = new ArrayList<>();
    /** The request id that the post sends back. */
    public String requestId;
    /** How many entries were read. */
    public int entriesRead;
}
