/*
 * Hands out the single Gson that ClientHolder holds lazily, creating it on first access.
 */
package app.gson;

import com.google.gson.Gson;

import app.info.ClientHolder;

/**
 * The app's shared Gson.
 */
public final class GsonProvider {
    private GsonProvider() {
    }

    public static Gson gson() {
        return (Gson) ClientHolder.lazyGson.getValue();
    }
}
