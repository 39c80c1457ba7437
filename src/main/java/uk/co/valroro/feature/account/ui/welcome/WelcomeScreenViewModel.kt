/*
 * Loads the bundled configuration to get an intro video URL, moving `state` from Loading to Ready
 * with that URL. The UI then calls startPlayer with the URL to get a looping ExoPlayer that reads
 * the video through an on-disk cache. The muted flag lives in shared preferences and is reapplied
 * to each new player. The `player` and `cache` fields are filled in while the player is built, and
 * release frees both.
 */
package uk.co.valroro.feature.account.ui.welcome

import android.app.Application
import android.content.Context

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.database.DefaultDatabaseProvider
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.FileDataSource
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.ExoPlayer

import dagger.hilt.android.lifecycle.HiltViewModel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await

import timber.log.Timber

import java.io.File

import uk.co.valroro.feature.configuration.domain.GetBundledConfiguration

import javax.inject.Inject

@UnstableApi
@HiltViewModel
class WelcomeScreenViewModel @VisibleForTesting internal constructor(
    private val application: Application,
    private val getBundledConfiguration: GetBundledConfiguration,
    private val exoPlayerFactory: ExoPlayerFactory,
) : ViewModel() {

    /**
     * Hilt uses this constructor and fixes the factory to ExoPlayerFactory.Impl, while the
     * internal constructor lets tests pass their own factory.
     */
    @Inject
    constructor(
        application: Application,
        getBundledConfiguration: GetBundledConfiguration,
    ) : this(
        application = application,
        getBundledConfiguration = getBundledConfiguration,
        exoPlayerFactory = ExoPlayerFactory.Impl,
    )

    companion object {
        private const val PREFERENCES_NAME = "preferences"
        // A missing value counts as muted, because readIntroMuted defaults to true.
        private const val INTRO_MUTED_KEY = "intro_muted"
    }

    /**
     * Both fields stay null until startPlayer runs, so calling release before then does nothing
     * because of the safe calls.
     */
    private var player: ExoPlayer? = null
    private var cache: Cache? = null
    private val preferences = application.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
    private val mutableState = MutableStateFlow<WelcomeScreenState>(WelcomeScreenState.Loading)
    val state: StateFlow<WelcomeScreenState> = mutableState.asStateFlow()
    /**
     * Properties initialise in declaration order, so `preferences` must stay declared above this
     * line or readIntroMuted would see it uninitialised.
     */
    private val mutableMuted = MutableStateFlow(readIntroMuted())
    val muted: StateFlow<Boolean> = mutableMuted.asStateFlow()
    private val mutableBuffering = MutableStateFlow(false)
    val buffering: StateFlow<Boolean> = mutableBuffering.asStateFlow()

    init {
        viewModelScope.launch {
            try {
                // `await` suspends until the Rx result arrives; if it fails, the error is only
                // logged and `state` stays Loading.
                val configuration = getBundledConfiguration().await()
                mutableState.value = WelcomeScreenState.Ready(configuration.introVideoUrl)
            } catch (exception: Exception) {
                Timber.e(exception, "Failed to acquire bundled config")
            }
        }
    }

    private fun createPlayer(videoUrl: String): ExoPlayer {
        val playerListener = object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                // True only while the player is buffering
                val isLoading = playbackState == Player.STATE_BUFFERING
                mutableBuffering.value = isLoading
            }
        }
        // The lambda wraps the upstream factory it is given in the caching factory, and building
        // that factory also sets the `cache` field used by release.
        val player = exoPlayerFactory.create(
            application,
            { upstreamDataSource: DataSource.Factory -> createDataSourceFactory(upstreamDataSource) },
        )
        // Playback starts on its own once prepare has buffered enough, and REPEAT_MODE_ONE loops
        // the single intro item.
        player.playWhenReady = true
        player.repeatMode = Player.REPEAT_MODE_ONE
        player.addListener(playerListener)
        player.setMediaItems(listOf(MediaItem.fromUri(videoUrl)))
        player.prepare()
        return player
    }

    fun setMuted(muted: Boolean) {
        mutableMuted.value = muted
        // Muting sets the volume to 0 rather than pausing, so the video keeps playing silently.
        player?.volume = when (muted) {
            true -> 0f
            false -> 1f
        }
        // `apply` writes the flag in the background, so the next readIntroMuted sees the new value
        // at once.
        preferences.edit()
            .putBoolean(INTRO_MUTED_KEY, muted)
            .apply()
    }

    fun release() {
        cache?.let(::releaseCache)
        player?.release()
    }

    fun startPlayer(url: String): ExoPlayer {
        val player = createPlayer(videoUrl = url)
        // The field is set before setMuted, so the stored mute setting reaches this new player's
        // volume.
        this.player = player
        setMuted(readIntroMuted())
        return player
    }

    private fun readIntroMuted(): Boolean = preferences.getBoolean("intro_muted", true)

    // Serves the video through an on-disk cache in front of the upstream source.
    private fun createDataSourceFactory(upstreamDataSourceFactory: DataSource.Factory):
        DataSource.Factory =
        DefaultDatabaseProvider(
            StandaloneDatabaseProvider(application.applicationContext),
        ).let { databaseProvider ->
            cache = SimpleCache(
                File(application.cacheDir, "intro_video"),
                NoOpCacheEvictor(),
                databaseProvider,
            )
            // The cast is needed because `cache` is a nullable var that cannot be smart-cast;
            // cached spans are read from files, and misses go to the upstream source.
            CacheDataSource.Factory()
                .setCache(cache as SimpleCache)
                .setCacheReadDataSourceFactory(FileDataSource.Factory())
                .setUpstreamDataSourceFactory(upstreamDataSourceFactory)
        }

    // Releases the cache on a background thread.
    private fun releaseCache(cache: Cache) {
        // `release` runs on a new thread, so the caller does not wait for it.
        Thread {
            cache.release()
        }.start()
    }
}
