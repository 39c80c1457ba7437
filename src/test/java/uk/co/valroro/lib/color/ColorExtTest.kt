/*
 * Checks the two alpha helpers on ARGB ints. withAlpha(f) sets the top byte to f × 255 whatever
 * the old alpha was, and adjustColor(f) scales the existing alpha; the RGB bytes stay 2196F3
 * throughout.
 */
package uk.co.valroro.lib.color

import org.junit.Assert.assertEquals
import org.junit.Test

class ColorExtTest {
    @Test
    fun withAlphaSetsTheAlphaAndAdjustColorScalesIt() {
        assertEquals(0x802196F3.toInt(), 0xFF2196F3.toInt().withAlpha(0.5f))
        assertEquals(0x002196F3, 0xFF2196F3.toInt().withAlpha(0f))
        // withAlpha replaces the alpha whatever it was; adjustColor multiplies the current one.
        assertEquals(0xFF2196F3.toInt(), 0x102196F3.withAlpha(1f))
        assertEquals(0x402196F3, 0x802196F3.toInt().adjustColor(0.5f))
        // 255 × 0.3 is 76.5, and the expected 0x4D (77) shows the result is rounded rather than
        // truncated, as 255 × 0.5 = 127.5 giving 0x80 above also shows.
        assertEquals(0x4D2196F3, 0xFF2196F3.toInt().adjustColor(0.3f))
        assertEquals(0x002196F3, 0xFF2196F3.toInt().adjustColor(0f))
    }
}
