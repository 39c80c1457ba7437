/*
 * Binds the GetPaywall contract to CachedGetPaywall as a singleton, so every injection site shares
 * one instance and its replaceable delegate.
 */
package uk.co.valroro.feature.paywall

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import javax.inject.Singleton
import uk.co.valroro.feature.paywall.data.CachedGetPaywall
import uk.co.valroro.feature.paywall.domain.GetPaywall

@Module
@InstallIn
class GetPaywallModule {

    @Provides
    @Singleton
    @JvmName("provideGetPaywall\$paywall_release")
    fun provideGetPaywall(getPaywall: CachedGetPaywall): GetPaywall {
        return getPaywall
    }
}
