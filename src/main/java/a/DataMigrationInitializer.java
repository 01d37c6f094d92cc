package a;

import androidx.datastore.core.InitializerApi;

import java.util.List;
import kotlin.coroutines.Continuation;

/** DataStore's DataMigrationInitializer.runMigrations (private in the library); only what GooglePayLogoCoroutine calls. */
public final class DataMigrationInitializer {
    private DataMigrationInitializer() {
    }

    public static Object a(List<?> migrations, InitializerApi<?> api, Continuation<?> completion) {
        throw new UnsupportedOperationException("DataStore internal; nothing in the app starts it");
    }
}
