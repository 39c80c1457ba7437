package uk.co.valroro.lib.network

import javax.inject.Qualifier

/**
 * Marks the base URL of the app's REST server (see [ServerUrlModule]).
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class ServerUrl
