package app.info;

import app.signin.ClientFactory;
import lazy.Lazy;

/**
 * One shared client, produced by ClientFactory(1) through a Lazy wrapper.
 */
public abstract class ClientHolder {
	public static final Lazy client = new Lazy(new ClientFactory(1));
}
