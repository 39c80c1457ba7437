package uk.co.valroro.feature.account.ui.welcome

/**
 * Every callback defaults to a no-op, so callers pass only the ones they handle.
 */
internal data class SideEffects(

    val onMuted: (Boolean) -> Unit = {},

    val onReleasePlayer: () -> Unit = { emptyRelease() },

    val onNext: () -> Unit = { empty() },
) {
    companion object {
        /** onNext's default (DefaultSupplier 5). */
        @JvmStatic
        fun empty() {
        }

        /** onReleasePlayer's default (DefaultSupplier 6). */
        @JvmStatic
        fun emptyRelease() {
        }
    }
}
