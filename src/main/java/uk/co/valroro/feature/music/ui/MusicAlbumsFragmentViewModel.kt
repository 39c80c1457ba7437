package uk.co.valroro.feature.music.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import javax.inject.Inject
import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.disciple.core.kernel.list.EndlessListManagerImpl
import uk.co.valroro.feature.music.data.MusicAlbum
import uk.co.valroro.feature.music.data.MusicAlbumType
import uk.co.valroro.feature.music.data.MusicRepository
import uk.co.valroro.feature.lms.ui.courses.DividerColorBinder
import uk.co.valroro.feature.member.ui.groupInfo.ConsumerAdapter

/** The albums of one tab: the first page on start, further pages on demand, all again on refresh. */
@HiltViewModel
class MusicAlbumsFragmentViewModel @Inject constructor(
    private val repository: MusicRepository,
) : ViewModel() {

    private val manager = EndlessListManagerImpl<MusicAlbum>()
    private val disposables = CompositeDisposable()
    private var type: MusicAlbumType? = null

    private val _albums = MutableLiveData<EndlessList<MusicAlbum>>()
    val albums: LiveData<EndlessList<MusicAlbum>> = _albums

    init {
        disposables.add(manager.stateSubject.subscribe(ConsumerAdapter(DividerColorBinder(this, 14), 11) as Consumer<Any?>))
    }

    /** Loads [type]'s first page; later calls keep the albums already loaded. */
    fun start(type: MusicAlbumType) {
        if (this.type != null) return
        this.type = type
        load()
    }

    fun refresh() {
        manager.listId = null
        load()
    }

    /** The next page, when there is one and no page is loading. */
    fun loadMore() {
        if (manager.listId != null && manager.currentState !is EndlessList.Loading) load()
    }

    private fun load() {
        val type = type ?: return
        disposables.add(repository.loadAlbums(type, manager))
    }

    override fun onCleared() {
        disposables.dispose()
    }

    companion object {
        /** The Rx consumer of ConsumerDispatcher (6) hands each value to the Kotlin function it wraps. */
        @JvmStatic
        fun acceptAlbums(value: Any?, function: (Any?) -> Any?) {
            function(value)
        }

        /** The albums as their list manager has them (DividerColorBinder 14). */
        @JvmStatic
        fun onAlbumsList(viewModel: MusicAlbumsFragmentViewModel, albums: EndlessList<*>): Any {
            @Suppress("UNCHECKED_CAST")
            viewModel._albums.postValue(albums as EndlessList<MusicAlbum>)
            return Unit
        }

        /** ConsumerAdapter 11: the list manager's albums through [binder]. */
        @JvmStatic
        fun onAlbumsLoaded(binder: DividerColorBinder, value: Any?) {
            binder.invoke(value)
        }
    }
}
