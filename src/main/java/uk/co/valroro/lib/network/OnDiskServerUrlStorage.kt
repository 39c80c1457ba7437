package uk.co.valroro.lib.network

import android.app.Application
import android.content.Context
import javax.inject.Inject
import uk.co.valroro.feature.configuration.domain.IsCompanionApp

/**
 * Keeps the chosen server URL across restarts. Only the companion app lets the user choose a
 * server, so in any other app nothing is stored and [get] is always null.
 */
class OnDiskServerUrlStorage @Inject constructor(
    private val application: Application,
    private val isCompanionApp: IsCompanionApp
) {
    private val preferences get() = application.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    fun get(): String? = if (isCompanionApp()) preferences.getString(KEY_SERVER_URL, null) else null

    fun save(url: String) {
        if (isCompanionApp()) preferences.edit().putString(KEY_SERVER_URL, url).apply()
    }

    fun clear() {
        preferences.edit().remove(KEY_SERVER_URL).apply()
    }

    private companion object {
        const val FILE_NAME = "server_url"
        const val KEY_SERVER_URL = "server_url"
    }
}
