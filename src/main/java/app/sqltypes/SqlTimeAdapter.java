/*
 * Gson adapter that reads and writes java.sql.Time as 12-hour clock text with an AM/PM marker. Its
 * factory matches the exact Time type only. Each adapter guards its single SimpleDateFormat by
 * locking on itself around every use.
 */
package app.sqltypes;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import com.google.gson.reflect.TypeToken;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

public final class SqlTimeAdapter extends TypeAdapter {
    public static final TypeAdapterFactory factory = new TypeAdapterFactory() {
        @Override
        public final TypeAdapter create(Gson gson, TypeToken type) {
            if (type.getRawType() == Time.class) {
                return new SqlTimeAdapter();
            }
            return null;
        }
    };

    /**
     * hh is the 12-hour field and a is the marker, so "07:30:00 PM" parses to 19:30, and writing
     * gives hours 01 to 12. The marker text follows the default locale.
     */
    public final SimpleDateFormat format = new SimpleDateFormat("hh:mm:ss a");

    @Override
    public final Object read(JsonReader reader) throws IOException {
        Time time;
        // A JSON null is consumed and read as a null Time; otherwise nextString takes the value,
        // and it accepts a string or a number token.
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        } else {
            String timeText = reader.nextString();
            synchronized (this) {
                // The time zone is saved and restored in finally, so a parse cannot leave the
                // shared formatter changed for later calls.
                TimeZone timeZone = this.format.getTimeZone();
                try {
                    Date parse = this.format.parse(timeText);
                    // The text has no date fields, so the Time carries only the time of day on the
                    // formatter's base day.
                    time = new Time(parse.getTime());
                } catch (ParseException e) {
                    // The message names the bad text and the JSON path of the value just read.
                    throw new JsonSyntaxException("Failed parsing '" + timeText + "' as SQL Time; at path " + reader.getPreviousPath(), e);
                } finally {
                    this.format.setTimeZone(timeZone);
                }
            }
            return time;
        }
    }

    @Override
    public final void write(JsonWriter writer, Object value) throws IOException {
        Time time = (Time) value;
        if (time == null) {
            writer.nullValue();
            return;
        }
        String timeText;
        synchronized (this) {
            timeText = this.format.format(time);
        }
        writer.value(timeText);
    }

    private SqlTimeAdapter() {}
}
