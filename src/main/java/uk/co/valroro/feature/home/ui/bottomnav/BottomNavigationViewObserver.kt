package uk.co.valroro.feature.home.ui.bottomnav

import android.content.res.ColorStateList
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import androidx.annotation.DrawableRes
import androidx.compose.ui.unit.Density
import androidx.core.view.forEach
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import androidx.fragment.app.commitNow
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.getOrCreateFromResource
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import kotlin.math.roundToInt
import timber.log.Timber
import top.defaults.drawabletoolbox.StateListDrawableBuilder
import uk.co.valroro.bodylovekaylabrenda.R
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.lib.navigationui.BottomNavigationEvents
import uk.co.valroro.lib.view.ContextExt

/**
 * Keeps one NavHostFragment per bottom menu item and switches between them by attaching and
 * detaching. It is set up on ON_CREATE.
 */
internal class BottomNavigationViewObserver(
    val fragmentManager: FragmentManager,
    @JvmField val navigationView: BottomNavigationView,
    val bottomNavigationViewModel: ViewModel,
    private val badgeViewModel: BadgeViewModel,
    private val colorFamily: ColorFamily.TopBar,
    val bottomNavigationEvents: BottomNavigationEvents
) : LifecycleEventObserver {
    class ViewModel(
        val handle: SavedStateHandle
    ) : androidx.lifecycle.ViewModel() {
        /**
         * Kept in SavedStateHandle so the selection survives process death. setupNavigation checks
         * this key to tell a fresh start from a restore.
         */
        val selectedMenuId = handle.getLiveData<Int?>("SELECTED_MENU")
        val selectedMenuItem: LiveData<Int?> = selectedMenuId
    }

    /**
     * Assigned only when an item is selected or a saved selection is observed; null before.
     */
    var currentNavController: NavController? = null

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_CREATE) {
            setupUI(source)
            setupNavigation(source)
        }

        if (event == Lifecycle.Event.ON_RESUME) {
            // Each resume adds another one-shot subscription, held until the badge view model is
            // cleared. Its result overwrites the last count from the notifications stream.
            badgeViewModel.disposables += badgeViewModel.getActivitiesTotalCount.invoke()
                .subscribeOn(Schedulers.io())
                .subscribeBy(
                    onError = { Timber.e(it) },
                    onSuccess = { count -> badgeViewModel.mutableNotificationsCount.postValue(count) }
                )
        }
    }

    fun showFragment(
        fragmentsByItemId: LinkedHashMap<Int, NavHostFragment>,
        selectedFragment: NavHostFragment,
        itemId: Int
    ) {
        // Copies the values so that removing the selected fragment leaves the map intact.
        val fragmentsToDetach = fragmentsByItemId.values.toMutableList().apply {
            remove(selectedFragment)
        }
        fragmentManager.commit {
            attach(selectedFragment)
            // Makes the selected tab's child FragmentManager the one that handles back navigation.
            setPrimaryNavigationFragment(selectedFragment)

            fragmentsToDetach.forEach { fragment ->
                if (!fragment.isDetached) {
                    detach(fragment)
                }
            }

            // Each switch pushes a named back-stack entry, so back undoes the tab change.
            addToBackStack("bottomNavigation#$itemId")
            setReorderingAllowed(true)
        }
    }

    /** Selects the tab of [itemId] as a tap on it would (BottomNavigationItemUpdater 0). */
    fun selectItem(itemId: Int) {
        navigationView.selectedItemId = itemId
    }

    fun updateBadgeVisibility(visibleItemId: Int) {
        navigationView.menu.forEach { menuItem ->
            val badge = navigationView.getBadge(menuItem.itemId)
            if (badge != null) {
                // Hides the badge on the selected tab and whenever its number is 0.
                badge.isVisible = menuItem.itemId != visibleItemId && badge.number > 0
            }
        }
    }

    private fun setupUI(owner: LifecycleOwner) {
        navigationView.also { navigationView ->
            val iconSizePixels = (Density(navigationView.context).density * 24).roundToInt()
            navigationView.itemIconSize = iconSizePixels
            // With no tint, the state-list drawable's own normal and selected colours show.
            navigationView.itemIconTintList = null
            // The tabs' titles take the icons' colours: the selected one the tint, the others the text colour.
            navigationView.itemTextColor = ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()),
                intArrayOf(colorFamily.tintColor(), colorFamily.textColor())
            )
            navigationView.setBackgroundColor(colorFamily.backgroundColor)

            with(navigationView.menu) {
                // Assumes at least five menu items. getItem throws IndexOutOfBoundsException
                // otherwise.
                getItem(0).icon = createIconDrawable(uk.co.valroro.lib.resources.R.drawable.C0, uk.co.valroro.lib.resources.R.drawable.D0)

                getItem(1).icon = createIconDrawable(uk.co.valroro.lib.resources.R.drawable.G0, uk.co.valroro.lib.resources.R.drawable.H0)

                getItem(2).icon = createIconDrawable(uk.co.valroro.lib.resources.R.drawable.K0, uk.co.valroro.lib.resources.R.drawable.L0)

                getItem(3).icon = createIconDrawable(uk.co.valroro.lib.resources.R.drawable.I0, uk.co.valroro.lib.resources.R.drawable.J0)

                getItem(4).icon = createIconDrawable(uk.co.valroro.lib.resources.R.drawable.E0, uk.co.valroro.lib.resources.R.drawable.F0)

                createBadge(R.id.messages).also { badge ->
                    badgeViewModel.messagesCount.observe(owner) { count ->
                        updateBadgeVisibility(navigationView.selectedItemId)
                        badge.number = count
                        badge.isVisible = count > 0
                    }
                }

                createBadge(R.id.notifications).also { badge ->
                    badgeViewModel.notificationsCount.observe(owner) { count ->
                        updateBadgeVisibility(navigationView.selectedItemId)
                        badge.number = count
                        badge.isVisible = count > 0
                    }
                }
            }
        }
    }

    private fun setupNavigation(owner: LifecycleOwner) {
        // A LinkedHashMap keeps the fragments in menu order.
        val fragmentsByItemId = LinkedHashMap<Int, NavHostFragment>()

        for (index in 0 until navigationView.menu.size()) {
            val menuItem = navigationView.menu.getItem(index)

            // After recreation, reuses the fragment restored under this tag. It creates one only
            // when none exists.
            val navHostFragment =
                fragmentManager.findFragmentByTag("bottomNavigation#${menuItem.itemId}")
                    .let { fragment -> fragment as? NavHostFragment }
                    ?: NavHostFragment.create(R.navigation.app_graph)
                        .also { navHostFragment ->
                            fragmentManager.commitNow {
                                // commitNow runs the fragment to its created state synchronously,
                                // so navController can be used below. The detach keeps it hidden
                                // until selected.
                                add(
                                    R.id.nav_host_fragment,
                                    navHostFragment,
                                    "bottomNavigation#${menuItem.itemId}"
                                )
                                detach(navHostFragment)
                            }

                            // Items without a mapping keep the graph's own start destination.
                            val startDestinationItemId = navigationIdMap[menuItem.itemId]

                            val navGraph = navHostFragment
                                .navController
                                .navInflater
                                .inflate(R.navigation.app_graph)
                                .apply { startDestinationItemId?.let { setStartDestination(it) } }

                            // Only home_page gets Bundle.EMPTY as start arguments. The other
                            // destinations get null.
                            when (navGraph.startDestinationId) {
                                R.id.navigation_menu -> {
                                    navGraph.setStartDestination(R.id.navigation_menu)
                                    navHostFragment.navController.setGraph(navGraph, null)
                                }

                                R.id.home_page -> {
                                    navGraph.setStartDestination(R.id.home_page)
                                    navHostFragment.navController.setGraph(navGraph, Bundle.EMPTY)
                                }

                                R.id.navigation_profile -> {
                                    navHostFragment.navController.setGraph(navGraph, null)
                                }

                                else -> {
                                    navHostFragment.navController.setGraph(navGraph, null)
                                }
                            }
                        }

            fragmentsByItemId[menuItem.itemId] = navHostFragment
        }

        // On a fresh start, the initially selected tab is shown directly. On restore, the observer
        // below selects the saved item, which goes through the listeners set next.
        if ("SELECTED_MENU" !in bottomNavigationViewModel.handle) {
            fragmentsByItemId[navigationView.selectedItemId]?.also { fragment ->
                showFragment(fragmentsByItemId, fragment, navigationView.selectedItemId)
            }
        }

        // Separate instances share the same fragment map.
        navigationView.setOnItemSelectedListener(BottomNavItemListener(observer = this, fragmentsByItemId))
        navigationView.setOnItemReselectedListener(BottomNavItemListener(observer = this, fragmentsByItemId))

        // Null means no selection has been made yet.
        bottomNavigationViewModel.selectedMenuItem.observe(owner) { newItemId ->
            navigationView.selectedItemId = newItemId ?: return@observe

            val navHostFragment = fragmentsByItemId[newItemId]

            navHostFragment?.let { f -> currentNavController = f.navController }
        }

        // Null is treated like false, so the messages item is hidden until the flag is true.
        badgeViewModel.friendsMessagingEnabled.observe(owner) { isEnabled ->
            if (isEnabled == true)
                navigationView.menu.findItem(R.id.messages).setVisible(true)
            else
                navigationView.menu.findItem(R.id.messages).setVisible(false)
        }
    }

    /**
     * The badge starts hidden. Its colours invert the top bar: the text uses the background colour
     * and the fill uses the tint.
     */
    private fun createBadge(menuId: Int): BadgeDrawable {
        val badge = navigationView.getOrCreateFromResource(menuId, R.xml.badge)
        badge.setBadgeTextColor(ThemeColor.TOP_BAR_BACKGROUND.colorInt(navigationView.context))
        badge.setBackgroundColor(ThemeColor.TOP_BAR_TINT.colorInt(navigationView.context))
        badge.isVisible = false
        return badge
    }

    private fun createIconDrawable(@DrawableRes normalIcon: Int, @DrawableRes selectedIcon: Int): StateListDrawable =
        with(ContextExt) {
            StateListDrawableBuilder()
                .normal(navigationView.context.drawable(normalIcon, colorFamily.textColor()))
                .selected(navigationView.context.drawable(selectedIcon, colorFamily.tintColor()))
                .build()
        }

    companion object {
        /**
         * Maps bottom menu item ids to destination ids in app_graph.
         */
        private val navigationIdMap = mapOf(
            R.id.home to R.id.home_page,
            R.id.messages to R.id.navigation_messages,
            R.id.profile to R.id.navigation_profile,
            R.id.notifications to R.id.navigation_notifications,
            R.id.menu to R.id.navigation_menu,
        )
    }
}
