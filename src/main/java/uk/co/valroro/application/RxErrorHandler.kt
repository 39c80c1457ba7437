package uk.co.valroro.application

import io.reactivex.exceptions.UndeliverableException
import io.reactivex.functions.Consumer
import timber.log.Timber

/**
 * RxJava's global error handler: errors no subscriber can take any more (mostly an
 * UndeliverableException after a disposal) are logged instead of rethrown, so they do not crash
 * the process.
 */
class RxErrorHandler : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        val cause = if (error is UndeliverableException) error.cause ?: error else error
        Timber.w(cause, "Undeliverable Rx error")
    }
}
