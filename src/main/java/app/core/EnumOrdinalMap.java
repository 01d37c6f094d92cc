/*
 * Builds, once at class load, a lookup table indexed by ValueCase ordinal whose entries are switch
 * case numbers 1 to 9; any ordinal not assigned below keeps the array default 0.
 */
package app.core;

// Maps enum ordinals to switch case indices.
public abstract class EnumOrdinalMap {
    public static final int[] ordinalMap;

    static {
        // Sized from ValueCase.values(), so every ordinal of the enum has a slot, even ones that
        // get no case number.
        int[] map = new int[androidx.datastore.preferences.PreferencesProto.Value.ValueCase.values().length];
        try {
            map[0] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[1] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[6] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[2] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[3] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[4] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[5] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[7] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[8] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        ordinalMap = map;
    }
}
