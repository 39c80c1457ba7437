package uk.co.valroro.feature.configuration.data

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.reactivex.Single
import javax.inject.Inject
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.configuration.domain.IsPremiumApp

/**
 * A community that sells subscriptions is a premium app.
 */
class IsPremiumAppImpl @Inject constructor(
    private val configuration: GetConfiguration
) : IsPremiumApp {
    override fun invoke(): Single<Boolean> =
        configuration().firstOrError().map { it.subscriptionsEnabled }

    @Module
    @InstallIn(SingletonComponent::class)
    interface Binding {
        @Binds
        fun bindIsPremiumApp(impl: IsPremiumAppImpl): IsPremiumApp
    }
}
