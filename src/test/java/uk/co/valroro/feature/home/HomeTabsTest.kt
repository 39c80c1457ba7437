/*
 * Drives the signed-in home activity against the test servers and selects each bottom navigation
 * item in turn. For each item it checks that a NavHostFragment tagged for that item becomes the
 * primary fragment, with a resumed and visible start screen, and records that screen's class. It
 * then opens settings from the menu tab and reselects the menu item to check that the tab returns
 * to MenuFragment. Finally it presses back twice to check the exit rule: the first press shows a
 * toast and the second finishes the activity.
 */
package uk.co.valroro.feature.home

import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import uk.co.valroro.bodylovekaylabrenda.R
import uk.co.valroro.feature.menu.ui.MenuFragment
import uk.co.valroro.feature.message.ui.ConversationsFragment
import uk.co.valroro.feature.notification.ui.NotificationCentreFragment
import uk.co.valroro.feature.post.ui.accountfeed.AccountFeedFragment
import uk.co.valroro.feature.post.ui.home.HomeFragment
import uk.co.valroro.feature.settings.ui.SettingsFragment
import uk.co.valroro.start.shows
import uk.co.valroro.start.AppHarness

/** S4: the signed-in home shows its bottom tabs, each tab shows its own start screen, and back twice at a start screen exits. */
@RunWith(RobolectricTestRunner::class)
class HomeTabsTest {

    @Test
    fun eachBottomTabShowsItsScreen() {
        // use closes the servers when the block ends, including when an assertion inside it fails.
        AppHarness.startServers().use {
            // Signing in comes before launch so that the activity returned by follow is the
            // signed-in home screen.
            AppHarness.signIn("alice@example.com", "alice-pass-1")
            val home = AppHarness.follow(AppHarness.launch().get()) as FragmentActivity
            val tabs = home.findViewById<BottomNavigationView>(R.id.bottom_nav_view)
            // This order must match the order of the expected classes checked after the loop;
            // reordering one list means reordering the other.
            val ids = listOf(R.id.home, R.id.messages, R.id.profile, R.id.notifications, R.id.menu)
            // Each step yields the class of the tab's start screen, so a single equality check
            // after the loop covers all five tabs.
            val screens = ids.map { id ->
                tabs.selectedItemId = id
                // Runs pending work so the fragment transactions for the newly selected tab have
                // finished before the fragment managers are queried.
                AppHarness.settle()
                val host = home.supportFragmentManager.primaryNavigationFragment as NavHostFragment
                // Each tab has its own host, tagged "bottomNavigation#" followed by the item's
                // integer id.
                assertEquals("bottomNavigation#$id", host.tag)
                // The !! fails the test at once if the tab's host has no primary child yet.
                val screen = host.childFragmentManager.primaryNavigationFragment!!
                // The screen must be both resumed and actually shown, not merely attached.
                assertTrue(screen.isResumed && screen.requireView().isShown)
                screen.javaClass
            }
            // Three tabs are expected to show nested EntryPoint classes rather than the fragment
            // classes, so the exact runtime class is compared.
            assertEquals(listOf(HomeFragment.HomeEntryPoint::class.java, ConversationsFragment::class.java,
                AccountFeedFragment.AccountFeedEntryPoint::class.java,
                NotificationCentreFragment.NotificationCentreEntryPoint::class.java, MenuFragment::class.java), screens)
            // Each tab shows its title.
            home.shows(*listOf(R.string.home_tab_home, R.string.home_tab_messages, R.string.home_tab_profile,
                R.string.home_tab_notifications, R.string.home_tab_menu).map(home::getString).toTypedArray())

            // Tapping the selected tab again goes back to its own start screen.
            home.shows(home.getString(R.string.menu_settings))
            AppHarness.click(home, home.getString(R.string.menu_settings))
            // The Boolean from settleUntil is asserted, so the test fails if SettingsFragment
            // never becomes the home screen.
            assertTrue(AppHarness.settleUntil { AppHarness.homeScreen(home) is SettingsFragment })
            // Assigning the id of the already-selected menu item is the reselection that should
            // bring the tab back to its start screen.
            tabs.selectedItemId = R.id.menu
            // Also requires MenuFragment to be resumed, so a menu screen that is only present does
            // not pass.
            assertTrue(AppHarness.settleUntil { AppHarness.homeScreen(home).let { it is MenuFragment && it.isResumed } })

            // Back at a tab's start screen asks for a second press, which closes the app.
            home.onBackPressed()
            // The text is compared literally rather than through a string resource, so any change
            // to the app's wording breaks this line.
            assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast())
            assertFalse(home.isFinishing)
            home.onBackPressed()
            // Only the second press finishes the activity.
            assertTrue(home.isFinishing)
        }
    }
}
