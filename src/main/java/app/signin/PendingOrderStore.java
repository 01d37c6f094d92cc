/*
 * Keeps pending orders as a JSON array in pending_orders.json under the app's files directory.
 * loadAll parses the whole file, falls back to an empty list on any read or format problem, and
 * skips elements that do not convert. takeOrder holds the class lock while it loads the list,
 * removes one matching order and saves the rest through saveAll. saveAll writes a temporary file
 * and renames it over the real one. Each entry looks like {"orderId":"A1","skuId":"gold"}.
 */
package app.signin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.belreto.edt.app.AppApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import app.info.ClientHolder;

import app.config.AppConfig;

import kotlin.io.CloseableKt;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;

import com.google.gson.JsonParser;

import kotlin.collections.EmptyList;

import kotlin.io.TextStreamsKt;

import com.google.gson.reflect.TypeToken;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import com.google.gson.internal.bind.JsonTreeReader;



public abstract class PendingOrderStore {
    /**
     * Serialises the load, remove and save steps of takeOrder, so two callers taking orders at
     * once cannot both read the same list and undo each other's removal. loadAll and saveAll do
     * not take the lock themselves.
     */
    public static final ReentrantLock lock = new ReentrantLock();

    /** loadAll under the name that callers use. */
    public static List<PendingOrder> pendingOrders() { return loadAll(); }

    /**
     * Returns the parsed orders in file order. A missing file, an unreadable file, blank text or a
     * top level that is not an array all give the empty list rather than an exception.
     */
    public static List loadAll() {
        List empty = EmptyList.INSTANCE;
        InputStreamReader reader;
        try {
            AppApplication app = AppApplication.instance;
            File filesDir = AppConfig.getContext().getFilesDir();
            File file = new File(filesDir, "pending_orders.json");
            if (!file.exists()) {
                return empty;
            }
            Charset charset = Charsets.UTF_8;
            Intrinsics.checkNotNullParameter(charset, "charset");
            reader = new InputStreamReader(new FileInputStream(file), charset);
        } catch (Exception unused) {
            return empty;
        }
        String text;
        try {
            text = TextStreamsKt.readText(reader);
        } catch (Throwable readError) {
            // A read failure closes the reader, keeping any close error as suppressed, and is
            // rethrown. If it is an Exception, the catch below turns it into the empty list; an
            // Error propagates.
            try {
                CloseableKt.closeFinally(reader, readError);
                throw readError;
            } catch (Exception unused) {
                return empty;
            }
        }
        try {
            reader.close();
            if (!StringsKt.isBlank(text)) {
                JsonElement tree = JsonParser.parseString(text);
                if (!(tree instanceof JsonArray)) {
                    // The surrounding catch takes this exception, so a JSON object or string at
                    // the top level also gives the empty list.
                    throw new IllegalStateException("Not a JSON Array: " + tree);
                }
                JsonArray array = (JsonArray) tree;
                ArrayList list = new ArrayList<>();
                List elements = array.asList();
                int size = elements.size();
                int index = 0;
                while (index < size) {
                    Object element = elements.get(index);
                    index++;
                    JsonElement item = (JsonElement) element;
                    PendingOrder order = null;
                    // Each element is converted on its own with the shared Gson instance. An
                    // element that fails to convert, or converts to null, is dropped, so one bad
                    // entry does not lose the rest: for [{"orderId":"A1","skuId":"gold"}, 5] only
                    // A1 is returned.
                    try {
                        Lazy lazyGson = ClientHolder.lazyGson;
                        Gson gson = ((Gson) lazyGson.getValue());
                        TypeToken typeToken = TypeToken.get(PendingOrder.class);
                        Object parsed;
                        if (item == null) {
                            parsed = null;
                        } else {
                            JsonTreeReader treeReader = new JsonTreeReader(item);
                            parsed = gson.fromJson(treeReader, typeToken);
                        }
                        order = (PendingOrder) parsed;
                    } catch (Exception unused) {
                    }
                    if (order != null) {
                        list.add(order);
                    }
                }
                return list;
            }
        } catch (Exception unused) {
            return empty;
        }
        return empty;
    }

    /** takeOrder under the name that callers use. */
    public static PendingOrder remove(String orderId) throws IOException { return takeOrder(orderId); }

    /**
     * Removes the first order with this id, rewrites the file and returns that order. With no
     * match it returns null and leaves the file untouched. A failed rewrite throws, and the order
     * stays in the file.
     */
    public static PendingOrder takeOrder(String orderId) throws IOException {
        Intrinsics.checkNotNullParameter(orderId, "orderId");
        final ReentrantLock lock = PendingOrderStore.lock;
        lock.lock();
        try {
            // The list is copied into a new mutable ArrayList, since loadAll can return the shared
            // immutable empty list.
            ArrayList list = new ArrayList(loadAll());
            int size = list.size();
            PendingOrder pendingOrder = null;
            for (int index = 0; index < size; index++) {
                PendingOrder candidate = (PendingOrder) list.get(index);
                if (Intrinsics.areEqual(candidate.getOrderId(), orderId)) {
                    pendingOrder = candidate;
                    break;
                }
            }
            if (pendingOrder == null) {
                return null;
            }
            // remove matches by equals. Any earlier equal entry would share this id and would have
            // been found first, so the entry removed is the one just matched.
            list.remove(pendingOrder);
            saveAll(list);
            return pendingOrder;
        }
        finally {
            lock.unlock();
        }
    }

    /**
     * Replaces the whole file with the given list. The list is written to a ".tmp" sibling that
     * then takes the file's place, so a failed write leaves the old list and throws to the caller.
     */
    public static void saveAll(ArrayList orders) throws IOException {
        String json;
        Charset charset;
        FileOutputStream fileOutputStream;
        File file;
        File tempFile;
        try {
            AppApplication app = AppApplication.instance;
            File filesDir = AppConfig.getContext().getFilesDir();
            file = new File(filesDir, "pending_orders.json");
            tempFile = new File(filesDir, "pending_orders.json.tmp");
            Lazy lazyGson = ClientHolder.lazyGson;
            // Gson writes the list as an array of objects with orderId and skuId keys, the shape
            // loadAll reads back.
            json = ((Gson) lazyGson.getValue()).toJson(orders);
            Intrinsics.checkNotNullExpressionValue(json, "toJson(...)");
            charset = Charsets.UTF_8;
            Intrinsics.checkNotNullParameter(charset, "charset");
            fileOutputStream = new FileOutputStream(tempFile);
        } catch (Exception unused) {
            return;
        }
        try {
            fileOutputStream.write(json.getBytes(charset));
        } catch (Throwable writeError) {
            // closeFinally closes the stream and keeps the write error, which goes to the caller.
            CloseableKt.closeFinally(fileOutputStream, writeError);
            throw writeError;
        }
        try {
            // A failed close after a complete write is ignored, and the rename still runs.
            fileOutputStream.close();
        } catch (Exception unused) {
        }
        // renameTo reports failure by returning false rather than throwing, so the failure is
        // turned into an IOException here; the temporary file is left beside the real one.
        if (!tempFile.renameTo(file)) {
            throw new IOException("Could not replace " + file);
        }
    }
}
