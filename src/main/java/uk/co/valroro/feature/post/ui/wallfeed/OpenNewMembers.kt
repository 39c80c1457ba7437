package uk.co.valroro.feature.post.ui.wallfeed

import timber.log.Timber

/** Opening the community's new members from a wall: its failures, only logged. */
class OpenNewMembers private constructor() {
    companion object {
        @JvmStatic
        fun onOpenFailure(error: Throwable): Any {
            Timber.e(error, "open new members")
            return Unit
        }

        @JvmStatic
        fun onLoadFailure(error: Throwable): Any {
            Timber.e(error, "load new members")
            return Unit
        }
    }
}
