/*
 * Logs the user out. It stops folder playback, binds a one-time observer on logoutEvent to the
 * activity, then starts a chain. The chain reads the installation id, sends the logout request if
 * there is one, then runs ClearAppData. On the main thread, either completion or an error posts a
 * single-use logoutEvent, so the app restarts whether or not the chain failed. The singleton keeps
 * one disposable, so each new call cancels the previous chain.
 */
package uk.co.valroro.application

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.subscribeBy
import java.lang.ref.WeakReference
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber
import uk.co.valroro.feature.account.data.gcm.Installation
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.deeplink.NavigationHandler
import uk.co.valroro.feature.folder.ui.player.stopFolderPlayback
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent
import uk.co.valroro.lib.androidx.lifecycle.observeEvent

@Singleton
class ClearAppDataAndLogout @Inject constructor(
    val clearAppData: ClearAppData,
    val accountRepository: AccountRepository,
    val installation: Installation
) {
    /**
     * Builds a key unique to a live activity instance, such as "x.MainActivity@1a2b3c", from the
     * class name and the identity hash in hex.
     */
    val activityKeyMapper = { it: FragmentActivity ->
        it.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(it))
    }
    /**
     * Written by onComplete below and by LogoutStepHandler step 1. SingleUseEvent keeps the
     * observer from reacting twice.
     */
    val logoutEvent = MutableLiveData<SingleUseEvent<Unit>>()

    var disposable: Disposable =
        Disposables.disposed()

    fun logout(
        activity: FragmentActivity,
        onLogout: () -> Unit
    ) {
        stopFolderPlayback(activity)

        val navigationHandler = NavigationHandler.from(activity)
        // The observer is bound to the activity's lifecycle and receives a single-use event: the
        // app starts again from its launcher, then onLogout runs. It holds the handler (nothing
        // else does), so a garbage collection while the logout runs cannot skip the restart.
        logoutEvent.observeEvent(activity) {
            navigationHandler.restartToStartup()
            onLogout()
        }

        Timber.d("We are cleaning app state and logging out")
        // Cancels an earlier logout still in flight, so two chains cannot both post the event.
        disposable.dispose()
        // Step 0 returns the logout request, and step 1 handles a failed chain.
        val logoutRequest = LogoutStepHandler(this, 0)
        val onLogoutFailed = LogoutStepHandler(this, 1)
        // A null id makes the Maybe complete empty, which skips flatMapCompletable, but andThen
        // still clears app data.
        disposable = Maybe.fromCallable { installation.getIdSync() }
            .doOnComplete { Timber.d("No installation id, skipping logout request") }
            .flatMapCompletable { logoutRequest(it) as Completable }
            .andThen(clearAppData().doOnComplete { Timber.d("App data cleared") })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    onLogoutFailed(it)
                },
                onComplete = {
                    logoutEvent.value = SingleUseEvent(Unit)
                },
            )
    }
}
