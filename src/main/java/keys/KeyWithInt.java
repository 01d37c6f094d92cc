package keys;

import cache.CacheKey;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import utils.HashUtils;

/**
 * Pairs a key with an int. Both must match for equality, and both feed the digest.
 */
public final class KeyWithInt implements CacheKey {

	public final int seed;
	public final CacheKey key;

	public KeyWithInt(int seed, CacheKey key) {
		this.seed = seed;
		this.key = key;
	}

	@Override
	public final void updateDigest(MessageDigest messageDigest) {
		key.updateDigest(messageDigest);
		// The key's bytes come first, then the int as 4 big-endian bytes. For example, seed 1 adds
		// 00 00 00 01. Reordering changes every digest.
		messageDigest.update(ByteBuffer.allocate(4).putInt(seed).array());
	}

	@Override
	public final boolean equals(Object obj) {
		if (obj instanceof KeyWithInt) {
			KeyWithInt other = (KeyWithInt) obj;
			return seed == other.seed && key.equals(other.key);
		}
		return false;
	}

	@Override
	public final int hashCode() {
		CacheKey signature = key;
		return HashUtils.hash(seed, signature);
	}
}
