/*
 * Groups the page flow and user-action callbacks that the walkthrough content receives; the empty
 * flow and no-op lambdas serve as defaults for the first three.
 */
package uk.co.valroro.feature.account.ui.onboarding

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import uk.co.valroro.feature.account.domain.AvatarUploadTarget

@Suppress("UNCHECKED_CAST")
data class WalkthroughSideEffects(
    val slideToShow: Flow<Int> = flowOf(),
    val onRetry: () -> Unit = {},
    val onAgreed: (WalkthroughStepUI, Boolean) -> Unit = { _, _ -> },
    val onPageSelected: (Int) -> Unit = AvatarUploadTarget(15) as (Int) -> Unit,
    val onSkipClicked: (Int) -> Unit = AvatarUploadTarget(16) as (Int) -> Unit,
    val onNextClicked: (Int) -> Unit = AvatarUploadTarget(17) as (Int) -> Unit,
) {
    // Each function ignores its page argument, including null, and returns Unit.
    companion object {
        @JvmStatic
        fun ignorePage(page: Int?): Any = Unit

        @JvmStatic
        fun ignoreSkip(page: Int?): Any = Unit

        @JvmStatic
        fun ignoreNext(page: Int?): Any = Unit
    }
}
