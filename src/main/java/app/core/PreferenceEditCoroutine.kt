// MutablePreferences(map, startFrozen) and freeze() are internal to datastore-preferences-core.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.core

import androidx.datastore.preferences.core.MutablePreferences

// Kind 0 runs the action and freezes the preferences it returns; any other kind runs the
// action on a mutable copy of the preferences and returns that copy.
class PreferenceEditCoroutine(val action: suspend (MutablePreferences) -> Any?, val kind: Int) :
    suspend (MutablePreferences) -> MutablePreferences {

    override suspend fun invoke(preferences: MutablePreferences): MutablePreferences {
        when (kind) {
            0 -> {
                // The action must return MutablePreferences, or the cast throws
                // ClassCastException.
                val updated = action.invoke(preferences)
                val prefs = updated as MutablePreferences
                prefs.freeze()
                return prefs
            }
            else -> {
                // The action edits an unfrozen copy, and the passed preferences stay unchanged.
                val editableCopy = MutablePreferences(preferences.asMap().toMutableMap(), false)
                action.invoke(editableCopy)
                return editableCopy
            }
        }
    }
}
