/*
 * Extends the list request's form with the list answer's request id, the number of entries that
 * answer read, and the ids of the apps the worker kept.
 */
package com.inmobi.a;

import org.json.JSONArray;

import java.util.List;
import java.util.Map;

/**
 * The carb post: the kept apps, sent back under the list answer's request id.
 */
public class CarbPostRequest extends CarbRequest {
    final List<CarbApp> apps;
    final CarbResponse listResponse;

    public CarbPostRequest(String url, int retries, int retryIntervalMillis,
                           Map<String, String> identifiers, List<CarbApp> apps,
                           CarbResponse listResponse) {
        super(url, retries, retryIntervalMillis, identifiers);
        this.apps = apps;
        this.listResponse = listResponse;
    }

    @Override
    Map<String, String> form() {
        // super.form() builds a new map, so these puts leave the shared identifiers map untouched.
        Map<String, String> form = super.form();
        JSONArray ids = new JSONArray();
        for (CarbApp app : apps) {
            ids.put(app.id);
        }
        form.put("req_id", listResponse.requestId);
        form.put("i_till", String.valueOf(listResponse.entriesRead));
        // Sent as a JSON array string of ids in list order, e.g. ["7","9"], or [] when no app was
        // kept.
        form.put("p_a_apps", ids.toString());
        return form;
    }
}
