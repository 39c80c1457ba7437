package uk.co.valroro.feature.video.domain

import dagger.Module
import dagger.Provides
import javax.inject.Provider
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/** VideoRepository has no @Inject constructor: it is built here from the app's Retrofit and client. */
@Module
object VideoModule {
    @Provides
    fun videoRepository(retrofit: Provider<Retrofit>, okHttpClient: OkHttpClient): VideoRepository =
        VideoRepository(VideoRepository.ApiFactory(retrofit, okHttpClient))
}
