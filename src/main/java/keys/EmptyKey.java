package keys;

import cache.CacheKey;

import java.security.MessageDigest;

/**
 * Adds nothing to the digest. Use the shared instance.
 */
public final class EmptyKey implements CacheKey {
	public static final EmptyKey instance = new EmptyKey();

	@Override
	public final void updateDigest(MessageDigest messageDigest) {}

	@Override
	public final String toString() {
		return "EmptySignature";
	}
}
