/*
 * Builds media players through the companion object, which is the shown implementation of the
 * factory interface. Each create call sets media audio attributes for movie content and wires a
 * media source factory. That factory's HTTP-backed data sources pass through a caller hook before
 * use. A caller builder block then runs, and the player is built. Making the data source factory
 * also installs a new cookie manager as the process-wide default cookie handler, so each call
 * changes that global state.
 */
package uk.co.valroro.feature.account.ui.welcome

import android.content.Context
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import uk.co.valroro.feature.account.domain.AvatarUploadTarget

@Suppress("UNCHECKED_CAST")
internal interface ExoPlayerFactory {

    /**
     * The data source hook receives the factory built here and returns the one the player will
     * use; configure gets the builder after the defaults are set.
     */
    fun create(
        context: Context,
        onDataSourceFactory: (DataSource.Factory) -> DataSource.Factory = AvatarUploadTarget(28) as (DataSource.Factory) -> DataSource.Factory,
        configure: ExoPlayer.Builder.() -> Unit = AvatarUploadTarget(29) as ExoPlayer.Builder.() -> Unit,
    ): ExoPlayer

    companion object Impl : ExoPlayerFactory {

        /** The player's own data sources, unchanged. */
        @JvmStatic
        fun passThroughDataSource(factory: DataSource.Factory): DataSource.Factory = factory

        /** Nothing is set beyond the player's defaults. */
        @JvmStatic
        fun configureBuilder(builder: ExoPlayer.Builder): Any = Unit

        /**
         * A fresh manager that accepts cookies only from the server that set them becomes the JVM
         * default; let discards it, so it acts only through that global default.
         */
        private fun createDataSourceFactory(context: Context): DataSource.Factory {
            return CookieManager().apply {
                setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER)
                CookieHandler.setDefault(this)
            }.let {
                // DefaultDataSource serves local, asset and content URIs itself and hands http and
                // https to the wrapped DefaultHttpDataSource.
                DefaultDataSource.Factory(context, DefaultHttpDataSource.Factory())
            }
        }

        override fun create(
            context: Context,
            onDataSourceFactory: (DataSource.Factory) -> DataSource.Factory,
            configure: ExoPlayer.Builder.() -> Unit,
        ): ExoPlayer {
            // The caller's configure block is applied after these defaults, so anything it sets,
            // such as another media source factory, overrides them before build.
            return ExoPlayer.Builder(context).apply {
                // Passing false means the player neither requests nor handles audio focus itself.
                setAudioAttributes(
                    AudioAttributes.Builder()
                        .setContentType(C.AUDIO_CONTENT_TYPE_MOVIE)
                        .setUsage(C.USAGE_MEDIA)
                        .build(),
                    false,
                )
                setMediaSourceFactory(
                    DefaultMediaSourceFactory(context).apply {
                        // The hook runs once per create call, and its result serves every media
                        // item this player loads.
                        setDataSourceFactory(onDataSourceFactory(createDataSourceFactory(context)))
                    }
                )
            }.apply(configure).build()
        }
    }
}
