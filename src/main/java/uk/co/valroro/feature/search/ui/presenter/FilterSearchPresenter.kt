package uk.co.valroro.feature.search.ui.presenter

import android.view.Gravity
import com.google.android.material.chip.ChipGroup
import uk.co.valroro.lib.pagination.databinding.PaginationListEmptyBinding

/**
 * Presents a search list narrowed by filter chips: the chip the member checks is the filter the
 * query is searched with ([onFilterChanged] gets its id, or null when none is checked).
 */
class FilterSearchPresenter(private val onFilterChanged: (Int?) -> Unit) {

    companion object {
        /** The chips are single-selection, so the first checked id is the filter. */
        @JvmStatic
        fun onFilterChipsChanged(presenter: FilterSearchPresenter, group: ChipGroup, checkedIds: List<Int?>) {
            presenter.onFilterChanged(checkedIds.firstOrNull())
        }

        /** The row a search with no result shows: its message centred. */
        @JvmStatic
        fun bindEmptyView(binding: PaginationListEmptyBinding) {
            binding.messageText.gravity = Gravity.CENTER
        }
    }
}
