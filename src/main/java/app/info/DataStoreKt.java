package app.info;

import android.content.Context;

import app.background.SuspendTaskLambda;
import app.background.SwitchFunction;
import app.core.StringKey;
import app.coroutine.GooglePayLogoCoroutine;
import app.coroutine.MultiTaskCallable;

import f9.c0_2;
import f9.d1_2;
import f9.r0_2;
import f9.s_2;
import f9.t_2;
import f9.w_2;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import producers.FileProducer;

import u0.b0_2;
import u0.e0_2;

public abstract class DataStoreKt {
    /**
     * Only checked for non-null by getDataStore; it describes the "dataStore" property the holder
     * backs.
     */
    public static final b9.c_2[] delegates = {new w8.k_2(w8.a_2.i, DataStoreKt.class, "dataStore", "getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;")};
    public static final w0.a_2 dataStore;

    static {
        SwitchFunction produceMigrations = new SwitchFunction(6);
        m9.e_2 scheduler = c0_2.a;
        m9.d_2 dispatcher = m9.d_2.k;
        d1_2 supervisor = new d1_2();
        n8.i context = e3.i.r(dispatcher, supervisor);
        // A job is added to the scope context only when it has none yet.
        k9.c_2 scope = new k9.c_2(context.h(s_2.j) == null ? context.o(new r0_2()) : context);
        // The holder keeps the migrations producer and the scope; the store itself is built lazily
        // on first access.
        dataStore = new w0.a_2(produceMigrations, scope);
    }

    /**
     * Lazily creates a single shared store with double-checked locking, then returns the cached
     * instance on every later call.
     */
    public static final z4.i getDataStore(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        w0.a_2 holder = dataStore;
        b9.c_2 property = delegates[0];
        Intrinsics.checkNotNullParameter(property, "property");
        // Lock-free fast path once the store exists.
        z4.i instance = holder.d;
        if (instance == null) {
            z4.i created;
            // The store is created once under the holder's lock.
            synchronized (holder.c) {
                // Checked again under the lock because another thread may have created the store
                // while this one waited.
                if (holder.d == null) {
                    // Built from the application context, so the shared store keeps no reference
                    // to the caller's context.
                    Context applicationContext = context.getApplicationContext();
                    v8.l_2 migrationsFactory = holder.a;
                    Intrinsics.checkNotNull(applicationContext);
                    List migrations = (List) migrationsFactory.h(applicationContext);
                    t_2 holderScope = holder.b;
                    FileProducer fileProducer = new FileProducer(applicationContext, 3, holder);
                    Intrinsics.checkNotNullParameter(migrations, "migrations");
                    e0_2 producer = new e0_2(new MultiTaskCallable(8, fileProducer));
                    v0.a_2 handler = new v0.a_2(0);
                    List initTasks = z1.a_2.e(new GooglePayLogoCoroutine(migrations, null, 3));
                    b0_2 store = new b0_2(producer, initTasks, handler, holderScope);
                    z4.i wrapped = new z4.i(29, store);
                    holder.d = new z4.i(29, wrapped);
                }
                created = holder.d;
                Intrinsics.checkNotNull(created);
            }
            return created;
        }
        return instance;
    }

    // Reads the value stored under key, falling back to str when nothing was read.
    public static final Object readString(Context context, String key, String str) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        StringKey stringKey = new StringKey(key);
        Ref.ObjectRef objectRef = new Ref.ObjectRef();
        w_2.j(new SuspendTaskLambda(context, objectRef, stringKey, null, 9));
        // Read right after the call, so a value is seen only if the task has finished by then.
        Object value = objectRef.element;
        // A missing value falls back to str; a stored value comes back as Object of whatever type
        // it has.
        return value == null ? str : value;
    }

    public static final void writeValue(Context context, Object obj, String key) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        // Floats are widened to double, so the recursive call takes the else branch: 1.5f is
        // stored as 1.5, but 0.1f as 0.10000000149011612.
        if (obj instanceof Float) {
            writeValue(context, (double) ((Number) obj).floatValue(), key);
        } else {
            w_2.j(new SuspendTaskLambda(obj, context, key, null));
        }
    }
}
