/*
 * Round-trips values through DataStoreKt: a string under "uk" and a long under "uid" read back
 * equal, the long compared as 42L, and readString on a key this test never writes returns the
 * default it was given.
 */
package app.info;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataStoreKtTest {
    @Test
    public void writtenValueIsReadBackAndMissingKeyGivesDefault() {
        Context context = RuntimeEnvironment.getApplication();
        DataStoreKt.putValue(context, "u-123", "uk");
        DataStoreKt.putValue(context, 42L, "uid");
        assertEquals("u-123", DataStoreKt.readString(context, "uk", ""));
        assertEquals(42L, DataStoreKt.readString(context, "uid", ""));
        assertEquals("device", DataStoreKt.readString(context, "login_type", "device"));
    }
}
