/*
 * Holds window insets in Compose snapshot state so they can be replaced at runtime while layout
 * still reads them as an ordinary WindowInsets. Each side getter reads the current value, so after
 * a setInsetsState call, readers in composition or layout see the new sides.
 */
package uk.co.valroro.compose.molecule

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * The default is zero on every side.
 */
class MutableWindowInsets(
    initialInsets: WindowInsets = WindowInsets(0, 0, 0, 0)
) : WindowInsets {
    private val insetsState = mutableStateOf(initialInsets)

    override fun getBottom(density: Density): Int {
        return getInsetsState().getBottom(density)
    }

    override fun getLeft(density: Density, layoutDirection: LayoutDirection): Int {
        return getInsetsState().getLeft(density, layoutDirection)
    }

    override fun getTop(density: Density): Int {
        return getInsetsState().getTop(density)
    }

    override fun getRight(density: Density, layoutDirection: LayoutDirection): Int {
        return getInsetsState().getRight(density, layoutDirection)
    }

    fun getInsetsState(): WindowInsets {
        return insetsState.value
    }

    fun setInsetsState(insets: WindowInsets) {
        insetsState.value = insets
    }
}
