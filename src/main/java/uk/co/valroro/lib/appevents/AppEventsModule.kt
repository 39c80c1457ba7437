/*
 * Singleton-component bindings: FacebookTracking resolves to FacebookTrackingImpl, and each
 * AppEvents request builds a new unscoped instance from the Application.
 */
package uk.co.valroro.lib.appevents

import android.app.Application
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object AppEventsModule {
    @Provides
    fun provideFacebookTracking(impl: FacebookTrackingImpl): FacebookTracking = impl

    @Provides
    fun provideFacebookLogger(application: Application): AppEvents = AppEvents(application)
}
