/*
 * Logs out from the given activity, with onLogout supplied by the caller.
 */
package uk.co.valroro.feature.paywall.domain

import androidx.fragment.app.FragmentActivity

fun interface LogOut {
    operator fun invoke(activity: FragmentActivity, onLogout: () -> Unit)
}
