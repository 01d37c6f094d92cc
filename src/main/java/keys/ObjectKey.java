/*
 * A Glide key that wraps a non-null object. Its digest is the object's string form in the key
 * charset, and equality and hash defer to the object.
 */
package keys;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

import com.bumptech.glide.util.Preconditions;

public final class ObjectKey  implements Key {
	public final Object value;
	public ObjectKey(Object value) {
		// A null value fails here, at construction, so the other members can use value without
		// checking it.
		Preconditions.checkNotNull(value, "Argument must not be null");
		this.value = value;
	}

	@Override
	public final void updateDiskCacheKey(MessageDigest messageDigest) {
		messageDigest.update(value.toString().getBytes(Key.CHARSET));
	}

	@Override
	public final boolean equals(Object obj) {
		if (obj instanceof ObjectKey) {
			ObjectKey other = (ObjectKey) obj;
			return value.equals(other.value);
		}
		return false;
	}

	@Override
	public final int hashCode() {
		return value.hashCode();
	}

	@Override
	public final String toString() {
		return "ObjectKey{object=" + value + "}";
	}
}
