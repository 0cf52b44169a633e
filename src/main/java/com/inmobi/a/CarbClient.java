/*
 * Sends carb requests as URL-encoded form POSTs and turns the list answer into a CarbResponse.
 * Both fetch and post go through send, which calls postOnce up to retries + 1 times with a pause
 * between attempts. postOnce writes the encoded form, accepts only HTTP 200 and reads the body
 * under the request's byte limit. fetch parses that body as JSON and reports every IO or JSON
 * error through the failed flag, so it never throws for either.
 */
package com.inmobi.a;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * The carb network client: posts a request's form, tries it again up to its retries, and reads
 * the answer.
 */
public class CarbClient {
    /** Fetches the promoted apps; any failure gives an answer with failed set. */
    public static CarbResponse fetch(CarbRequest request) {
        // Returned on every path, so callers always get an object; failed stays false only when
        // the answer says success and its data parses.
        CarbResponse response = new CarbResponse();
        try {
            JSONObject answer = new JSONObject(send(request));
            // A missing success counts as false, so the answer is marked failed without reading
            // data.
            if (!answer.optBoolean("success")) {
                response.failed = true;
                return response;
            }
            // getJSONObject throws JSONException when data is absent, and the catch below turns
            // that into failed.
            JSONObject data = answer.getJSONObject("data");
            response.requestId = data.optString("req_id");
            JSONArray apps = data.optJSONArray("p_apps");
            // When p_apps is missing, entriesRead stays 0. Every element is counted, even those
            // skipped below: three elements with one lacking bid give entriesRead 3 and two apps.
            for (int i = 0; apps != null && i < apps.length(); i++) {
                response.entriesRead++;
                JSONObject app = apps.optJSONObject(i);
                if (app == null || app.isNull("bid") || app.isNull("inm_id")) {
                    continue;
                }
                response.apps.add(new CarbApp(app.getString("bid"), app.getString("inm_id")));
            }
        } catch (IOException | JSONException e) {
            response.failed = true;
        }
        return response;
    }

    /** Posts the kept apps back; a post that fails after its retries is dropped. */
    public static void post(CarbPostRequest request) {
        try {
            send(request);
        } catch (IOException ignored) {
        }
    }

    private static String send(CarbRequest request) throws IOException {
        IOException failure = null;
        // retries counts extra attempts: with 2 retries and 500 ms the loop tries three times and
        // waits 1000 ms in all, then rethrows the last IOException.
        for (int attempt = 0; attempt <= request.retries; attempt++) {
            if (attempt > 0) {
                try {
                    Thread.sleep(request.retryIntervalMillis);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag and stops retrying, passing the interrupt to the
                    // caller as an IOException.
                    Thread.currentThread().interrupt();
                    throw new IOException("Interrupted", e);
                }
            }
            try {
                return postOnce(request);
            } catch (IOException e) {
                failure = e;
            }
        }
        throw failure;
    }

    private static String postOnce(CarbRequest request) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
        try {
            connection.setConnectTimeout(request.connectTimeoutMillis);
            connection.setReadTimeout(request.readTimeoutMillis);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(encode(request.form()).getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            // Any status other than 200 becomes an IOException, so send retries it like a network
            // error.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code);
            }
            try (InputStream in = connection.getInputStream()) {
                return read(in, request.maxResponseBytes);
            }
        } finally {
            // Runs after every attempt, failed ones included, so each retry opens a new
            // connection.
            connection.disconnect();
        }
    }

    private static String encode(Map<String, String> form) throws IOException {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> field : form.entrySet()) {
            // Puts & only between fields, giving a=1&b=2; keys and values are percent-encoded as
            // UTF-8, and a null value becomes the text null through String.valueOf.
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(URLEncoder.encode(field.getKey(), "UTF-8"))
                    .append('=')
                    .append(URLEncoder.encode(String.valueOf(field.getValue()), "UTF-8"));
        }
        return body.toString();
    }

    private static String read(InputStream in, long limit) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            body.write(buffer, 0, n);
            // Checked after each chunk of up to 4096 bytes, so reading stops as soon as the total
            // passes the limit; a limit of -1 skips the check.
            if (limit >= 0 && body.size() > limit) {
                throw new IOException("Response longer than " + limit + " bytes");
            }
        }
        return body.toString("UTF-8");
    }
}
