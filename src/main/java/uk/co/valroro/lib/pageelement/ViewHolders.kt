package uk.co.valroro.lib.pageelement

import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.ChipGroup

/** The views a page-element list narrowed by filter chips is shown in: the [chips] and the [list]. */
class ViewHolders(val chips: ChipGroup, val list: RecyclerView)
