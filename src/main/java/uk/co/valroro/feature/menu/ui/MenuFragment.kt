/*
 * Shows the menu tab and turns taps into navigation. onViewCreated gives a MenuAdapter a click
 * listener that passes the tapped row's Navigation to open. open picks the route by the item's
 * type and hands it to INavigationHandler or ButtonNavigation. The invite and settings buttons
 * call the handler directly. MenuViewModel's state, observed for the life of the view, sets the
 * invite button, the list, an error snackbar and a one-off effect. The lateinit handlers come from
 * Hilt injection, and reading one before it is set throws.
 */
package uk.co.valroro.feature.menu.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import uk.co.valroro.bodylovekaylabrenda.R
import uk.co.valroro.feature.configuration.domain.Configuration.Navigation
import uk.co.valroro.feature.deeplink.ButtonNavigation
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.menu.databinding.MenuFragmentBinding
import uk.co.valroro.ui.Snackbars

/** The menu tab: the configured menu items, the invite button and the way to the settings. */
@AndroidEntryPoint
class MenuFragment : Hilt_MenuFragment(R.layout.menu_fragment) {

    /**
     * The delegate binds MenuFragmentBinding to the view inflated from the layout given to the
     * constructor.
     */
    val binding by viewBinding(MenuFragmentBinding::bind)
    private val viewModel by viewModels<MenuViewModel>()

    @Inject
    lateinit var navigationHandler: INavigationHandler

    @Inject
    lateinit var buttonNavigation: ButtonNavigation

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val snackbars = Snackbars(view)
        // The view id is ignored. A null navigation, from a row not yet bound, opens nothing.
        val adapter = MenuAdapter { _, navigation -> navigation?.let(::open) }
        binding.menuList.adapter = adapter
        binding.inviteButton.setOnClickListener { navigationHandler.startInviteFriends() }
        binding.settingsButton.setOnClickListener { navigationHandler.navigateToSettings() }

        // Observing with viewLifecycleOwner ties the observer to this view, so a recreated view
        // adds no second observer.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            // GONE takes the button out of the layout when invites are off.
            binding.inviteButton.visibility = if (state.inviteButtonVisible) View.VISIBLE else View.GONE
            adapter.submitList(state.menuItems)
            // The snackbar and the effect run on every delivery of a state that carries them.
            state.information?.let { snackbars.showError(it) }
            state.uiEffect?.invoke()
        }
    }

    /** Opens what a menu item points at, by its type. */
    private fun open(navigation: Navigation) {
        when (navigation.type) {
            Navigation.Type.HOME -> navigationHandler.selectHomeTab()
            Navigation.Type.ONEFEED -> navigationHandler.navigateToOneFeed()
            Navigation.Type.EVENTS -> navigationHandler.navigateToEvents()
            Navigation.Type.MUSIC -> navigationHandler.navigateToMusic()
            Navigation.Type.FRIENDS -> navigationHandler.navigateToMembersDirectory()
            Navigation.Type.ARCHIVE ->
                navigationHandler.navigateToArchiveFolder(navigation.archiveFolderId ?: navigation.folderId, navigation.title)
            Navigation.Type.WALL, Navigation.Type.FANWALL ->
                navigation.wallId?.let(navigationHandler::navigateToGroup)
            Navigation.Type.IMMERSIVE_WALL -> navigationHandler.navigateToGroupImmersive(navigation.wallId)
            Navigation.Type.DEEPLINK -> navigation.url?.let { buttonNavigation.navigate(it, true) }
            Navigation.Type.WEB, Navigation.Type.SUPPORT, Navigation.Type.LIVE ->
                navigation.url?.let { navigationHandler.navigateToWebUrl(it, true, true, true) }
            Navigation.Type.MERCHANDISE ->
                (navigation.storeUrl ?: navigation.url)?.let { buttonNavigation.navigate(it, false) }
        }
    }
}
