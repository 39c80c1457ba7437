/*
 * Provides RxNetwork to the singleton component as an RxNetworkImpl built on the Application.
 */
package uk.co.valroro.lib.rx.network

import android.app.Application
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object RxNetworkModule {
    /**
     * This is not scoped, so each injection builds a new RxNetworkImpl.
     */
    @Provides
    fun provideRxNetwork(application: Application): RxNetwork = RxNetworkImpl(application)
}
