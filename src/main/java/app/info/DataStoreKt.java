package app.info;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.PreferenceDataStoreDelegateKt;
import androidx.datastore.preferences.core.Preferences;

import app.background.SuspendTasks;
import app.background.SwitchFunction;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Ref;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public abstract class DataStoreKt {
    /**
     * Only checked for non-null by getDataStore; it describes the "dataStore" property the holder
     * backs.
     */
    public static final KProperty[] delegates = {new PropertyReference1Impl(DataStoreKt.class, "dataStore", "getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1)};
    public static final ReadOnlyProperty dataStore;

    static {
        SwitchFunction produceMigrations = new SwitchFunction(6);
        // A job is added to the scope context only when it has none yet.
        // The holder keeps the migrations producer and the scope; the store itself is built lazily
        // on first access.
        dataStore = PreferenceDataStoreDelegateKt.preferencesDataStore("settings", null, produceMigrations,
                CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null))));
    }

    /**
     * Lazily creates a single shared store with double-checked locking, then returns the cached
     * instance on every later call.
     */
    public static final DataStore<Preferences> getDataStore(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        KProperty property = delegates[0];
        Intrinsics.checkNotNullParameter(property, "property");
        // Inside the delegate:
        // Lock-free fast path once the store exists.
        // The store is created once under the holder's lock.
        // Checked again under the lock because another thread may have created the store
        // while this one waited.
        // Built from the application context, so the shared store keeps no reference
        // to the caller's context.
        return (DataStore<Preferences>) dataStore.getValue(context, property);
    }

    // Runs the store's suspending call on IO and waits for it.
    private static Object runBlocking(Function2<CoroutineScope, Continuation<Object>, Object> block) {
        try {
            return BuildersKt.runBlocking(Dispatchers.getIO(), block);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }

    // Reads the value stored under key, falling back to defaultValue when nothing was read.
    public static final Object readString(Context context, String key, String defaultValue) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Preferences.Key stringKey = new Preferences.Key(key);
        Ref.ObjectRef objectRef = new Ref.ObjectRef();
        runBlocking((scope, continuation) -> SuspendTasks.INSTANCE.readPreference(context, objectRef, stringKey, continuation));
        Object value = objectRef.element;
        // A missing value falls back to defaultValue; a stored value comes back as Object of whatever type
        // it has.
        return value == null ? defaultValue : value;
    }

    // The same read and write under the names that callers use.
    public static final Object get(Context context, String key, String defaultValue) { return readString(context, key, defaultValue); }
    public static final Object getValue(Context context, String key, String defaultValue) { return readString(context, key, defaultValue); }
    public static final void putValue(Context context, Object obj, String key) { writeValue(context, obj, key); }
    public static final void put(Context context, Object obj, String key) { writeValue(context, obj, key); }

    public static final void writeValue(Context context, Object obj, String key) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        // Floats are widened to double, so the recursive call takes the else branch: 1.5f is
        // stored as 1.5, but 0.1f as 0.10000000149011612.
        if (obj instanceof Float) {
            writeValue(context, (double) ((Number) obj).floatValue(), key);
        } else {
            runBlocking((scope, continuation) -> SuspendTasks.INSTANCE.savePreference(context, key, obj, continuation));
        }
    }
}
