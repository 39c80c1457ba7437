/*
 * Reports pager page changes to the walkthrough callbacks.
 */
package uk.co.valroro.feature.account.ui.onboarding

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow

private suspend fun collectSlidePages(
    effects: WalkthroughSideEffects,
    state: PagerState
) {
    // snapshotFlow skips values equal to the previous one, so only real page changes reach
    // onPageSelected; collection runs until the caller's coroutine is cancelled.
    snapshotFlow { state.currentPage }.collect {
        effects.onPageSelected(it)
    }
}
