/*
 * Saves two PendingOrder values through PendingOrderStore and expects loadAll to return them in
 * the same order. takeOrder must then return the matching order and drop it from the stored list.
 * The same id taken a second time must give null. The comparisons rely on PendingOrder's equals.
 */
package app.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PendingOrderStoreTest {
    @Test
    public void savedOrdersLoadAndTakeOrderRemovesOne() throws Exception {
        PendingOrder first = new PendingOrder("o-1", "sku.a");
        PendingOrder second = new PendingOrder("o-2", "sku.b");
        PendingOrderStore.saveAll(new ArrayList<>(Arrays.asList(first, second)));
        assertEquals(Arrays.asList(first, second), PendingOrderStore.loadAll());

        assertEquals(second, PendingOrderStore.takeOrder("o-2"));
        assertEquals(Arrays.asList(first), PendingOrderStore.loadAll());
        assertNull(PendingOrderStore.takeOrder("o-2"));
    }
}
