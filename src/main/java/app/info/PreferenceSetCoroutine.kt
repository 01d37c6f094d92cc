// Preferences.Key's constructor is internal to the DataStore library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.info

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

// Stores data under key; kind selects the value type: 0 String, 1 Boolean, 2 Int, 3 Long, else Double.
class PreferenceSetCoroutine(val key: String, val data: Any?, val kind: Int) :
    suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(preferences: MutablePreferences) {
        val prefKey = Preferences.Key<Any>(key)
        val sKind = kind
        when (sKind) {
            // Every cast throws if data is null or of another type than the kind names; kind 4 and
            // above are all treated as Double.
            0 -> preferences[prefKey] = data as String
            1 -> preferences[prefKey] = data as Boolean
            2 -> preferences[prefKey] = data as Int
            3 -> preferences[prefKey] = data as Long
            else -> preferences[prefKey] = data as Double
        }
    }
}
