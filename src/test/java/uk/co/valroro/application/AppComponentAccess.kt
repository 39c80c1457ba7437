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
    fun inMemoryServerUrlStorage(app: Application): InMemoryServerUrlStorage {
        val component = (app as GeneratedComponentManagerHolder).generatedComponent()
        return (component as DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.SingletonCImpl)
            .inMemoryServerUrlStorageProvider.get()
    }

    /** The app's configuration, served from memory once fetched. */
    fun getConfiguration(app: Application): GetConfiguration {
        val component = (app as GeneratedComponentManagerHolder).generatedComponent()
        return (component as DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.SingletonCImpl)
            .getConfigurationProvider.get()
    }

    /** Where the app keeps its session. */
    fun loginDataVault(app: Application): LoginDataVault {
        val component = (app as GeneratedComponentManagerHolder).generatedComponent()
        return (component as DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.SingletonCImpl)
            .loginDataVaultProvider.get()
    }

    /** The app's HTTP client, whose dispatcher tells which calls are still running. */
    fun okHttpClient(app: Application): okhttp3.OkHttpClient {
        val component = (app as GeneratedComponentManagerHolder).generatedComponent()
        return (component as DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.SingletonCImpl)
            .okHttpClientProvider.get()
    }

    /** The app's subscription state (A23), which the foreground refresh asks for. */
    fun subscriptionRepository(app: Application): SubscriptionRepository {
        val component = (app as GeneratedComponentManagerHolder).generatedComponent()
        return (component as DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.SingletonCImpl)
            .subscriptionRepositoryProvider.get()
    }

    /** The app's account repository: its login stores the session as a sign-in in the app does. */
    fun accountRepository(app: Application): AccountRepository {
        val component = (app as GeneratedComponentManagerHolder).generatedComponent()
        return (component as DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.SingletonCImpl)
            .accountRepositoryProvider.get()
    }
}
