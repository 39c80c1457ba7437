package uk.co.valroro.feature.account.ui.startup

import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import uk.co.valroro.feature.account.domain.onboarding.UpgradeStrategy
import uk.co.valroro.feature.account.ui.gcm.PushNotificationDeepLink
import uk.co.valroro.feature.deeplink.DeepLinkArgumentsFactory
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.lib.dialog.ThemedDialog

/**
 * The launcher. Shows StartupScreen (stored session, upgrade and payment checks, sign-in and
 * onboarding pages) and, once the screen opens the home, starts MainActivity through the
 * navigation handler with the deep link this activity was started for, and finishes.
 */
@AndroidEntryPoint
class StartupActivity : Hilt_StartupActivity() {

    @Inject
    lateinit var navigationHandler: INavigationHandler

    @Inject
    lateinit var pushNotificationDeepLink: PushNotificationDeepLink

    @Inject
    lateinit var deepLinkArgumentsFactory: DeepLinkArgumentsFactory

    /** This activity's force-upgrade dialogs (the component sets it). */
    internal lateinit var forceUpgradeDialogFactory: ForceUpgradeDialogFactory

    private val viewModel: StartupViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.setIntent(intent)
        if (savedInstanceState == null) {
            viewModel.loadUser()
        }
        setContent {
            StartupScreen(model = viewModel, onOpenHome = ::handleStringEvent, upgradeDialog = ::createUpgradeDialog)
        }
    }

    /** The force-upgrade dialog of [strategy]; [onSkip] lets the user go on past it. */
    private fun createUpgradeDialog(strategy: UpgradeStrategy, onSkip: () -> Unit): ThemedDialog? = when (strategy) {
        is UpgradeStrategy.Misconfigured -> forceUpgradeDialogFactory.createMisconfiguredDialog(strategy, onSkip)
        is UpgradeStrategy.Required -> forceUpgradeDialogFactory.createRequiredDialog(strategy, onSkip)
        UpgradeStrategy.None -> null
    }

    /**
     * The walkthrough's finish deep link, else the push notification's deep link, else the
     * intent's own link, is opened in the home.
     */
    private fun handleStringEvent(finishDeeplink: String?) {
        val deepLink = finishDeeplink?.let { deepLinkArgumentsFactory.create(Uri.parse(it)) }
            ?: pushNotificationDeepLink.resolve(intent)
            ?: deepLinkArgumentsFactory.create(intent.data)
        navigationHandler.navigateToDeepLink(deepLink)
        finish()
    }
}
