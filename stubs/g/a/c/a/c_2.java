package g.a.c.a;

import java.nio.ByteBuffer;

/**
 * Stand-in for Flutter's binary messenger (obfuscated name), which the host hands to plugins: the
 * one method a channel calls to send an encoded message on a channel's name.
 */
public interface c_2 {
    void a(String channel, ByteBuffer message);
}
