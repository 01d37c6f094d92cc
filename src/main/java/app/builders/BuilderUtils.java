package app.builders;

/** The shrinker's outline of a run of StringBuilder appends. */
public final class BuilderUtils {
    private BuilderUtils() {
    }

    public static void appendParts(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first).append(second).append(third).append(fourth);
    }
}
