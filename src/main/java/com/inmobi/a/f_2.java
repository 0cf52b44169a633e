package com.inmobi.a;

import org.json.JSONArray;

import java.util.List;
import java.util.Map;

/**
 * The carb post: the kept apps, sent back under the list answer's request id.
 */
public class f_2 extends b_2 {
    final List<d_2> apps;
    final c_2 listResponse;

    public f_2(String url, int retries, int retryIntervalMillis, Map<String, String> identifiers,
               List<d_2> apps, c_2 listResponse) {
        super(url, retries, retryIntervalMillis, identifiers);
        this.apps = apps;
        this.listResponse = listResponse;
    }

    @Override
    Map<String, String> form() {
        Map<String, String> form = super.form();
        JSONArray ids = new JSONArray();
        for (d_2 app : apps) {
            ids.put(app.b);
        }
        form.put("req_id", listResponse.c);
        form.put("i_till", String.valueOf(listResponse.d));
        form.put("p_a_apps", ids.toString());
        return form;
    }
}
