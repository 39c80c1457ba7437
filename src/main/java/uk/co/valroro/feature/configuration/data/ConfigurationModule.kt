package uk.co.valroro.feature.configuration.data

import android.app.Application
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.reactivex.Observable
import javax.inject.Singleton
import retrofit2.Retrofit
import uk.co.valroro.feature.configuration.domain.CompanionGetConfiguration
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.configuration.domain.IsCompanionApp
import uk.co.valroro.feature.configuration.domain.ObservableInMemoryCache
import uk.co.valroro.feature.configuration.domain.cacheInMemory

@Module
@InstallIn(SingletonComponent::class)
class ConfigurationModule {

    /**
     * The configuration is fetched once and then served from memory until clearInMemoryCache.
     */
    @Provides
    @Singleton
    @JvmName("impl\$configuration_release")
    internal fun impl(networkConfiguration: NetworkGetConfiguration): GetConfiguration =
        CachedConfiguration(networkConfiguration.cacheInMemory() as ObservableInMemoryCache<Configuration>)

    /**
     * In the companion app the configuration is that of the community chosen in the app, read
     * through the Retrofit of the chosen server; elsewhere it is the app's own configuration.
     */
    @Provides
    @Singleton
    @JvmName("provideCompanionGetConfiguration\$configuration_release")
    internal fun provideCompanionGetConfiguration(
        isCompanionApp: IsCompanionApp,
        configuration: GetConfiguration,
        walkthroughStepMapper: WalkthroughStepMapper,
        application: Application,
        retrofit: Retrofit
    ): CompanionGetConfiguration = if (isCompanionApp()) {
        CachedConfiguration(
            NetworkGetConfiguration(walkthroughStepMapper) { retrofit }.cacheInMemory()
                as ObservableInMemoryCache<Configuration>
        )
    } else {
        object : CompanionGetConfiguration {
            override fun invoke(): Observable<Configuration> = configuration()
        }
    }

    private class CachedConfiguration(cache: ObservableInMemoryCache<Configuration>) :
        CompanionGetConfiguration, ObservableInMemoryCache<Configuration> by cache
}
