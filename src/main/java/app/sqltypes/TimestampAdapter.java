/*
 * Reads and writes java.sql.Timestamp by delegating to an adapter for java.util.Date and
 * converting between the two by their millisecond value.
 */
package app.sqltypes;

import com.google.gson.TypeAdapter;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.Date;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

public final class TimestampAdapter extends TypeAdapter {
    public static final TimestampAdapterFactory FACTORY = new TimestampAdapterFactory();
    public final TypeAdapter dateAdapter;

    public TimestampAdapter(TypeAdapter adapter) {
        this.dateAdapter = adapter;
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        Date date = (Date) this.dateAdapter.read(reader);
        if (date != null) {
            // Only milliseconds carry over; a null from the delegate stays null.
            return new Timestamp(date.getTime());
        }
        return null;
    }

    @Override
    public final void write(JsonWriter writer, Object value) throws IOException {
        Timestamp timestamp = (Timestamp) value;
        // Timestamp is a java.util.Date subclass, so the value goes straight to the Date adapter.
        this.dateAdapter.write(writer, timestamp);
    }
}
