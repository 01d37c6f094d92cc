/*
 * Subclassing TypeToken keeps the type HashMap<String, String> available to Gson at runtime.
 */
package app.signin;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class StringMapTypeToken extends TypeToken<HashMap<String, String>> {
}
