/*
 * Turns the configuration stream into a single yes-or-no answer about whether subscriptions are
 * sold.
 */
package uk.co.valroro.feature.configuration.data

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.reactivex.Single
import javax.inject.Inject
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.configuration.domain.IsPremiumApp
import uk.co.valroro.feature.account.ui.welcome.IndexedFunction
import uk.co.valroro.feature.configuration.domain.Configuration

/**
 * A community that sells subscriptions is a premium app.
 */
class IsPremiumAppImpl @Inject constructor(
    private val configuration: GetConfiguration
) : IsPremiumApp {
    /**
     * firstOrError takes only the first configuration emitted and fails with
     * NoSuchElementException if the stream completes empty; later configurations do not change an
     * answer already given.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Single<Boolean> =
        configuration().firstOrError().map(IndexedFunction(23) as (Configuration) -> Boolean)

    companion object {
        /** A community that sells subscriptions (IndexedFunction 23). */
        @JvmStatic
        fun fromConfiguration(configuration: Configuration): Boolean = configuration.subscriptionsEnabled
    }

    /**
     * The binding is unscoped, so each injection of IsPremiumApp gets a new IsPremiumAppImpl,
     * which keeps no state of its own.
     */
    @Module
    @InstallIn(SingletonComponent::class)
    interface Binding {
        @Binds
        fun bindIsPremiumApp(impl: IsPremiumAppImpl): IsPremiumApp
    }
}
