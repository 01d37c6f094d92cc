package app.media;

import java.nio.charset.Charset;

import kotlin.Pair;
import kotlin.text.Charsets;
import okhttp3.MediaType;

/**
 * The charset of a body with the given type, and the type to send it with: the type's own charset,
 * or UTF-8 with "; charset=utf-8" added (OkHttp keeps this choice internal).
 */
public final class CharsetSelection {
    private CharsetSelection() {
    }

    public static Pair<Charset, MediaType> choose(MediaType contentType) {
        Charset charset = Charsets.UTF_8;
        MediaType finalType = contentType;
        if (contentType != null) {
            Charset own = contentType.charset(null);
            if (own == null) {
                finalType = MediaType.parse(contentType + "; charset=utf-8");
            } else {
                charset = own;
            }
        }
        return new Pair<>(charset, finalType);
    }
}
