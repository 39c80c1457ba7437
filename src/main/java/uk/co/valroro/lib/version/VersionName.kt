package uk.co.valroro.lib.version

import javax.inject.Qualifier

/**
 * Marks the app's version name (so it is not taken for the @ServerUrl String).
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class VersionName
