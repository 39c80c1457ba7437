package uk.co.valroro.lib.color

import androidx.annotation.ColorInt
import androidx.annotation.FloatRange
import kotlin.math.roundToInt

/**
 * The same RGB with its alpha set to [alpha] of opaque: 0xFF2196F3.withAlpha(0.5f) is 0x802196F3.
 */
@ColorInt
fun @receiver:ColorInt Int.withAlpha(@FloatRange(from = 0.0, to = 1.0) alpha: Float): Int =
    (this and 0x00FFFFFF) or ((alpha.coerceIn(0f, 1f) * 255).roundToInt() shl 24)

/**
 * The same RGB with its current alpha scaled by [factor], for dimmed (disabled) variants:
 * 0x802196F3.adjustColor(0.5f) is 0x402196F3.
 */
@ColorInt
fun @receiver:ColorInt Int.adjustColor(@FloatRange(from = 0.0, to = 1.0) factor: Float): Int {
    val alpha = (this ushr 24) * factor.coerceIn(0f, 1f)
    return (this and 0x00FFFFFF) or (alpha.roundToInt() shl 24)
}
