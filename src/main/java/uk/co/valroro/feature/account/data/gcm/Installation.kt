package uk.co.valroro.feature.account.data.gcm

import android.app.Application
import java.util.UUID
import javax.inject.Inject

/** A random id of this install, kept until the app's data is cleared (push registration, logout). */
class Installation @Inject constructor(
    private val application: Application,
) {
    private val preferences by lazy { application.getSharedPreferences(PREFS, Application.MODE_PRIVATE) }

    /** The id, made on first use. */
    @Synchronized
    fun id(): String = getIdSync() ?: UUID.randomUUID().toString().also {
        preferences.edit().putString(KEY_ID, it).commit()
    }

    /** The id if one was made; null before the first [id]. */
    fun getIdSync(): String? = preferences.getString(KEY_ID, null)

    private companion object {
        const val PREFS = "installation"
        const val KEY_ID = "installation_id"
    }
}
