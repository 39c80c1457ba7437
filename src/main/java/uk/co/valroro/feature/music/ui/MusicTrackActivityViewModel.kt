/*
 * Loads one album and its tracks for the album screen and exposes them as LiveData. The album id
 * comes from saved state. The constructor starts both loads at once, and their results are posted
 * to the LiveData through MusicTrackCallback. All subscriptions sit in one CompositeDisposable,
 * which onCleared disposes.
 */
package uk.co.valroro.feature.music.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import javax.inject.Inject
import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.disciple.core.kernel.list.EndlessListManagerImpl
import uk.co.valroro.feature.music.data.MusicAlbum
import uk.co.valroro.feature.music.data.MusicRepository
import uk.co.valroro.feature.music.data.MusicTrack
import uk.co.valroro.feature.member.ui.groupInfo.ConsumerAdapter
import uk.co.valroro.feature.mention.ui.DispatchFunction

/** One album (argument [ARG_ALBUM_ID]) and its tracks. */
@HiltViewModel
class MusicTrackActivityViewModel @Inject constructor(
    handle: SavedStateHandle,
    private val repository: MusicRepository,
) : ViewModel() {

    /**
     * Without the argument, checkNotNull throws IllegalStateException with the message "albumId",
     * so the screen must be started with ARG_ALBUM_ID set.
     */
    val albumId: String = checkNotNull(handle[ARG_ALBUM_ID]) { ARG_ALBUM_ID }

    /**
     * Given to loadTracks, and _tracks is fed from its stateSubject.
     */
    private val tracksManager = EndlessListManagerImpl<MusicTrack>()
    private val disposables = CompositeDisposable()

    private val _album = MutableLiveData<MusicAlbum>()
    val album: LiveData<MusicAlbum> = _album

    private val _tracks = MutableLiveData<EndlessList<MusicTrack>>()
    val tracks: LiveData<EndlessList<MusicTrack>> = _tracks

    private val _error = MutableLiveData<Throwable?>()
    val error: LiveData<Throwable?> = _error

    /**
     * The stateSubject subscription is made before loadTracks starts, so it is already in place
     * when the load begins.
     */
    init {
        disposables.add(tracksManager.stateSubject.subscribe(ConsumerAdapter(MusicTrackCallback(_tracks), 12) as Consumer<Any?>))
        // A failed album load goes to _error through postValue, which may be called from any
        // thread. Track failures do not pass through this line.
        disposables.add(repository.loadAlbum(albumId).subscribe(ConsumerAdapter(MusicTrackCallback(_album), 12) as Consumer<Any?>, Consumer(_error::postValue)))
        disposables.add(repository.loadTracks(albumId, tracksManager))
    }

    /**
     * Disposing stops the loads and their LiveData posts once the view model is done.
     */
    override fun onCleared() {
        disposables.dispose()
    }

    companion object {
        const val ARG_ALBUM_ID = "albumId"

        /** ConsumerAdapter 12: the album or its tracks as loaded. */
        @JvmStatic
        fun onTrackLoaded(callback: MusicTrackCallback, value: Any?) {
            callback.invoke(value)
        }

        /** ConsumerAdapter 13: nothing creates it; hands the failure to [function]. */
        @JvmStatic
        fun onTrackError(function: DispatchFunction, value: Any?) {
            function.invoke(value)
        }
    }
}
