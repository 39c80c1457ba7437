package uk.co.valroro.application

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * The app's Gson, for Retrofit's converter and the classes that parse JSON themselves, built from
 * the network library's GsonBuilder.
 */
@InstallIn(SingletonComponent::class)
@Module
class ApiModule {
    @Provides
    fun provideGson(gsonBuilder: GsonBuilder): Gson = gsonBuilder.create()
}
