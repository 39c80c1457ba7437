/*
 * Runs one of two logout steps, chosen by step. Step 0 takes the installation id and returns the
 * account logout request as a Completable; a failure is logged and turned into completion, so
 * clearing data still follows. Any other step takes a Throwable, posts the logout event anyway,
 * and logs the error.
 */
package uk.co.valroro.application

import timber.log.Timber
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent

class LogoutStepHandler(
    private val logout: ClearAppDataAndLogout,
    private val step: Int
) : (Any?) -> Any {

    override fun invoke(obj: Any?): Any {
        return when (step) {
            0 -> {
                // obj must be a String; anything else throws ClassCastException.
                logout.accountRepository.logout(obj as String)
                    .doOnSubscribe {
                        Timber.d("Performing logout request")
                    }
                    .doOnComplete {
                        Timber.d("We have performed logout request")
                    }
                    .doOnError { err ->
                        Timber.w(err, "Logout failed")
                    }
                    .onErrorComplete()
            }

            else -> {
                (obj as Throwable)
                logout.logoutEvent.value = SingleUseEvent(Unit)
                Timber.e(obj, "Failed to log out")
            }
        }
    }
}
