package g.a.c.a;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for Flutter's method channel (obfuscated name): sends a method call to the messenger on
 * the channel's name, encoded as Flutter's JSON method codec does ({"method": ..., "args": ...}).
 */
public class k_2 {
    private final c_2 messenger;
    private final String name;

    public k_2(c_2 messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void a(String method, Object arguments) {
        JSONObject call = new JSONObject();
        try {
            call.put("method", method);
            call.put("args", JSONObject.wrap(arguments));
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid JSON", e);
        }
        messenger.a(name, ByteBuffer.wrap(call.toString().getBytes(StandardCharsets.UTF_8)));
    }
}
