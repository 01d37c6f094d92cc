/*
 * Checks once, when the class loads, whether the java.sql types exist, and exposes Gson factories
 * for java.sql Date, Time and Timestamp only when they do.
 */
package app.sqltypes;

import com.google.gson.TypeAdapterFactory;

import java.sql.Date;
import java.sql.Timestamp;

public abstract class SqlTypes {
    public static TypeAdapterFactory dateFactory;
    public static TypeAdapterFactory timeFactory;
    public static TimestampAdapterFactory timestampFactory;
    /**
     * When available is false, all three factory fields are null, so callers must check the flag
     * before registering them.
     */
    public static final boolean available;

    static {
        boolean supported;
        try {
            Class.forName("java.sql.Date");
            supported = true;
        } catch (ClassNotFoundException unused) {
            supported = false;
        }

        available = supported;
        if (supported) {
            new SqlDateType(0, Date.class);
            new SqlDateType(1, Timestamp.class);
            dateFactory = SqlDateAdapter.factory;
            timeFactory = SqlTimeAdapter.factory;
            timestampFactory = TimestampAdapter.FACTORY;
        } else {
            dateFactory = null;
            timeFactory = null;
            timestampFactory = null;
        }
    }
}
