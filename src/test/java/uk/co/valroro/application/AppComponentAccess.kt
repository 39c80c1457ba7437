package uk.co.valroro.application

import android.app.Application
import dagger.hilt.internal.GeneratedComponentManagerHolder
import uk.co.valroro.feature.account.data.onboarding.SubscriptionRepository
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.lib.auth.LoginDataVault
import uk.co.valroro.lib.network.InMemoryServerUrlStorage

/**
 * The host's hold on the running app's singleton component (the start harness): the server URL
 * storage the app reads (ServerUrlModule), so the app talks to the local backend stand-in, and the
 * account repository, to sign in as an earlier run of the app would have.
 */
internal object AppComponentAccess {
    private fun singleton(app: Application) =
        (app as GeneratedComponentManagerHolder).generatedComponent() as DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.SingletonCImpl

    fun inMemoryServerUrlStorage(app: Application): InMemoryServerUrlStorage {
        return singleton(app).inMemoryServerUrlStorageProvider.get()
    }

    /** The app's configuration, served from memory once fetched. */
    fun getConfiguration(app: Application): GetConfiguration {
        return singleton(app).getConfigurationProvider.get()
    }

    /** Where the app keeps its session. */
    fun loginDataVault(app: Application): LoginDataVault {
        return singleton(app).loginDataVaultProvider.get()
    }

    /** The app's HTTP client, whose dispatcher tells which calls are still running. */
    fun okHttpClient(app: Application): okhttp3.OkHttpClient {
        return singleton(app).okHttpClientProvider.get()
    }

    /** The app's subscription state (A23), which the foreground refresh asks for. */
    fun subscriptionRepository(app: Application): SubscriptionRepository {
        return singleton(app).subscriptionRepositoryProvider.get()
    }

    /** The app's account repository: its login stores the session as a sign-in in the app does. */
    fun accountRepository(app: Application): AccountRepository {
        return singleton(app).accountRepositoryProvider.get()
    }
}
