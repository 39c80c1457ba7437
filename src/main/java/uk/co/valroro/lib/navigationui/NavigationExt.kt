package uk.co.valroro.lib.navigationui

import android.net.Uri
import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.fragment.NavHostFragment
import timber.log.Timber

object NavigationExt {

    /** The controller of the activity's primary navigation host (the selected tab), or null. */
    @JvmStatic
    fun getNavController(activity: FragmentActivity): NavController? =
        (activity.supportFragmentManager.primaryNavigationFragment as? NavHostFragment)?.navController

    /**
     * Follows [actionId] when the current destination (or the graph) knows it; otherwise, as after
     * a double tap that already left the screen, does nothing.
     */
    fun NavController.navigateSafely(@IdRes actionId: Int, args: Bundle? = null) {
        val known = currentDestination?.getAction(actionId) ?: graph.getAction(actionId)
        if (known == null) {
            Timber.w("No navigation action %d from %s", actionId, currentDestination)
            return
        }
        navigate(actionId, args)
    }

    /** Opens the destination whose deep link matches [uri]; an unknown link does nothing. */
    fun NavController.navigateDeepLink(uri: Uri) {
        val request = NavDeepLinkRequest.Builder.fromUri(uri).build()
        if (!graph.hasDeepLink(request)) {
            Timber.w("No destination for deep link %s", uri)
            return
        }
        navigate(request)
    }
}
