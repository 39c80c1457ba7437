package uk.co.valroro.feature.post.ui.common

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

object CombinedLoadStatesExt {
    /** True while any of refresh, prepend or append is loading. */
    fun isLoading(states: CombinedLoadStates): Boolean =
        states.refresh is LoadState.Loading || states.prepend is LoadState.Loading || states.append is LoadState.Loading
}
