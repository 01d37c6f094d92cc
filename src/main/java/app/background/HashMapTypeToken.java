/*
 * Captures HashMap<String, Object> as a generic type, so Gson can deserialize JSON objects into
 * it.
 */
package app.background;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public final class HashMapTypeToken extends TypeToken<HashMap<String, Object>> {
}
