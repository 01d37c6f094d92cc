package app.info;

import app.signin.ClientFactory;
import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * One shared Gson, produced by ClientFactory(1) through a Lazy wrapper.
 */
public abstract class ClientHolder {
	public static final Lazy lazyGson = LazyKt.lazy(new ClientFactory(1));
}
