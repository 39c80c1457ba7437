package uk.co.valroro.feature.deeplink

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import dagger.Binds
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import javax.inject.Inject
import timber.log.Timber

class OpenDeeplinkImpl @Inject constructor(
    private val deepLinkExecutor: DeepLinkExecutor,
    private val deepLinkArgumentsFactory: DeepLinkArgumentsFactory,
    private val activity: FragmentActivity,
    private val navigationHandler: NavigationHandler,
) : OpenDeeplink {

    /** A URL that is no deep link of the server opens nothing. */
    override fun open(url: String) {
        val deepLinkArguments = deepLinkArgumentsFactory.create(Uri.parse(url))
        if (deepLinkArguments == null) {
            Timber.w("Not a deep link: $url")
            return
        }
        deepLinkExecutor.execute(
            DeepLinkNavigationImpl(DeepLinkHandler.create(activity), navigationHandler),
            false,
            deepLinkArguments,
        )
    }

    @dagger.Module
    @InstallIn(ActivityComponent::class)
    interface Module {
        @Binds
        fun bindOpenDeeplink(impl: OpenDeeplinkImpl): OpenDeeplink
    }
}
