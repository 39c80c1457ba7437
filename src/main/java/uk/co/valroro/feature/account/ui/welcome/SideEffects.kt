package uk.co.valroro.feature.account.ui.welcome

/**
 * Every callback defaults to a no-op, so callers pass only the ones they handle.
 */
internal data class SideEffects(

    val onMuted: (Boolean) -> Unit = {},

    val onReleasePlayer: () -> Unit = {},

    val onNext: () -> Unit = {},
)
