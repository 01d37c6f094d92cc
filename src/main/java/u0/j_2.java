package u0;

import androidx.datastore.core.InitializerApi;

/** DataStore's InitializerApi under the name GooglePayLogoCoroutine (variant 3) uses. */
public interface j_2 extends InitializerApi<Object> {
}
