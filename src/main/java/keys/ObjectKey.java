package keys;

import cache.CacheKey;

import java.security.MessageDigest;

import utils.Checks;

/**
 * The digest comes from value.toString(), while equality uses value.equals().
 */
public final class ObjectKey  implements CacheKey {
	/**
	 * Never null; the constructor throws on null.
	 */
	public final Object value;
	public ObjectKey(Object value) {
		Checks.checkNotNull(value, "Argument must not be null");
		this.value = value;
	}

	@Override
	public final void updateDigest(MessageDigest messageDigest) {
		// The value's toString must stay stable and differ wherever equals differs, or distinct
		// keys share a digest.
		messageDigest.update(value.toString().getBytes(CacheKey.CHARSET));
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
