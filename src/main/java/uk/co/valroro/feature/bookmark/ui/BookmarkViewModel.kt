/*
 * Exposes a bookmark's saved state and paged bookmark lists to the UI. loadBookmarked and
 * toggleBookmark subscribe to injected Rx use cases. Each maps its result to an (id, flag) pair
 * keyed by BookmarkExt.uniqueId and writes it into bookmarkLoaded or bookmarked through the
 * companion callbacks. A state that carries a consume lambda goes back to its all-null default
 * when that lambda is invoked. Setting params drives pagingData, which gets a pager from
 * BookmarksSourceFactory for each value. Every subscription shares one CompositeDisposable, which
 * is disposed in onCleared.
 */
package uk.co.valroro.feature.bookmark.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.liveData
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import uk.co.valroro.feature.bookmark.domain.Bookmark
import uk.co.valroro.feature.bookmark.domain.BookmarkExt
import uk.co.valroro.feature.bookmark.domain.BookmarkGetParams
import uk.co.valroro.feature.bookmark.domain.IsBookmarked
import uk.co.valroro.feature.bookmark.domain.ToggleBookmark
import uk.co.valroro.lib.pageelement.PageElement

@HiltViewModel
class BookmarkViewModel @Inject constructor(
    private val isBookmarked: IsBookmarked,
    private val toggleBookmarkAction: ToggleBookmark,
    private val bookmarksSourceFactory: BookmarksSourceFactory
) : ViewModel() {

    /**
     * Collects every load and toggle subscription so that onCleared can dispose them together; a
     * call still in flight then delivers nothing.
     */
    private val compositeDisposable = CompositeDisposable()
    private val bookmarkedState = MutableLiveData<OnBookmarked>()
    val bookmarked: LiveData<OnBookmarked> = bookmarkedState

    private val bookmarkLoadedState = MutableLiveData<OnBookmarkLoaded>()
    val bookmarkLoaded: LiveData<OnBookmarkLoaded> = bookmarkLoadedState

    /**
     * This is the source for pagingData. It emits nothing until setParams or resetParams is
     * called, so pagingData stays empty until then.
     */
    private val indexedParams = MutableLiveData<BookmarkGetParams.Indexed>()

    /**
     * switchMap builds a new pager LiveData for each value set and drops the previous one;
     * cachedIn in createPagingLiveData keeps the stream alive in viewModelScope.
     */
    val pagingData: LiveData<PagingData<PageElement>> = indexedParams.switchMap { createPagingLiveData(this, it) }

    fun loadBookmarked(bookmark: Bookmark) {
        // Success sets no consumeAction, so that state stays until replaced. Only the error state can
        // be reset.
        compositeDisposable += isBookmarked(bookmark)
            .map { bookmarked -> bookmarkPairMapper(bookmark, bookmarked) }
            .subscribeBy(
                onSuccess = { onBookmarkLoaded(this, it) },
                onError = { onBookmarkLoadError(this, it) }
            )
    }

    /**
     * Clears every field to null, including consumeAction, so no event and no action remain to
     * repeat.
     */
    private fun resetOnBookmarkLoaded() {
        bookmarkLoadedState.value = OnBookmarkLoaded()
    }

    fun setParams(params: BookmarkGetParams.Indexed) {
        indexedParams.value = params
    }

    /**
     * Restores a fixed default. Every value set reaches switchMap, so pagingData is rebuilt even
     * when the previous params were equal.
     */
    fun resetParams() {
        indexedParams.value = BookmarkGetParams.Indexed(1, 3)
    }

    /**
     * On success, both states change: bookmarkLoaded gets the new flag for the item's id, and
     * bookmarked gets the flag alone. On failure, only bookmarked changes.
     */
    fun toggleBookmark(bookmark: Bookmark) {
        compositeDisposable += toggleBookmarkAction(bookmark)
            .map { bookmarked -> mapBookmarkPairAlt(bookmark, bookmarked) }
            .subscribeBy(
                onSuccess = { onToggleSuccess(this, it) },
                onError = { onToggleError(this, it) }
            )
    }

    override fun onCleared() {
        compositeDisposable.dispose()
    }

    /**
     * Holds the toggle result. bookmarkedFlag or throwable is set, and onConsumeAction resets the
     * state to the all-null default.
     */
    data class OnBookmarked(
        val bookmarkedFlag: Boolean? = null,
        val throwable: Throwable? = null,
        val onConsumeAction: (() -> Unit)? = null
    )

    /**
     * itemId is the BookmarkExt.uniqueId of the bookmark. The all-null instance written by
     * resetOnBookmarkLoaded is the idle value.
     */
    data class OnBookmarkLoaded(
        val itemId: String? = null,
        val bookmarkedFlag: Boolean? = null,
        val throwable: Throwable? = null,
        val consumeAction: (() -> Unit)? = null
    )

    companion object {
        private const val FOLDER_TYPE = 3

        // The view model's lambdas, as BookmarkViewModelCallback, BookmarkCallback and BookmarkResetAction name them.

        /** A perPageValue equal to FOLDER_TYPE selects the Int-keyed pager; any other value the String-keyed one. */
        @JvmStatic
        fun createPagingLiveData(viewModel: BookmarkViewModel, params: BookmarkGetParams.Indexed): LiveData<PagingData<PageElement>> =
            if (params.perPage == FOLDER_TYPE) {
                // The Int-keyed pager is backed by NoPaginationBookmarksSource, which is capped by
                // LimitedPaging.
                viewModel.bookmarksSourceFactory.createIntPager(params).liveData
            } else {
                // The String-keyed pager is backed by PaginateBookmarksSource.
                viewModel.bookmarksSourceFactory.createStringPager(params).liveData
            }.cachedIn(viewModel)

        /**
         * Gives the same result as mapBookmarkPairAlt; for example, a successful check yields
         * (uniqueId, true).
         */
        @JvmStatic
        fun bookmarkPairMapper(bookmark: Bookmark, bookmarked: Boolean): Pair<String, Boolean> = Pair(BookmarkExt.uniqueId(bookmark), bookmarked)

        @JvmStatic
        fun mapBookmarkPairAlt(bookmark: Bookmark, bookmarked: Boolean): Pair<String, Boolean> = Pair(BookmarkExt.uniqueId(bookmark), bookmarked)

        /**
         * Writes the id and flag with no consumeAction; the Any result is always Unit.
         */
        @JvmStatic
        fun onBookmarkLoaded(viewModel: BookmarkViewModel, loaded: Pair<String, Boolean>): Any {
            viewModel.bookmarkLoadedState.value = OnBookmarkLoaded(loaded.first, loaded.second)
            return Unit
        }

        /**
         * Stores the error with a consumeAction that calls onInit, which returns bookmarkLoaded to
         * its all-null idle value.
         */
        @JvmStatic
        fun onBookmarkLoadError(viewModel: BookmarkViewModel, throwable: Throwable): Any {
            viewModel.bookmarkLoadedState.value = OnBookmarkLoaded(throwable = throwable, consumeAction = { onInit(viewModel) })
            return Unit
        }

        /**
         * bookmarkLoaded is set before bookmarked, so active observers of the loaded state are
         * notified first.
         */
        @JvmStatic
        fun onToggleSuccess(viewModel: BookmarkViewModel, toggled: Pair<String, Boolean>): Any {
            viewModel.bookmarkLoadedState.value = OnBookmarkLoaded(toggled.first, toggled.second, consumeAction = { onInit(viewModel) })
            viewModel.bookmarkedState.value = OnBookmarked(toggled.second, onConsumeAction = { reload(viewModel) })
            return Unit
        }

        /**
         * Only bookmarked records the failure; bookmarkLoaded keeps its previous value.
         */
        @JvmStatic
        fun onToggleError(viewModel: BookmarkViewModel, throwable: Throwable): Any {
            viewModel.bookmarkedState.value = OnBookmarked(throwable = throwable, onConsumeAction = { reload(viewModel) })
            return Unit
        }

        /** The loaded-state event consumed. */
        @JvmStatic
        fun onInit(viewModel: BookmarkViewModel): Any = viewModel.resetOnBookmarkLoaded()

        /** The toggled-state event consumed. */
        @JvmStatic
        fun reload(viewModel: BookmarkViewModel): Any {
            // Sets the all-null OnBookmarked, which drops the flag, the error and the action.
            viewModel.bookmarkedState.value = OnBookmarked()
            return Unit
        }
    }
}
