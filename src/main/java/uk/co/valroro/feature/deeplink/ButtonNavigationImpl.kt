/*
 * Routes a URL to one of four targets, checked in order: the app's navigation graph,
 * DeepLinkExecutor, the in-app web view, or UrlNavAction outside the app. The first case that
 * matches wins.
 */
package uk.co.valroro.feature.deeplink

import android.net.Uri
import android.widget.Toast
import androidx.fragment.app.Fragment
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import javax.inject.Inject
import uk.co.valroro.lib.navigationui.NavigationExt
import uk.co.valroro.lib.navigationui.NavigationExt.navigateDeepLink

class ButtonNavigationImpl @Inject constructor(
    private val fragment: Fragment,
    private val navigationHandler: NavigationHandler,
    private val deepLinkExecutor: DeepLinkExecutor,
    private val deepLinkArgumentsFactory: DeepLinkArgumentsFactory,
    private val urlNavAction: UrlNavAction,
) : ButtonNavigation {

    override fun navigate(url: String, openInApp: Boolean) {
        val uri = Uri.parse(url)
        // Computed for every URL but used only when the URL is not an app link. A link of another
        // origin gives null and falls through to the web cases.
        val deepLinkArguments = deepLinkArgumentsFactory.create(uri)
        when {
            // The app's own deeplink:// URIs (menu items of type DEEPLINK) name a screen of the graph.
            DeepLinkPath(uri).isAppLink ->
                NavigationExt.getNavController(fragment.requireActivity())?.navigateDeepLink(uri)
            // A link of the server's origin with a known type reaches here; a new
            // DeepLinkNavigationImpl is built from the fragment's activity on each call.
            deepLinkArguments != null -> deepLinkExecutor.execute(
                DeepLinkNavigationImpl(DeepLinkHandler.create(fragment.requireActivity()), navigationHandler),
                openInApp,
                deepLinkArguments,
            )
            openInApp -> navigationHandler.navigateToWebUrl(url, showToolbar = true, showShareAction = false, showTitle = true)
            else -> {
                val result = urlNavAction.navigate(url, fragment.requireActivity())
                // Only an Error result is reported, as a short toast of its code; other results
                // show nothing.
                if (result is UrlNavAction.NavResult.Error) {
                    Toast.makeText(fragment.requireContext(), result.code, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Installed in FragmentComponent, so the Fragment injected above is the fragment whose
     * component builds this class.
     */
    @dagger.Module
    @InstallIn(FragmentComponent::class)
    object Module {
        @Provides
        fun provideButtonNavigation(impl: ButtonNavigationImpl): ButtonNavigation = impl
    }
}
