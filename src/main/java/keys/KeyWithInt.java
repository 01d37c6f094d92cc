/*
 * A Glide key that joins another key with an int. The digest gets the inner key's bytes and then
 * the int as four big-endian bytes. Equality and hash use both values.
 */
package keys;

import com.bumptech.glide.load.Key;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import com.bumptech.glide.util.Util;

public final class KeyWithInt implements Key {

	public final int seed;
	public final Key key;

	public KeyWithInt(int seed, Key key) {
		this.seed = seed;
		this.key = key;
	}

	@Override
	public final void updateDiskCacheKey(MessageDigest messageDigest) {
		key.updateDiskCacheKey(messageDigest);
		// Example: seed 1 appends the bytes 00 00 00 01 after the inner key's bytes.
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
		Key signature = key;
		return Util.hashCode(signature, seed);
	}
}
