package uk.co.valroro.feature.media

import android.net.Uri
import android.view.View
import androidx.media3.common.MediaItem as PlayerMediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import uk.co.valroro.feature.video.domain.VideoRepository

/**
 * A video page of the media viewer. [play] resolves the video's address from its file id and plays
 * it; [release] stops it and keeps the position, so playing the same video again resumes there.
 * When the address cannot be had, a tap on the page tries again.
 */
class VideoPlayerViewHolder(
    private val playerView: PlayerView,
    private val videoRepository: VideoRepository,
) : RecyclerView.ViewHolder(playerView) {

    private var fileId: String? = null
    private var player: ExoPlayer? = null
    private var resumePosition: Long? = null
    private var loading: Disposable? = null

    fun bind(fileId: String) {
        release()
        if (fileId != this.fileId) resumePosition = null
        this.fileId = fileId
    }

    fun play() {
        val fileId = fileId ?: return
        resolveSource(this, { url -> applySource(this, fileId, url) }, fileId)
    }

    fun release() {
        loading?.dispose()
        loading = null
        player?.let {
            resumePosition = it.currentPosition
            it.release()
        }
        player = null
        playerView.player = null
    }

    companion object {
        /** Fetches the playable address of [fileId] and hands it to [onUrl]. */
        @JvmStatic
        fun resolveSource(holder: VideoPlayerViewHolder, onUrl: (String) -> Unit, fileId: String) {
            holder.loading?.dispose()
            holder.loading = holder.videoRepository.fetchVideoUrl(fileId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ url -> onUrl(url) }, { error -> onLoadError(holder, fileId, onUrl, error) })
        }

        /** Plays [url] in a new player, unless the holder shows another video by now. */
        @JvmStatic
        fun applySource(holder: VideoPlayerViewHolder, fileId: String, url: String) {
            if (holder.fileId != fileId) return
            holder.player?.release()
            ExoPlayer.Builder(holder.playerView.context).build()
                .apply { setMediaItem(PlayerMediaItem.fromUri(Uri.parse(url))) }
                .also { configurePlayer(holder.resumePosition, holder, it) }
        }

        /** Shows [player] in the page and starts it, from [startPosition] when the video played before. */
        @JvmStatic
        fun configurePlayer(startPosition: Long?, holder: VideoPlayerViewHolder, player: ExoPlayer) {
            holder.player = player
            holder.playerView.player = player
            startPosition?.let { player.seekTo(it) }
            player.prepare()
            player.play()
        }

        /** No address: the page stays empty and a tap on it tries again. */
        @JvmStatic
        fun onLoadError(holder: VideoPlayerViewHolder, fileId: String, onUrl: Function1<*, *>, error: Throwable) {
            holder.loading = null
            holder.playerView.player = null
            @Suppress("UNCHECKED_CAST")
            holder.playerView.setOnClickListener { onVideoClick(holder, fileId, onUrl as (String) -> Unit, it) }
        }

        @JvmStatic
        fun onVideoClick(holder: VideoPlayerViewHolder, fileId: String, onUrl: (String) -> Unit, view: View) {
            view.setOnClickListener(null)
            if (holder.fileId != fileId) return
            resolveSource(holder, onUrl, fileId)
        }
    }
}
