/*
 * Adapts the app-wide clear-data-and-logout routine to the paywall's LogOut contract, passing the
 * activity and callback through.
 */
package uk.co.valroro.feature.paywall

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import uk.co.valroro.application.ClearAppDataAndLogout
import uk.co.valroro.feature.paywall.domain.LogOut

class LogOutSideEffect @Inject constructor(
    private val clearAppDataAndLogout: ClearAppDataAndLogout,
) : LogOut {
    override fun invoke(activity: FragmentActivity, onLogout: () -> Unit) =
        clearAppDataAndLogout.logout(activity, onLogout)
}
