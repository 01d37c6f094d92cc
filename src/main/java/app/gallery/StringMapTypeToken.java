package app.gallery;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

/**
 * Fixes the type argument HashMap<String, String> for a Gson TypeToken.
 */
public final class StringMapTypeToken extends TypeToken<HashMap<String, String>> {
}
