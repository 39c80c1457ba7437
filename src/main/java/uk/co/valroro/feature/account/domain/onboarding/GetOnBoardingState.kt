/*
 * Supplies the onboarding state as a Single, and binds the network implementation as this
 * interface for the whole app through a singleton Hilt module.
 */
package uk.co.valroro.feature.account.domain.onboarding

import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.reactivex.Single
import uk.co.valroro.feature.account.data.onboarding.NetworkGetOnBoardingState

interface GetOnBoardingState : () -> Single<OnBoardingState> {

    @dagger.Module
    @InstallIn(SingletonComponent::class)
    object Module {
        /**
         * The JvmName sets the JVM name of this internal provider explicitly.
         */
        @Provides
        @JvmName("provideGetOnBoarding\$account_release")
        internal fun provideGetOnBoarding(network: NetworkGetOnBoardingState): GetOnBoardingState = network
    }
}
