package uk.co.valroro.feature.home.ui.bottomnav

import android.view.MenuItem
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.navigation.NavigationBarView
import timber.log.Timber
import uk.co.valroro.bodylovekaylabrenda.R
import uk.co.valroro.feature.account.ui.email.ensureEmailConfirmed

internal class BottomNavItemListener(
    private val observer: BottomNavigationViewObserver,
    private val fragmentsByItemId: LinkedHashMap<Int, NavHostFragment>
) : NavigationBarView.OnItemReselectedListener,
    NavigationBarView.OnItemSelectedListener {

    @Suppress("ReturnCount")
    override fun onNavigationItemSelected(item: MenuItem): Boolean = with(observer) {
        val fragmentManager = fragmentManager
        // Fragment commits after state is saved would throw IllegalStateException. Returning false
        // leaves the selection unchanged.
        if (fragmentManager.isStateSaved) {
            return false
        }
        val newItemId = item.itemId

        // Runs before the email check, so badges update for the tapped item even when navigation
        // is refused.
        updateBadgeVisibility(newItemId)

        // Messages requires a confirmed email. Returning false keeps the previous item selected.
        if (item.itemId == R.id.messages && !(navigationView.context.ensureEmailConfirmed(fragmentManager))) {
            return false
        }

        val navHostFragment = fragmentsByItemId[newItemId] ?: return false
        showFragment(fragmentsByItemId, navHostFragment, newItemId)
        currentNavController = navHostFragment.navController

        with(bottomNavigationViewModel.selectedMenuId) {
            // Skipping equal values avoids re-notifying the observer, which sets selectedItemId
            // and re-enters this listener.
            if (value != newItemId) {
                value = newItemId
            }
        }

        return true
    }

    override fun onNavigationItemReselected(item: MenuItem) = with(observer) {
        if (fragmentManager.isStateSaved) {
            return@with
        }

        val navHostFragment = fragmentsByItemId[item.itemId] ?: return@with

        with(navHostFragment.navController) {
            var count = 0
            val maxPops = 100

            try {
                // popBackStack runs before the bound is checked, so at most 101 pops happen. The
                // loop stops at the start destination, which stays.
                while (previousBackStackEntry != null && popBackStack() && count < maxPops) {
                    count++
                }
            } catch (e: NoSuchElementException) {
                Timber.e(e, "Failed to pop stack")
            }

            // Reselecting home also fires the fast-feed event after popping to the root.
            if (item.itemId == R.id.home) {
                bottomNavigationEvents.onFastFeedShow()
            }
        }
    }
}
