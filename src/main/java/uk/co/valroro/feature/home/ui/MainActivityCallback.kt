package uk.co.valroro.feature.home.ui

import android.net.Uri
import androidx.navigation.Navigation
import uk.co.valroro.feature.account.data.policy.TermsPolicyState
import uk.co.valroro.lib.auth.SessionObserver

/**
 * Dispatches on kind: 0 handles a terms-policy Result, 1 handles a session event, and any other
 * value handles a deep-link event. A p1 of the wrong type throws ClassCastException.
 */
class MainActivityCallback(val activity: MainActivity, val kind: Int): Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when(kind) {
            0 -> {
                // A failed Result, or a state that is not AuthenticatedUser, gives null, so
                // nothing is navigated.
                val user = (p1 as Result<*>).getOrNull() as? TermsPolicyState.AuthenticatedUser
                if (user != null && user.isAcceptanceRequired) {
                    val type = user.legalType
                    if (type != null) {
                        Navigation.findNavController(activity.binding.navHost)
                            .navigate(Uri.parse("deeplink://policy/$type"))
                    }
                }
            }
            1 -> {
                p1 as SessionObserver.Event
                // The event's content is not read. Any session event logs out, back to the launcher.
                activity.clearAppDataAndLogout.logout(activity) {}
            }
            else -> {
                val event = p1 as MainViewModel.DeepLinkNavEvent?
                event?.deepLinkArguments?.let { activity.executeDeepLink(it) }
                // Runs even when deepLinkArguments is null, so the event is still marked as handled.
                event?.onConsume?.invoke()
            }
        }
    }
}
