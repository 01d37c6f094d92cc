/*
 * Gson type token that captures a List of FeedbackItem subtypes for generic deserialization.
 */
package app.coroutine;

import java.util.List;

import app.creator.FeedbackItem;
import com.google.gson.reflect.TypeToken;

public final class FeedbackListTypeToken extends TypeToken<List<? extends FeedbackItem>> {
}
