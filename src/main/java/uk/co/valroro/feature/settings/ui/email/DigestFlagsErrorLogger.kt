/*
 * Logs a failed digest-flag update through Timber, including both flag values it was built with.
 */
package uk.co.valroro.feature.settings.ui.email

import timber.log.Timber

class DigestFlagsErrorLogger(val enabled: Boolean, val digest: Boolean) : Function1<Throwable, Unit> {

    override fun invoke(throwable: Throwable) {
        Timber.e(throwable, "Failed to make sendDigestFlags(enabled=$enabled, digest=$digest)")
    }
}
