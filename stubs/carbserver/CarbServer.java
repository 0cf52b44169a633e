package carbserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the ad service's carb server, an HTTP server on a loopback port of its own. It
 * answers each list request (POST /list) with the apps it was started with, or with its error code
 * when one is set, and records the form of each list request and each post (POST /post).
 */
public class CarbServer {
    private final HttpServer server;
    /** The promoted apps: package to id. */
    private final Map<String, String> apps;
    /** When not 0, list requests are answered with this error code. */
    public volatile int errorCode;
    public final List<Map<String, String>> lists = Collections.synchronizedList(new ArrayList<>());
    public final List<Map<String, String>> posts = Collections.synchronizedList(new ArrayList<>());

    public CarbServer(Map<String, String> apps) throws IOException {
        this.apps = apps;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/list", exchange -> {
            lists.add(form(exchange));
            respond(exchange, listAnswer());
        });
        server.createContext("/post", exchange -> {
            posts.add(form(exchange));
            respond(exchange, "{\"success\":true}");
        });
        server.start();
    }

    public String url(String path) {
        InetSocketAddress address = server.getAddress();
        return "http://" + address.getHostString() + ":" + address.getPort() + path;
    }

    public void stop() {
        server.stop(0);
    }

    private String listAnswer() {
        try {
            if (errorCode != 0) {
                return new JSONObject().put("success", false).put("errorCode", errorCode).toString();
            }
            JSONArray entries = new JSONArray();
            for (Map.Entry<String, String> app : apps.entrySet()) {
                entries.put(new JSONObject().put("bid", app.getKey()).put("inm_id", app.getValue()));
            }
            JSONObject data = new JSONObject()
                    .put("req_id", UUID.randomUUID().toString())
                    .put("p_apps", entries);
            return new JSONObject().put("success", true).put("data", data).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String field : body.split("&")) {
            int equals = field.indexOf('=');
            if (equals > 0) {
                form.put(URLDecoder.decode(field.substring(0, equals), "UTF-8"),
                        URLDecoder.decode(field.substring(equals + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static void respond(HttpExchange exchange, String answer) throws IOException {
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
