package uk.co.valroro.feature.event.ui

import android.view.View
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import uk.co.valroro.bodylovekaylabrenda.R as AppR
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.event.domain.EventDirection
import uk.co.valroro.feature.event.domain.EventFilter

/** The events list's filter chips: all events, or one group's. */
class EventFilterGroup(private val chips: ChipGroup, private val onGroup: (String?) -> Unit) {
    private var shown: List<Group>? = null
    private var binding = false

    init {
        chips.isSingleSelection = true
        chips.isSelectionRequired = true
        chips.setOnCheckedStateChangeListener { group, checkedIds -> onFiltersChecked(this, group, checkedIds) }
    }

    /** A chip for all events, then one per group in [groups], the one of [selected] checked. */
    fun show(groups: List<Group>, selected: String?) {
        if (groups == shown) return
        shown = groups
        binding = true
        chips.removeAllViews()
        (listOf(null) + groups).forEach { group ->
            chips.addView(Chip(chips.context).apply {
                id = View.generateViewId()
                tag = group?.key
                text = group?.name ?: group?.key ?: context.getString(AppR.string.events_all_groups)
                isCheckable = true
                isChecked = group?.key == selected
            })
        }
        binding = false
    }

    companion object {
        /** The list a date filter asks for: events from a date on are the upcoming ones (DeepLinkHandler2 14). */
        @JvmStatic
        fun mapDateFilter(filter: EventFilter.Date): EventDirection =
            if (filter.start != null) EventDirection.UPCOMING else EventDirection.PAST

        /** The checked chip's group (none: all events) becomes the list's filter. */
        @JvmStatic
        fun onFiltersChecked(filters: EventFilterGroup, group: ChipGroup, checkedIds: List<Int>) {
            if (filters.binding) return
            val chip = checkedIds.firstOrNull()?.let { group.findViewById<Chip>(it) } ?: return
            filters.onGroup(chip.tag as String?)
        }
    }
}
