package app.info

import android.content.Context

// DataStoreKt's statics in the forms that the Kotlin callers use.

val Context.dataStore get() = DataStoreKt.getDataStore(this)

fun Context.readString(key: String, default: String): Any? = DataStoreKt.readString(this, key, default)

fun Context.writeValue(value: Any?, key: String) = DataStoreKt.writeValue(this, value, key)

fun readString(context: Context, key: String, default: String): String = DataStoreKt.readString(context, key, default) as String
