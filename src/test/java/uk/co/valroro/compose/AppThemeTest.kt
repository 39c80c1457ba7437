/*
 * Checks that AppTheme builds the Material colour scheme from a colour family and gives body text
 * the app font. It does this by capturing the theme's values inside composed content.
 */
package uk.co.valroro.compose

import android.app.Application
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.text.font.FontFamily
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.feature.theme.ColorScheme

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppThemeTest {
    /**
     * ColorScheme.colors is shared static state, so the overrides are cleared after each test to
     * keep them out of other tests.
     */
    @After
    fun clearOverrides() = ColorScheme.colors.clear()

    @Test
    fun themeTakesItsColoursFromTheFamilyAndTheAppFont() {
        // The overridden wall colours feed the Wall family: the tint must become primary, the
        // background the background and the text onBackground.
        ColorScheme.overrideWith(mapOf("wallTint" to "#ff123456", "wallBackground" to "#ff0000aa", "wallText" to "#ffeeeeee"))
        var primary = Color.Unspecified
        var background = Color.Unspecified
        var onBackground = Color.Unspecified
        var textFont: FontFamily? = null
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            val context = androidx.compose.ui.platform.LocalContext.current
            AppTheme(ColorFamily.Wall.getOrCreate(context)) {
                primary = MaterialTheme.colorScheme.primary
                background = MaterialTheme.colorScheme.background
                onBackground = MaterialTheme.colorScheme.onBackground
                textFont = MaterialTheme.typography.bodyLarge.fontFamily
            }
        }
        // Idling the main looper runs the composition, which fills the captured variables before
        // they are checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(fontFamily, textFont)
        // Expected colours are ARGB ints; the hex literals are Longs, hence toInt.
        assertEquals(0xff123456.toInt(), primary.toArgb())
        assertEquals(0xff0000aa.toInt(), background.toArgb())
        assertEquals(0xffeeeeee.toInt(), onBackground.toArgb())
    }
}
