/*
 * Supplies the PaywallNavigation factory with the injected OnPurchaseComplete callback; the
 * provider has no scope, so each injection builds a new factory.
 */
package uk.co.valroro.feature.paywall

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import uk.co.valroro.feature.paywall.ui.PaywallNavigation
import uk.co.valroro.feature.paywall.ui.PaywallNavigationImpl

@Module
@InstallIn
open class PaywallModule {

    @Provides
    fun providePaywallNavigationFactory(
        onPurchaseComplete: PaywallNavigation.OnPurchaseComplete,
    ): PaywallNavigation.Factory = PaywallNavigationImpl.Factory(onPurchaseComplete)
}
