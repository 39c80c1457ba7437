package uk.co.valroro.feature.account.ui.startup

import uk.co.valroro.feature.account.domain.onboarding.UpgradeStrategy

/** What StartupScreen shows: AnonymousUser or AuthenticatedUser. */
sealed interface StartupScreenDisplayState

/**
 * The state StartupViewModel publishes. [user] stays null until the stored session and the
 * configuration are known; [error] is set when that fails, with [retry] to load again.
 */
data class StartupScreenState(
    val upgradeRecommended: Boolean = false,
    val upgradeType: UpgradeStrategy = UpgradeStrategy.None,
    val user: StartupScreenDisplayState? = null,
    val loading: Boolean = false,
    val message: String? = null,
    val retry: (() -> Unit)? = null,
    val error: String? = null,
)
