/*
 * Runs the whole app through AppHarness: start the servers, sign in, launch, follow to the home
 * activity and poll until navigation reaches a destination. Links arrive in three ways: as the
 * launch intent's data, as the walkthrough's finish button, and as menu items set on the backend.
 * Navigation happens after asynchronous loading, so every check waits with settleUntil. Servers
 * sit inside use, so they close even when an assertion fails.
 */
package uk.co.valroro.feature.deeplink

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uk.co.valroro.bodylovekaylabrenda.R
import uk.co.valroro.lib.navigationui.NavigationExt
import uk.co.valroro.start.AppHarness

/** Links opened into the running home: a link of the server (S8) and the menu's links and buttons (S9). */
@RunWith(RobolectricTestRunner::class)
class DeepLinkRoutingTest {

    /**
     * Returns null until the activity has a nav controller with a current destination, so a poll
     * on it simply keeps waiting.
     */
    private fun FragmentActivity.destination() = NavigationExt.getNavController(this)?.currentDestination?.id

    @Test
    fun aLinkToAPostOpensThePostInTheHome() {
        AppHarness.startServers().use { servers ->
            AppHarness.signIn("alice@example.com", "alice-pass-1")
            // A web link on the backend's own origin is passed as the launch data.
            val launcher = AppHarness.launch(Uri.parse(servers.backend.url() + "post/101")).get()
            // The post is expected inside the activity reached by following the launcher, not in
            // the launcher itself.
            val home = AppHarness.follow(launcher) as FragmentActivity
            assertTrue(AppHarness.settleUntil { home.destination() == R.id.postDetailsFragment })
            // The link's id reaches the destination as its POST_ID argument.
            assertEquals("101", NavigationExt.getNavController(home)!!.currentBackStackEntry!!.arguments!!.getString("POST_ID"))
        }
    }

    @Test
    fun theWalkthroughsAppLinkOpensItsScreenInTheHome() {
        AppHarness.startServers().use { servers ->
            servers.backend.set("walkthrough", JsonParser.parseString(
                """{"enabled": true, "finishButtonText": "Finish", "finishButtonDeeplink": "deeplink://events",
                    "steps": [{"id": "s1", "position": 1, "title": "Step one"}]}"""
            ))
            AppHarness.signIn("alice@example.com", "alice-pass-1")
            val launcher = AppHarness.launch().get()
            // Waits for the walkthrough to show its finish button before clicking it.
            assertTrue(AppHarness.settleUntil { "Finish" in AppHarness.screenTexts(launcher) })
            AppHarness.click(launcher, "Finish")
            val home = AppHarness.follow(launcher) as FragmentActivity
            assertTrue(AppHarness.settleUntil { home.destination() == R.id.eventListFragment })
        }
    }

    @Test
    fun menuLinksOpenTheirScreenThePostOrTheBrowser() {
        AppHarness.startServers().use { servers ->
            servers.backend.set("storeUrl", "https://shop.example.org/")
            // The four entries cover an app link, a web link on the backend's origin, an immersive
            // wall and merchandise.
            servers.backend.set("menuItems", JsonParser.parseString("""[
                {"type": "deeplink", "title": "Courses", "url": "deeplink://courses"},
                {"type": "deeplink", "title": "Welcome post", "url": "${servers.backend.url()}post/101"},
                {"type": "immersive_wall", "title": "Runners", "wallId": "runners"},
                {"type": "merchandise", "title": "Shop"}]"""))
            AppHarness.signIn("alice@example.com", "alice-pass-1")
            val home = AppHarness.follow(AppHarness.launch().get()) as FragmentActivity
            // Selecting the menu tab makes the configured items appear.
            home.findViewById<BottomNavigationView>(R.id.bottom_nav_view).selectedItemId = R.id.menu
            // Waits until the title is on screen before clicking, since the menu loads
            // asynchronously.
            fun open(title: String) {
                assertTrue(AppHarness.settleUntil { title in AppHarness.screenTexts(home) })
                AppHarness.click(home, title)
            }

            open("Courses")
            assertTrue(AppHarness.settleUntil { home.destination() == R.id.courseListFragment })
            // Going back returns to the menu, so the next item can be found and clicked.
            home.onBackPressed()
            open("Welcome post")
            assertTrue(AppHarness.settleUntil { home.destination() == R.id.postDetailsFragment })
            home.onBackPressed()
            open("Runners")
            assertTrue(AppHarness.settleUntil { home.destination() == R.id.wallPagerImmersiveFragment })
            home.onBackPressed()
            open("Shop")
            // Merchandise opens outside the app. Robolectric records the started intent instead of
            // launching a browser.
            val browser = shadowOf(home).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, browser.action)
            assertEquals("https://shop.example.org/", browser.dataString)
        }
    }
}
