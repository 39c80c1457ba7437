package uk.co.valroro.lib.network

import javax.inject.Inject
import javax.inject.Singleton

/**
 * The server URL chosen in this process (community selector) before it is saved on disk.
 */
@Singleton
class InMemoryServerUrlStorage @Inject constructor() {
    @Volatile
    private var serverUrl: String? = null

    fun get(): String? = serverUrl

    fun setServerUrl(url: String) {
        serverUrl = url
    }

    fun clear() {
        serverUrl = null
    }
}
