package uk.co.valroro.feature.post.ui.adapter

import uk.co.valroro.feature.post.domain.SortType

/** The group wall's HOTTEST / RECENT choice; [onSortChanged] hears each new choice. */
class HottestLatestButtonAdapter(var sortType: SortType = SortType.HOTTEST, var onSortChanged: (SortType) -> Unit = {})
