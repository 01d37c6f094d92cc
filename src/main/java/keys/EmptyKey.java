/*
 * A Glide cache key that adds nothing to the disk cache digest. One static instance is shared.
 */
package keys;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

public final class EmptyKey implements Key {
	public static final EmptyKey instance = new EmptyKey();

	@Override
	public final void updateDiskCacheKey(MessageDigest messageDigest) {}

	@Override
	public final String toString() {
		return "EmptySignature";
	}
}
