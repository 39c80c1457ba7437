package uk.co.valroro.feature.bookmark.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.EnumSet
import javax.inject.Inject
import uk.co.valroro.feature.bookmark.domain.BookmarkGetParams
import uk.co.valroro.feature.bookmark.domain.BookmarkType

/** The saved-items screen's chosen types (none: every type), kept across process death. */
@HiltViewModel
class BookmarkListViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /** The query of the list: its first page of the chosen types. */
    val params: LiveData<BookmarkGetParams.Indexed> =
        savedStateHandle.getLiveData<EnumSet<BookmarkType>>(KEY_TYPES, EnumSet.noneOf(BookmarkType::class.java))
            .map { BookmarkGetParams.Indexed(types = it) }

    /** Given to the type chips: each change of the chosen types. */
    val onTypesChanged: (EnumSet<BookmarkType>) -> Unit = { onBookmarkTypes(this, it) }

    companion object {
        private const val KEY_TYPES = "bookmark_types"

        /** Keeps the chosen types, which asks the list again (DeleteAccountDispatchFunction 5). */
        @JvmStatic
        fun onBookmarkTypes(viewModel: BookmarkListViewModel, types: EnumSet<*>) {
            viewModel.savedStateHandle[KEY_TYPES] = types
        }
    }
}
