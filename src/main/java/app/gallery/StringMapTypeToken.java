package app.gallery;

import java.util.HashMap;

import reflection.TypeCapture;

/**
 * Fixes the type argument HashMap<String, String> for TypeCapture.
 */
public final class StringMapTypeToken extends TypeCapture<HashMap<String, String>> {
}
