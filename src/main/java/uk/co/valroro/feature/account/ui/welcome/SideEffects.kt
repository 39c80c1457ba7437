/*
 * Bundles the welcome screen's callbacks for mute changes, player release and moving on. The
 * release and next defaults are empty companion functions, so they do nothing.
 */
package uk.co.valroro.feature.account.ui.welcome

@Suppress("UNCHECKED_CAST")
internal data class SideEffects(

    val onMuted: (Boolean) -> Unit = IndexedFunction(0) as (Boolean) -> Unit,

    val onReleasePlayer: () -> Unit = { emptyRelease() },

    val onNext: () -> Unit = { empty() },
) {
    // As a data class, two instances are equal only when each callback is the same function
    // object.
    companion object {
        /** onMuted's default (IndexedFunction 0). */
        @JvmStatic
        fun fromBoolean(muted: Boolean): Any = Unit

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
