package uk.co.valroro.feature.theme

import android.graphics.Color
import java.util.concurrent.ConcurrentHashMap

/**
 * The app's colour overrides, keyed by ThemeColor.actualName ("postBackground", "topBarText"...).
 * Empty until the configuration's colours are applied at startup.
 */
object ColorScheme {
    val colors: MutableMap<String, String> = ConcurrentHashMap()

    /**
     * Keeps the colours of [overrides] whose key names a ThemeColor and whose value Color.parseColor
     * reads; unknown keys and unreadable values are skipped, so ThemeColor.colorInt never fails on them.
     */
    fun overrideWith(overrides: Map<String, String>) {
        ThemeColor.values().forEach { themeColor ->
            val hex = overrides[themeColor.actualName] ?: return@forEach
            if (runCatching { Color.parseColor(hex) }.isSuccess) themeColor.override(hex)
        }
    }
}
