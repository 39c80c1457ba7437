/*
 * Supplies NotificationApi to Hilt's singleton component from the app's Retrofit instance.
 */
package uk.co.valroro.feature.notification.data

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object NotificationApiModule {
    /**
     * Unscoped, so each injection calls retrofit.create again.
     */
    @Provides
    fun notificationApi(retrofit: Retrofit): NotificationApi = retrofit.create(NotificationApi::class.java)
}
