package app.info;

import app.signin.ClientFactory;
import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * One shared client, produced by ClientFactory(1) through a Lazy wrapper.
 */
public abstract class ClientHolder {
	public static final Lazy client = LazyKt.lazy(new ClientFactory(1));
	/** The same client under the name that callers use. */
	public static final Lazy lazyGson = client;
}
