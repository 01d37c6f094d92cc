/*
 * Date kind for Gson's DefaultDateTypeAdapter that turns each parsed java.util.Date into a
 * java.sql.Date or a Timestamp, chosen by the kind number, keeping the same millisecond time.
 */
package app.sqltypes;

import com.google.gson.internal.bind.DefaultDateTypeAdapter;

import java.sql.Timestamp;
import java.util.Date;

/**
 * Gson's date type for the java.sql classes: kind 0 makes java.sql.Date, kind 1 makes Timestamp.
 */
public final class SqlDateType extends DefaultDateTypeAdapter.DateType<Date> {
    public final int kind;

    @SuppressWarnings("unchecked")
    public SqlDateType(int kind, Class<? extends Date> dateClass) {
        super((Class<Date>) dateClass);
        this.kind = kind;
    }

    @Override
    protected Date deserialize(Date date) {
        // Any kind other than 0 gives a Timestamp, not only 1.
        if (kind == 0) {
            return new java.sql.Date(date.getTime());
        }
        return new Timestamp(date.getTime());
    }
}
