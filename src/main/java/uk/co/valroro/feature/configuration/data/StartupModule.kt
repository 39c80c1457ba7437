/*
 * Provides ObserveStartup once per singleton component as NetworkGetStartup wrapped by
 * cacheInMemory, so every injection shares one cached answer.
 */
package uk.co.valroro.feature.configuration.data

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import uk.co.valroro.feature.configuration.domain.ObservableInMemoryCache
import uk.co.valroro.feature.configuration.domain.ObserveStartup
import uk.co.valroro.feature.configuration.domain.Startup
import uk.co.valroro.feature.configuration.domain.cacheInMemory

@Module
@InstallIn(SingletonComponent::class)
class StartupModule {

    /**
     * The startup answer is fetched once and then served from memory until clearInMemoryCache.
     */
    @Provides
    @Singleton
    @JvmName("impl\$configuration_release")
    internal fun impl(networkGetStartup: NetworkGetStartup): ObserveStartup =
        CachedStartup(networkGetStartup.cacheInMemory() as ObservableInMemoryCache<Startup>)

    /**
     * Delegating with by forwards both invoke and invalidate to the cache, so the injected
     * ObserveStartup is also an ObservableInMemoryCache whose invalidate drops the held answer.
     */
    private class CachedStartup(cache: ObservableInMemoryCache<Startup>) :
        ObserveStartup, ObservableInMemoryCache<Startup> by cache
}
