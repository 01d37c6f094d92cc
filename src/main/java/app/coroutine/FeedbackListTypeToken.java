package app.coroutine;

import java.util.List;

import app.creator.FeedbackItem;
import reflect.TypeReference;

/**
 * The subclass keeps List<? extends FeedbackItem> as a generic supertype, so the full element type
 * is still readable at runtime despite erasure.
 */
public final class FeedbackListTypeToken extends TypeReference<List<? extends FeedbackItem>> {
}
