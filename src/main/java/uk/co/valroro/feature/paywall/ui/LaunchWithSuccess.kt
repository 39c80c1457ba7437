package uk.co.valroro.feature.paywall.ui

import uk.co.valroro.feature.settings.ui.SettingsViewModel

/** The settings screen's paywall result: after a purchase its subscription state is loaded again. */
fun launchWithSuccess(viewModel: SettingsViewModel): (PaywallNavigation.Result) -> Unit = { result ->
    if (result is PaywallNavigation.Result.Success) viewModel.onPurchased()
}
