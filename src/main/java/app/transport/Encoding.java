/*
 * Value type naming an encoding, compared and hashed by name alone.
 */
package app.transport;

public final class Encoding {
    public final String name;

    public Encoding(String name) {
        // A null name is rejected at construction, so equals and hashCode can use name without
        // checks.
        if (name == null) {
            throw new NullPointerException("name is null");
        }
        this.name = name;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Encoding)) return false;
        return this.name.equals(((Encoding) other).name);
    }

    public final int hashCode() {
        return this.name.hashCode() ^ 1000003;
    }

    public final String toString() {
        // For the name "proto" this gives Encoding{name="proto"}.
        return new StringBuilder("Encoding{name=\"").append(this.name).append("\"}").toString();
    }
}
