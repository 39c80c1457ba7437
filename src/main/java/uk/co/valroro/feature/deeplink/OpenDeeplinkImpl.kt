package uk.co.valroro.feature.deeplink

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import dagger.Binds
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.lib.navigationui.NavigationExt
import uk.co.valroro.lib.navigationui.NavigationExt.navigateDeepLink

class OpenDeeplinkImpl @Inject constructor(
    private val deepLinkExecutor: DeepLinkExecutor,
    private val deepLinkArgumentsFactory: DeepLinkArgumentsFactory,
    private val activity: FragmentActivity,
    private val navigationHandler: NavigationHandler,
) : OpenDeeplink {

    /** The app's own deeplink:// URIs open their screen; another URL that is no deep link of the server opens nothing. */
    override fun open(url: String) {
        val uri = Uri.parse(url)
        if (DeepLinkPath(uri).isAppLink) {
            // getNavController may give null, and the safe call then opens nothing, still without
            // going on to the factory.
            NavigationExt.getNavController(activity)?.navigateDeepLink(uri)
            return
        }
        // Server URLs and bare paths such as "/post/12" come through here; an unknown type gives
        // null.
        val deepLinkArguments = deepLinkArgumentsFactory.create(uri)
        if (deepLinkArguments == null) {
            Timber.w("Not a deep link: $url")
            return
        }
        // A new navigation is built on each call, so its active check follows this activity.
        deepLinkExecutor.execute(
            DeepLinkNavigationImpl(DeepLinkHandler.create(activity), navigationHandler),
            false,
            deepLinkArguments,
        )
    }

    @dagger.Module
    @InstallIn(ActivityComponent::class)
    interface Module {
        /**
         * Makes OpenDeeplink resolve to OpenDeeplinkImpl in the activity component.
         */
        @Binds
        fun bindOpenDeeplink(impl: OpenDeeplinkImpl): OpenDeeplink
    }
}
