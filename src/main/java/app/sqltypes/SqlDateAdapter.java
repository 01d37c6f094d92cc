/*
 * Gson adapter that reads and writes java.sql.Date as text in the pattern "MMM d, yyyy". The
 * static factory hands out a new adapter for that exact type only. Each adapter owns one
 * SimpleDateFormat and locks on itself around every use, because SimpleDateFormat keeps mutable
 * state.
 */
package app.sqltypes;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

import com.google.gson.reflect.TypeToken;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

public final class SqlDateAdapter extends TypeAdapter {
    public static final TypeAdapterFactory factory = new TypeAdapterFactory() {
        @Override
        public final TypeAdapter create(Gson gson, TypeToken type) {
            // This is an exact raw-type match, so subclasses are not covered; returning null tells
            // Gson to try its other factories.
            if (type.getRawType() == Date.class) {
                return new SqlDateAdapter();
            }
            return null;
        }
    };
    /**
     * The formatter is built with the default locale and time zone, so month names and the day
     * boundary follow the device settings.
     */
    public final SimpleDateFormat format = new SimpleDateFormat("MMM d, yyyy");

    @Override
    public final Object read(JsonReader reader) throws IOException {
        Date date;
        // A JSON null is consumed and read as a null Date.
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        } else {
            String dateText = reader.nextString();
            synchronized (this) {
                // The time zone is saved and put back in finally, so a parse cannot leave the
                // shared formatter changed for later calls.
                TimeZone timeZone = this.format.getTimeZone();
                try {
                    java.util.Date parse = this.format.parse(dateText);
                    // Only the millisecond value is kept, which is midnight of the parsed day in
                    // the formatter's zone.
                    date = new Date(parse.getTime());
                } catch (ParseException e) {
                    // The message names the bad text and the JSON path of the value just read.
                    throw new JsonSyntaxException("Failed parsing '" + dateText + "' as SQL Date; at path " + reader.getPreviousPath(), e);
                } finally {
                    this.format.setTimeZone(timeZone);
                }
            }
            return date;
        }
    }

    @Override
    public final void write(JsonWriter writer, Object value) throws IOException {
        Date date = (Date) value;
        if (date == null) {
            writer.nullValue();
            return;
        }
        String dateText;
        synchronized (this) {
            dateText = this.format.format(date);
        }
        writer.value(dateText);
    }

    private SqlDateAdapter() {}
}
