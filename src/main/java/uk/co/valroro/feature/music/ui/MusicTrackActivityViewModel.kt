package uk.co.valroro.feature.music.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.disciple.core.kernel.list.EndlessListManagerImpl
import uk.co.valroro.feature.music.data.MusicAlbum
import uk.co.valroro.feature.music.data.MusicRepository
import uk.co.valroro.feature.music.data.MusicTrack

/** One album (argument [ARG_ALBUM_ID]) and its tracks. */
@HiltViewModel
class MusicTrackActivityViewModel @Inject constructor(
    handle: SavedStateHandle,
    private val repository: MusicRepository,
) : ViewModel() {

    val albumId: String = checkNotNull(handle[ARG_ALBUM_ID]) { ARG_ALBUM_ID }

    private val tracksManager = EndlessListManagerImpl<MusicTrack>()
    private val disposables = CompositeDisposable()

    private val _album = MutableLiveData<MusicAlbum>()
    val album: LiveData<MusicAlbum> = _album

    private val _tracks = MutableLiveData<EndlessList<MusicTrack>>()
    val tracks: LiveData<EndlessList<MusicTrack>> = _tracks

    private val _error = MutableLiveData<Throwable?>()
    val error: LiveData<Throwable?> = _error

    init {
        disposables.add(tracksManager.stateSubject.subscribe(_tracks::postValue))
        disposables.add(repository.loadAlbum(albumId).subscribe(_album::postValue, _error::postValue))
        disposables.add(repository.loadTracks(albumId, tracksManager))
    }

    override fun onCleared() {
        disposables.dispose()
    }

    companion object {
        const val ARG_ALBUM_ID = "albumId"
    }
}
