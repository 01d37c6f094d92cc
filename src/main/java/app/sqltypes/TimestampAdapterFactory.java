/*
 * Gives Gson a TimestampAdapter for java.sql.Timestamp, built on whichever adapter the same Gson
 * instance uses for java.util.Date, and null for every other type.
 */
package app.sqltypes;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import java.sql.Timestamp;
import java.util.Date;

import com.google.gson.reflect.TypeToken;

public class TimestampAdapterFactory implements TypeAdapterFactory {
    @Override
    public final TypeAdapter create(Gson gson, TypeToken type) {
        if (type.getRawType() == Timestamp.class) {
            return new TimestampAdapter(gson.getAdapter(TypeToken.get(Date.class)));
        }
        return null;
    }
}
