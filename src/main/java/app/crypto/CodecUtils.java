package app.crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * The codec of the server envelope: Base64 (no line breaks) of the UTF-8 text. The server speaks the
 * same codec. Also OkHttp's end-to-end header rule, which the cache interceptor calls here.
 */
public final class CodecUtils {
    private CodecUtils() {
    }

    public static String encode(String text) {
        if (text == null) {
            return "";
        }
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** Gives "" for null or text that is not this codec's output. */
    public static String decode(String text) {
        if (text == null || text.isEmpty()) {
            return "";
        }
        try {
            return new String(Base64.decode(text.trim(), Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    /** False for the hop-by-hop headers of RFC 2616 13.5.1. */
    public static boolean isEndToEnd(String name) {
        return !"Connection".equalsIgnoreCase(name) && !"Keep-Alive".equalsIgnoreCase(name)
                && !"Proxy-Authenticate".equalsIgnoreCase(name) && !"Proxy-Authorization".equalsIgnoreCase(name)
                && !"TE".equalsIgnoreCase(name) && !"Trailers".equalsIgnoreCase(name)
                && !"Transfer-Encoding".equalsIgnoreCase(name) && !"Upgrade".equalsIgnoreCase(name);
    }
}
