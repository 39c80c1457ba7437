package uk.co.valroro.lib.network

import android.app.Application
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    @Provides
    @JvmName("provideGsonBuilder\$auth_release")
    internal fun provideGsonBuilder(): GsonBuilder = GsonBuilder()

    @Provides
    @Singleton
    @JvmName("provideOkHttpClient\$auth_release")
    internal fun provideOkHttpClient(okHttpClientFactory: OkHttpClientFactory): OkHttpClient =
        okHttpClientFactory.create()

    /**
     * The session calls get a client of their own without the auth interceptor: refreshing a
     * token must not itself wait for a refresh. Built on each request for it (RefreshToken asks on
     * each refresh), with the server URL of that moment: a community chosen later is the one asked.
     */
    @Provides
    @JvmName("provideSessionsApi\$auth_release")
    internal fun provideSessionsApi(
        application: Application,
        @ServerUrl serverUrl: String,
        gsonBuilder: GsonBuilder
    ): SessionsApi = Retrofit.Builder()
        .baseUrl(serverUrl)
        .client(OkHttpClient.Builder().addInterceptor(LocalHeaderInterceptor(application)).build())
        .addConverterFactory(GsonConverterFactory.create(gsonBuilder.create()))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
        .create(SessionsApi::class.java)

    @Provides
    @JvmName("provideRetrofit\$auth_release")
    internal fun provideRetrofit(
        @ServerUrl serverUrl: String,
        okHttpClient: OkHttpClient,
        gson: Gson
    ): Retrofit = Retrofit.Builder()
        .baseUrl(serverUrl)
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
}
